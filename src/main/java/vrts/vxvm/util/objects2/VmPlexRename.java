package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/****
 * VmPlexRename is an operation wrapper around the IData interface
 * This wrapper provides methods to set NewObjectname parameter for the 
 * Plex rename operation.
 * @see IData
 ****/
 
public class VmPlexRename
    extends VmOperation
{
    public VmPlexRename(VmObject obj)
    {
        // Rename uses code 3004 and its own RBA interface, unlike the 4000-series plex operations.
        super(0, 3004);
	setLegacyInterface( "{61678c9a-1dd2-11b2-9623-0800209ead9c}");
	setRbaInterface ( "{af227344-1dd1-11b2-9eed-c05b0534d809}");
	setObject(obj);
    }
    
	/****
    	* Set method for NewObjectname parameter
    	* @see IData
    	****/
    public final void setNewname(String newname) throws XError { setParameter("NewObjectName", newname ); }
}
