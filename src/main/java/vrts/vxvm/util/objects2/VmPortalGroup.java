package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.vxvm.ce.VxVmCommon;

/**
 * VmPortalGroup represents the iSCSI PortalGroup object
 */

public class VmPortalGroup
    extends VmObject
{
    public VmPortalGroup( IData data )
	throws vrts.util.exceptions.InvalidTypeException
    {
	super( data );
	// Accepts only "vrts_iscsi_portalgroup" data.
	if ( !data.isA( "vrts_iscsi_portalgroup" ) )
	{
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    /**
     * Translator method for displaying strings from name to be used for PortalGroup.
     *
     */
    public String toString()
    {
	return getName( );
    }
 
	/**
	 * Returns the GUID for the property Vdsid
	 * Type: vdsid
	 * @return the GUID = null when property is not available.
	 */
	public GUID getVdsId() 
	{
		GUID theGUID = null;
		Property pr = data.getProperty( "Vdsid" );
		if( pr != null){
			theGUID = ( GUID )pr.getValue();
		}
		return theGUID;
	}	
	
	/**
	 * Returns the PortalGroup name
	 *
	 */
	public String getName()
	{
		return super.getName();
	}

	/**
	 * Returns the iSCSIName name of this portal group
	 * Not to be used. use getName() only
	 *
	 */
	public String getiSCSIName() 
	{
		// Returns an empty string when "Iscsiname" is missing.
		String theName = "";		
		Property pr = data.getProperty( "Iscsiname" );
		if( pr != null){
			theName = pr.getValue().toString();
		}
		return theName;
	}	

	/**
	 * Returns the PortalGroup state
	 *
	 */
	public String getState() 
	{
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
	 * Returns the PortalGroup tag
	 *
	 */
	public long getTag() 
	{
		long retTag = 0;
		Property pr = data.getProperty( "Tag" );
		if( pr != null){
			retTag = ((Uint32)pr.getValue()).longValue();
		}
		return retTag;
	}	

	/**
	 * Returns the PortalGroup index
	 *
	 */
	public long getIndex() 
	{
		long retIndex = 0;
		Property pr = data.getProperty( "Index" );
		if( pr != null){
			retIndex = ((Uint32)pr.getValue()).longValue();
		}
		return retIndex;
	}	
		
	/**
	 * Returns all the portals under this portalgroup
	 */
	public Vector getPortals() 
	{
	    // Builds the wrapped child portals of type "vrts_iscsi_portal" from this group's data.
	    return VmObjectFactory.createPortals( VmObjectFactory.getChildren( 
			getIData() , "vrts_iscsi_portal" ) );
	}

	/**
	 * Returns the VmTarget object that contains this portalgroup,
	 * or null if the parent is not a valid target.
	 */
	public VmTarget getTarget()
	{

	    try
	    {
		// Same lookup as VmPortal.getPG(): the first parent target. A missing container or parent
		// is not caught here.
		IData  target = ( IData ) data.getParentContainer( ).getObjects( 
			 data.getParents( "vrts_iscsi_target" ) ).elementAt( 0 );
		return new VmTarget( target );
	    }
	    catch ( vrts.util.exceptions.InvalidTypeException e ) {}
	    catch ( vrts.ob.ci.utils.XError e ) {}

	    return null;
	}
}
