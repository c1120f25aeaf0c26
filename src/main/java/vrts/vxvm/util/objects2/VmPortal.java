package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * VmPortal represents the iSCSI Portal object
 */

public class VmPortal
    extends VmObject
{
    public VmPortal( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );
	// Accepts only "vrts_iscsi_portal" data; the check runs after super(data).
	if ( !data.isA( "vrts_iscsi_portal" ) )
	{
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    /**
     * Translator method for displaying strings from name to be used for Portal.
     *
     */
    public String toString()
    {
	return getName( );
    }
 
	/**
	 * Returns the portal name
	 *
	 */
	public String getName()
	{
		return super.getName();
	}

	/**
	 * Returns the GUID for the property Vdsid
	 * Type: vdsid
	 * @return the GUID = null when property is not available.
	 */
	public GUID getVdsId() 
	{
		// Returns null when "Vdsid" is absent. The value must be a GUID, or the cast throws.
		GUID theGUID = null;
		Property pr = data.getProperty( "Vdsid" );
		if( pr != null){
			theGUID = ( GUID )pr.getValue();
		}
		return theGUID;
	}	
		
	/**
	 * Returns the portal IP address
	 *
	 */
	public String getIPAddress() 
	{
		// A missing address yields an empty string, while VmPath shows "-".
		String retIP = "";
		Property pr = data.getProperty( "Ipaddress" );
		if( pr != null){
			retIP = pr.getValue().toString();
		}
		return retIP;
	}	

	/**
	 * Returns the portal state
	 *
	 */
	public String getState() 
	{
		// A missing "State" reads as not healthy; only 0 means healthy.
		String theStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");		
		Property pr = data.getProperty( "State" );
		if( pr != null){
			if (  ((Uint32)pr.getValue()).intValue( ) == 0 )
				theStatus = VxVmCommon.resource.getText("STATE_HEALTHY");
			else
				theStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
		}	
		return theStatus;
	}	

	/**
	 * Returns the portal symbolic name
	 *
	 */
	public String getPortalSymbolicName() 
	{
		String theSymbName = "";		
		Property pr = data.getProperty( "Symbolicname" );
		if( pr != null){
			theSymbName = pr.getValue().toString();
		}
		return theSymbName;
	}	

	/**
	 * Returns the portal port
	 *
	 */
	public int getPort() 
	{
		int thePort = 0;
		Property pr = data.getProperty( "Port" );
		if( pr != null){
			// The Uint32 is narrowed to int, so a value above the int range wraps.
			thePort = ((Uint32)pr.getValue()).intValue();
		}
		return thePort;
	}	

	/** 
	 * Returns the portal esiinterval value 
	 *
	 */
	public long getESIInterval() 
	{
		long retEsiinterval = 0;
		Property pr = data.getProperty( "Esiinterval" );
		if( pr != null){
			retEsiinterval = ((Uint32)pr.getValue()).longValue();
		}
		return retEsiinterval;
	}	

	/**
	 * Returns the portal esiport value
	 *
	 */
	public long getESIPort() 
	{
		long retEsiport = 0;
		Property pr = data.getProperty( "Esiport" );
		if( pr != null){
			retEsiport = ((Uint32)pr.getValue()).longValue();
		}
		return retEsiport;
	}	

	/**
	 * Returns the portal index value 
	 *
	 */
	public long getPortalIndex() 
	{
		long retPortalIndex = 0;
		Property pr = data.getProperty( "Portalindex" );
		if( pr != null){
			retPortalIndex = ((Uint32)pr.getValue()).longValue();
		}
		return retPortalIndex;
	}	

	/**
	 * Returns the portal SCN port value
	 *
	 */
	public long getSCNPort() 
	{
		long retSCNPort = 0;
		Property pr = data.getProperty( "Scnport" );
		if( pr != null){
			retSCNPort = ((Uint32)pr.getValue()).longValue();
		}
		return retSCNPort;
	}	

	/*
	 * Returns the portal Security bitmap value
	 *
	 */
	public long getSecurityBitmap() 
	{
		long retSecBmp = 0;
		Property pr = data.getProperty( "Securitybitmap" );
		if( pr != null){
			retSecBmp = ((Uint32)pr.getValue()).longValue();
		}
		return retSecBmp;
	}	

	/**
	 * Returns the portal status
	 *
	 */
	public long getStatus() 
	{
		long retStatus = 0;
		Property pr = data.getProperty( "Status" );
		if( pr != null){
			retStatus = ((Uint32)pr.getValue()).longValue();
		}
		return retStatus;
	}	

	/**
	 * Get the Portal status string
	 *
	 */
	public String getStatusStr() 
	{
		// Uses the same code-to-text mapping as VmPath: unlisted codes show "-", and a missing
		// status shows unknown.
		String theStatus = "-";		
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
				theStatus = VxVmLibCommon.resource.getText("STATUS_STANBY");
				
		}	
		return theStatus;
	}	

	/**
	 * Returns the VmPortalGroup object that contains this portal,
	 * or null if the parent is not a valid portalgroup.
	 */
	public VmPortalGroup getPG()
	{

	    // Only the first parent portal group is used.
	    try
	    {
		// Catches only InvalidTypeException and XError. With no parent container or no parent, the
		// call throws an unchecked exception that propagates out.
		IData  pg = ( IData ) data.getParentContainer( ).getObjects( 
			 data.getParents( "vrts_iscsi_portalgroup" ) ).elementAt( 0 );
		return new VmPortalGroup( pg );
	    }
	    catch ( vrts.util.exceptions.InvalidTypeException e ) {}
	    catch ( vrts.ob.ci.utils.XError e ) {}

	    return null;
	}
}
