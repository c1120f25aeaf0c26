package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/****
 * VmPlexAttachmirror is an operation wrapper around the IData interface
 * This wrapper provides methods to set Volumeid parameter for the 
 * Plex Attach operation.
 * @see IData
 ****/
 
public class VmPlexAttachmirror
    extends VmOperation
{
    public VmPlexAttachmirror(VmObject obj)
    {
        // 4001 identifies the attach operation; the other plex operations use their own codes.
        super(0, Codes.PLEXOP_ATTACHMIRROR);
	setLegacyInterface(  "{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    	setRbaInterface ( "{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");
	setObject(obj);
    }
    
	/****
    	* Set method for volumeid parameter
    	****/
    public final void setVolumeid(VmObject o) throws XError { setParameter("volumeid", o); }
}
