package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.PathType;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * VmPath represents the iSCSI Path Object
 */
public class VmPath
    extends VmObject
{
    /**
     * Wraps a data object only if it is of type "vrts_iscsi_path"; any other type makes the
     * constructor throw InvalidTypeException.
     */
    public VmPath( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );
	// This check runs after super(data), so the base class receives data before the type is
	// validated.
	if ( !data.isA( "vrts_iscsi_path" ) )
	{
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    /**
     * Translator method for displaying strings from name to be used for Path.
     *
     */
    public String toString()
    {
	return getName( );
    }
 
	/**
	 * Returns the Path name
	 *
	 */
	public String getName()
	{
		return super.getName();
	}

	/**
	 * Returns the Path status
	 *
	 */
	public long getStatus() 
	{
		// A missing "Status" property reads as 0, which getStatusStr() maps to the unknown status
		// text.
		long retStatus = 0;
		Property pr = data.getProperty( "Status" );
		if( pr != null){
			// The value must be a Uint32; a property of any other type throws ClassCastException.
			retStatus = ((Uint32)pr.getValue()).longValue();
		}
		return retStatus;
	}	

	/**
	 * Get the Path status string
	 *
	 */
	public String getStatusStr() 
	{
		// Codes with no case (3, 6, 8 and above) keep this "-" placeholder.
		String theStatus = "-";		
		// The long is narrowed to int, so a code above the int range wraps before the switch
		// compares it.
		switch((int)getStatus()){
			case 0:
				theStatus = VxVmLibCommon.resource.getText("STATUS_UNKNOWN");
				break;
			case 1:
				theStatus = VxVmLibCommon.resource.getText("STATUS_ONLINE");
				break;
			case 2:
				theStatus = VxVmLibCommon.resource.getText("STATUS_NOT_READY");
				break;
			case 4:
				theStatus = VxVmLibCommon.resource.getText("STATUS_OFFLINE");
				break;
			case 5:
				theStatus = VxVmLibCommon.resource.getText("STATUS_FAILED");
				break;
			case 7:
				// This is the last case, so no break is needed.
				theStatus = VxVmLibCommon.resource.getText("STATUS_STANBY");
		}	
		return theStatus;
	}	

	/**
	 * Returns the Path type
	 *
	 */
	public long getType() 
	{
		long retType = 0;
		Property pr = data.getProperty( "Type" );
		if( pr != null){
			retType = ((Uint32)pr.getValue()).longValue();
		}
		return retType;
	}	

	/**
	 * Get the Path type string
	 *
	 */
	public String getTypeStr() 
	{
		return PathType.toString((int) getType());
	}	

	/**
	 * Returns the target portal address to which 
	 * connection has been established for this path
	 */
	public String getTargetportaladdress() 
	{
		// A missing address is shown as "-" instead of an empty string.
		String targetportaladdress = "-";
		Property pr = data.getProperty( "Targetportaladdress" );
		if( pr != null){
			targetportaladdress = pr.getValue().toString();
		}
		return targetportaladdress;
	}	

	/**
	 * Returns the target portal port to which 
	 * connection has been established for this path
	 */
	public long getTargetportalport() 
	{
		long targetportalport = 0;
		Property pr = data.getProperty( "Targetportalport" );
		if( pr != null){
			targetportalport = ((Uint32)pr.getValue()).longValue();
		}
		return targetportalport;
	}	

	/**
	 * Returns the initiator portal address to which 
	 * connection has been established for this path
	 */
	public String getInitiatorportaladdress() 
	{
		String initiatorportaladdress = "-";
		Property pr = data.getProperty( "Initiatorportaladdress" );
		if( pr != null){
			initiatorportaladdress = pr.getValue().toString();
		}
		return initiatorportaladdress;
	}	

	/**
	 * Returns the initiator portal port to which 
	 * connection has been established for this path
	 */
	public long getInitiatorportalport() 
	{
		long initiatorportalport = 0;
		Property pr = data.getProperty( "Initiatorportalport" );
		if( pr != null){
			initiatorportalport = ((Uint32)pr.getValue()).longValue();
		}
		return initiatorportalport;
	}	

    /**
     * Returns a human-readable string for 'state'.
     *
     */
    public String getState()
    {
	// With no "State" property the path reads as not healthy; only a value of exactly 0 means
	// healthy.
	String theState = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	Property pr = data.getProperty( "State" );
	if( pr != null){
		if (  ((Uint32)pr.getValue()).intValue( ) == 0 )
			theState = VxVmCommon.resource.getText("STATE_HEALTHY");
        	else
			theState = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	}
	return theState;
    }

	/**
	 * Returns the adaptorid corresponding to initiatorportal of  
	 * the path
	 */
	public String getInitiatorAdaptorId() 
	{
	    Property pr = data.getProperty( "Initiatoradaptorid" );
	    Bug.log("++++ p: "+pr);
	    if( pr != null){
	    	return pr.getValue().toString();
	    }
	    // A missing adaptor id yields an empty string, never null.
	    return "";
	}	

}
