/*
 * Runs a four-page wizard that gathers disk-group reclaim choices and, when scheduling, copies the
 * settings of a JPSchedule panel into a DMScheTask data model. The constructor registers for
 * shutdown, creates the schedule panel only in schedule mode, then builds the pages and links them
 * by name. Pages share state such as the disk group, region, config directory and operation
 * objects through the accessors. setSpecification summarises that state on the last page, and
 * commit needs dm, currentTask and schedule to be set before it is called.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Date;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscReclaim;

/**
 * Registered as a shutdown listener so that an application shutdown disposes the wizard.
 */
public class DGReclaimSchedulerWizard extends  Wizard implements VShutdownListener
{

	
	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
	
	VmDiskGroup diskgroup;
	/**
	 * Fixed to the constructor's bSchedule, whereas bShedule can later be changed through
	 * setShedule.
	 */
	boolean bOpType = false;
	/**
	 * Read only by setSpecification, where 1 means volumes, 2 means gaps and any other value means
	 * both.
	 */
	int nRegion = 1;

    boolean bShedule = false;
    String sCfgFileName = "";
    /**
     * Left empty unless setConfigDir is called, and an empty value keeps the directory line out of
     * the specification.
     */
    String sCfgDir = "";
    private IData       object;
	private boolean     mESEUtil         = false;
	
    private VmIAction     action;
	private VSSSnapshotScheduler vssOp;
	private VmMiscReclaim reclaimOp;

    //JavaBeans created for each wizard page
    public DGReclaimSchedulerPage1 page1;
    public DGReclaimSchedulerPage2 page2;
    public DGReclaimSchedulerPage3 page3;
    public DGReclaimSchedulerPage4 page4;

    //JavaBean for schedule dialog
    private JPSchedule  schedule = null;
    
    /**
     * Must be assigned before commit, because commit dereferences it and replaces its whole
     * property set.
     */
    public DMScheTask dm;
	/**
	 * Supplies the command, arguments and environment strings that commit writes, so it must be
	 * set before commit.
	 */
	ITasks currentTask ;
	public ScheTask task = new ScheTask();

    public DGReclaimSchedulerWizard( VmIAction act, VmDiskGroup vdg, String type, boolean bSchedule)
    {
        super( type, true );
        registry = VDialogRegistry.getDialogRegistry();
		// Removed again in dispose, so the registry keeps no reference to a closed wizard.
		registry.addShutdownListener(this);
		
        action  = act;
        
		diskgroup = vdg;
		bShedule = bSchedule;
		bOpType = bSchedule;
		nRegion = 1;
		// Make the scheduler wizard fixed-size
		setResizable(false);

        if (bShedule)
        {
            try
            {
                // Created only in schedule mode; otherwise schedule stays null until setSchedule
                // is called, and commit would fail on it. A constructor failure is only logged, so
                // the wizard still opens.
                schedule = new JPSchedule(  );
                schedule.clearDayOfWeekList();
            }
            catch ( Exception e )
            {
                Bug.log( e );
            }
        }

        // Pages are built after every field above is assigned, so a page that reads the wizard
        // while it is being constructed sees the final values.
        addPages();
    }
    
	protected final String getWizardContext()
	{
		return "";
	}
	
    public int getRegion()
    {
    	return nRegion;
    }
    
    public int setRegion(int nreg)
    {
    	nRegion = nreg;
    	// Returns the value it has just stored.
    	return nRegion;
    }    
    
	public VmDiskGroup getSelectedDG()
	{
		return diskgroup;
	}
	
	public void setSelectedDG(VmDiskGroup diskgroup)
	{
		this.diskgroup = diskgroup;
	}
    
    public boolean isShedule()
	{
		return bShedule;
	}
    
	public void setShedule(boolean bSchedule)
	{
		this.bShedule = bSchedule;
	}

    public boolean getOpType()
	{
		return bOpType;
	}

	
    public final VSSSnapshotScheduler getVSSOp()
    {
    	return vssOp;
    }

    public final void setVSSOp(VSSSnapshotScheduler op)
    {
    	vssOp = op;
    }

    public final VmMiscReclaim getReclaimOp()
    {
    	return reclaimOp;
    }

    public final void setReclaimOp(VmMiscReclaim op)
    {
    	reclaimOp = op;
    }

  
    public final boolean getESEUtil()
    {
    	return mESEUtil;
    }

    public final void setESEUtil(boolean mSet)
    {
    	mESEUtil = mSet;
    }

    /**
     * Get related SchedulePanel
     *
     * @return JPSchedule
     */
    public final JPSchedule getSchedule()
    {
        return schedule;
    }

    /**
     * Set related SchedulePanel
     */
    public final void setSchedule( JPSchedule schedule1 )
    {
        schedule = schedule1;
    }

    /**
     * Get config file name
     */
    protected String getConfigFileName()
    {
        return sCfgFileName;
    }

    /**
     * Set config file name
     */
    protected void setConfigFileName( String sFile )
    {
        sCfgFileName = sFile;
    }

