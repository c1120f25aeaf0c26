/*
 * Asks whether one volume is open. The constructor binds the query code, both interface
 * identifiers and the volume, and getOpen reads the boolean result named open.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeIsopen extends VmOperation {
    
    public VmVolumeIsopen(VmObject vmobject) {
        super(0, Codes.VOLREQ_ISOPEN);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
    
    final public boolean getOpen() throws XError {
        return getParameterboolean("open");
    }
    
}
