package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/****
 * VmPlexSetcomment is an operation wrapper around the IData interface
 * This wrapper provides methods to set Value parameter for the Plex Setcomment
 * operation
 * @see IData
 ****/
 
public class VmPlexSetcomment extends
VmOperation
{
    public VmPlexSetcomment(VmObject obj)
    {
        // Set-comment uses code 4006 with its own RBA interface. The comment text is passed as
        // "value".
        super(0, Codes.PLEXOP_SETCOMMENT);
	setLegacyInterface(  "{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    	setRbaInterface ( "{ecb6059a-1dd1-11b2-8edf-fe479e6320de}");
	setObject(obj);
    }
    
	/****
    	* set method for Value parameter
    	****/
    public final void setValue(String s) throws XError { setParameter("value", s); }
}
