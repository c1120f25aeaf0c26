/*
 * Builds the stop operation for one volume. The constructor binds the code, interfaces and target,
 * and setForce optionally adds a boolean under force.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeStop extends VmOperation {
    
    public VmVolumeStop(VmObject vmobject) {
        super(0, Codes.VOLOP_STOP);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");	
        setObject(vmobject);
    }
    
    final public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }
}
