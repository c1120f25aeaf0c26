package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/****
 * VmPlexRemovemirror is an operation wrapper around the IData interface
 * This wrapper provides methods to set Force parameter for the 
 * Plex Removemirror operation.
 * @see IData
 ****/
 
public class VmPlexRemovemirror
    extends VmOperation
{
    public VmPlexRemovemirror(VmObject obj)
    {
        // Remove-mirror uses code 4004; "force" is its only optional parameter.
        super(0, Codes.PLEXOP_REMOVEMIRROR);
	setLegacyInterface(  "{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    	setRbaInterface ( "{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");
	setObject(obj);
    }
	/****
    	* Set method for force parameter
    	****/
    public final void setForce(boolean b) throws XError { setParameter("force", b); }
}