    protected void setConfigDir( String sDir )
    {
        sCfgDir = sDir;
    }

    /**
     * Get  related action
     * @return VmIAction
     */
    public final VmIAction getAction()
    {
        return action;
    }

    /**
     * Each page gets the names of its neighbours: page1 has only a next page, page2 and page3 have
     * both, and page4 has only a previous page. The names passed to addWizardPage must match these
     * strings, or navigation finds no page.
     */
    public final void addPages()
    {
    	page1 = new DGReclaimSchedulerPage1( this, "DGReclaimSchedulerPage2" );
        page2 = new DGReclaimSchedulerPage2( this, "DGReclaimSchedulerPage1", "DGReclaimSchedulerPage3", object);
        page3 = new DGReclaimSchedulerPage3( this, "DGReclaimSchedulerPage2", "DGReclaimSchedulerPage4" );
        page4 = new DGReclaimSchedulerPage4( this, "DGReclaimSchedulerPage3" );
        addWizardPage( page1, "DGReclaimSchedulerPage1" );
        addWizardPage( page2, "DGReclaimSchedulerPage2" );
        addWizardPage( page3, "DGReclaimSchedulerPage3" );
        addWizardPage( page4, "DGReclaimSchedulerPage4" );
    }

    /**
     * Wizard cleanup
     */
    public final void dispose()
    {
    	// The null check means a second dispose, for example shutdown after a normal close, skips
    	// the listener removal and calls only super.dispose.
    	if ( registry != null )
    	{
    		registry.removeShutdownListener(this);
    		registry     = null;
    	}
        super.dispose();
    }

    public final void shutdown(VShutdownEvent se)
	{
		dispose();
	}

