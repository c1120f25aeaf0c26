package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;

/****
 * VmProgress represents the task object.
 *
 * @see VmProgressAbs
 ****/

public class VmProgress
    extends VmProgressAbs
{
    /**
     * @see VmProgressAbs
     **/
    public VmProgress( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );
	// Accepts only "VRTS_Task" data; the check runs after super(data).
	if ( !data.isA( "VRTS_Task" ) )
	{
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    /**
     * Translator method for displaying strings from name to be used for task.
     *
     * @return String name of the task object.	
     **/

    public String toString()
    {
	return getName();
    }

    /**
     * Get method for tasktag data member.
     * @return tasktag string 
     **/
    public String getTasktag( )
    {
	// Each getter returns a default ("", 0, null or false) when its property is missing. A
	// property of another type fails the cast.
	Property pr = getIData().getProperty( "tasktag" );
	if( pr != null){
		return pr.getValue().toString();
	}	
	return "";
    }

    /**
     * Get the vxvmstate.
     * @return int retValue 
     **/
    public int getVxvmstate()
    {
	Property pr = getIData().getProperty( "vxvmstate" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }
    
    /**
     * Get ncmds data member. No of subtasks assigned to task.
     * @return ncmds 
     **/
    public int getNcmds()
    {
	Property pr = getIData().getProperty( "ncmds" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }
    
     /**
     * Get ncmds_execd data member. No of subtasks processed.
     * @return ncmds_execd 
     **/
    public int getNcmds_execd()
    {
	Property pr = getIData().getProperty( "ncmds_execd" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }
    
    /**
     * Retrieves task name 
     * @return taskname string describing the task.
     **/
    public I18N getVxvmtaskname()
    {
	Property pr = getIData().getProperty( "vxvmtaskname" );
	if( pr != null){
		 return  (I18N)pr.getValue();
	}
	// Unlike the string getters, this returns null for a missing name, so callers must check for
	// it.
	return null;
    }
    
    /**
     * Get the task operation code.
     * @return task operation code. 
     **/
    public int getVxvmtaskop()
    {
	Property pr = getIData().getProperty( "vxvmtaskop" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }
    
    /**
     * Get the throttle value for the task.
     * @return throttle value for the task. 
     **/
    public int getVxvmthrottle()
    {
	Property pr = getIData().getProperty( "vxvmthrottle" );
	if( pr != null){
		return ((Int32)pr.getValue()).intValue();
	}
	return 0;
    }

    public boolean isReadOnly( )
    {
	// A task is treated as writable unless "_readonly" is present and true.
	Property pr = getIData().getProperty( "_readonly" );
	if( pr != null){
		return ((Bool)pr.getValue()).booleanValue();
	}	return false;
    }

    /**
     * Get the task abort operation. VmProgressAbort
     * @return task abort operation encapsulated in VmProgressAbort object. 
     **/
    public VmProgressAbort abortOp() { return new VmProgressAbort(this); }

    /**
     * Get the task pause operation. VmProgressPause
     * @return task pause operation encapsulated in VmProgressPause object. 
     **/
    public VmProgressPause pauseOp() { return new VmProgressPause(this); }

    /**
     * Get the task resume operation. VmProgressResume
     * @return task resume operation encapsulated in VmProgressResume object. 
     **/    
    public VmProgressResume resumeOp() { return new VmProgressResume(this); }

    /**
     * Get throttle operation. VmProgressThrottle
     * @return throttle operation encapsulated in VmProgressThrottle object. 
     **/
    public VmProgressThrottle throttleOp() { return new VmProgressThrottle(this); }
}