    /**
     * Sets the specifications by scanning the fields in the wizard pages for
     * data selected by the user. The specifications are listed one per line.
     * Concatenates the individual specifications into a single Vector and
     * invokes setSpecifications() on the last wizard page instance so they can
     * be displayed to the user.
     */
    public final void setSpecification()
    {

        Vector specs = new Vector();

		String sObj; //object 
		//1 - volumes only, 2 - gaps only, otherwise both
		
		if(nRegion == 1)
			sObj     = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_VOLS");
		else if(nRegion == 2)
			sObj     = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_GAPS");
		else 
			sObj     = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_BOTH");
		
		// Requires a non-null disk group, because getName is called without a check.
		specs.addElement(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_DG")+" " +diskgroup.getName() );
		specs.addElement(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_OBJCTS") + " " + sObj);
		
		// For example, with bShedule true and sCfgDir "/a", a third line "<label> /a" is added.
		if(bShedule && sCfgDir.length() > 0)
		   specs.addElement(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_SHEDULE_DIR") + " " + sCfgDir);
		
        // This assumes the last page is the one being commited and so makes it
        // act like the 'engine' for the wizard. Able to perform all required tasks.
        page4.setSpecifications(specs);
    }

    /**
     * Saves the scheduled task settings chosen by the user into the data model.
     *
     * @return boolean
     */
    public final boolean commit()
         throws Exception
    {
        boolean          bSucceed = true;
        PropertySet      ps       = null;
        PropertySet      psClone  = null;
        Vector           vPropties;
        Property         prop     = null;
        int              i        = 0;

        // The existing set is reduced to a clone of its first property keyed "id", matched without
        // regard to case, so values from an earlier commit do not remain. If there is no such
        // property, dm is left with an empty set.
        ps      = dm.getPropertySet();
        psClone = new PropertySet();

        // Keep only the "id" property
        vPropties = ps.getProperties();
        for (i = 0; i  < vPropties.size(); i++)
        {
            prop = (Property) vPropties.get( i );
            if (prop.getKey().equalsIgnoreCase("id"))
            {
                psClone.insert((Property) (prop.clone ()));
                break;
            }
        }

        dm.setPropertySet(psClone);

		String sCommand = currentTask.getCommand();
		String sArguments = currentTask.getArguments();
		String sEnvVariables = currentTask.getEnvironment();
	   
	   //Save data into DataModel
	   dm.setString("TASK_NAME", task.taskName);
	   dm.setSimpleString("HOST_NAME", task.hostName);
	   dm.setString("DATABASE_ID", task.dbId);
	   dm.setString("USERNAME", task.userName);
	   dm.setInt32("STATUS", task.status);
	   dm.setString("CLI_COMMAND", sCommand);
	   dm.setString("CLI_ARGUMENTS", sArguments);
	   dm.setString("CLI_ENV_VARIABLES", sEnvVariables);
  	   dm.setInt32("CLASS", task.taskClass);
  	   
   	   dm.setTime("START_TIME",  schedule.getStartTime().getTime());
   	   dm.setTime("END_TIME", schedule.getEndTime().getTime());

		int iMask;
   	   //Day of week 0
		iMask = 0;
		// The same loop runs for second arguments 0 through 4, and each run produces its own mask.
		// Bit i is set when day i is selected. For example, days 1 and 3 give 2 + 8 = 10.
		for( i = 0; i < 7; i++ )
		{
			if (schedule.getDayOfWeek((byte)i, (byte)0))
			{
				iMask = setBit( iMask, i );
			}
		}
		dm.setInt32("DAYS_OF_WEEK0", iMask);

   	    //Day of week 1
		iMask = 0;
		for( i = 0; i < 7; i++ )
		{
			if (schedule.getDayOfWeek((byte)i, (byte)1))
			{
				iMask = setBit( iMask, i );
			}
		}
		dm.setInt32("DAYS_OF_WEEK1", iMask);

		 //Day of week 2
		iMask = 0;
		for( i = 0; i < 7; i++ )
		{
			if (schedule.getDayOfWeek((byte)i, (byte)2))
			{
				iMask = setBit( iMask, i );
			}
		}
		dm.setInt32("DAYS_OF_WEEK2", iMask);

			 //Day of week 3
		iMask = 0;
		for( i = 0; i < 7; i++ )
		{
			if (schedule.getDayOfWeek((byte)i, (byte)3))
			{
				iMask = setBit( iMask, i );
			}
		}
		dm.setInt32("DAYS_OF_WEEK3", iMask);

			 //DayOfWeek 4
		iMask = 0;
		for( i = 0; i < 7; i++ )
		{
			if (schedule.getDayOfWeek((byte)i, (byte)4))
			{
				iMask = setBit( iMask, i );
			}
		}
		dm.setInt32("DAYS_OF_WEEK4", iMask);

   	   //Set days of month
		long lMask = 0;
		// Indices 0 through 32 need 33 bits, so a long mask and setlongBit are used. For example,
		// indices 1 and 32 give 2 + 4294967296 = 4294967298.
		for( i = 0; i < 33; i++ )
		{
			if (schedule.getDateOfMonth( (short)i))
			{
				lMask = setlongBit( lMask, i );
			}
		}
		dm.setInt64("DAYS_OF_MONTH", lMask);


		//Set EffectiveDate
	   dm.setBool( "USE_EFFECTIVE_DATE", schedule.getUseEffectiveDate() );

	   // EFFECTIVE_DATE is written only when the flag is true. Because the set was reset above,
	   // the key is absent otherwise; the repeat and restart values below follow the same rule.
	   if (schedule.getUseEffectiveDate())
			dm.setTime( "EFFECTIVE_DATE", schedule.getEffectiveDate().getTime());

        //Set Repeat Interval
        dm.setBool( "USE_REPEAT_INTERVAL", schedule.getUseRepeatInterval() );
        if (schedule.getUseRepeatInterval())
        {
            dm.setInt64( "REPEAT_INTERVAL", schedule.getRepeatInterval() );
            dm.setTime( "ANCHOR_DATE", schedule.getAnchorDate().getTime());
        }

		//Set Restart Interval
        dm.setBool( "USE_RESTART_INTERVAL", schedule.getUseRestartInterval() );
        if (schedule.getUseRestartInterval())
        {
            dm.setInt64( "RESTART_INTERVAL", schedule.getRestartInterval() );
        }


		//Specific include dates
		{
			Date da;
			Vector vecDatesIn   = new Vector();
			for(long ll = 0; ll < schedule.getSpecificDatesCount(( short )1); ll++)
			{
				da = schedule.getSpecificDate( ( short )1, ll );
				// Division binds tighter than the shift, so milliseconds become whole seconds
				// placed in the upper 32 bits with zero below. For example, 5000 ms gives 5 << 32
				// = 21474836480.
				vecDatesIn.add(new TimeTicks(new Uint64(da.getTime() / 1000 << 32) ));
			}
			dm.setTimeVector( "SPECIFIC_DATE_IN", vecDatesIn );
		}
		//Specific exclude dates
		{
			Date dd;
			Vector vecDatesEx   = new Vector();
			for(long ll = 0; ll < schedule.getSpecificDatesCount(( short )2); ll++)
			{
				dd = schedule.getSpecificDate( ( short )2, ll );
				vecDatesEx.add(new TimeTicks(new Uint64(dd.getTime() / 1000 << 32) ));
			}
			dm.setTimeVector( "SPECIFIC_DATE_EX", vecDatesEx );
		}

       // The shown code never sets this to false, so a failure reaches the caller only as an
       // exception.
       return bSucceed;
    }

    public final long setlongBit( long ll, int bit )
    {
        return( ll | ( 1L << bit ) );
    }

    public final int setBit( int iMask, int bit )
    {
        // An int shift uses only the low five bits of its count, so the bit value needs to stay
        // between 0 and 31.
        return( iMask | ( 1 << bit ) );
    }

    public final boolean islongBitSet( long ll, int bit )
    {
        return ( ( ll & ( 1L << bit ) ) > 0 );
    }

    public final boolean isBitSet( int iMask, int bit )
    {
        return ( ( iMask & ( 1 << bit ) ) > 0 );
    }

     private String   booleanToYesNo(boolean b)   
    {
        if(b) 
        	return(VxVmCommon.resource.getText("YES_ID")); 
        else
        	return(VxVmCommon.resource.getText("NO_ID"));
    }
    
}
