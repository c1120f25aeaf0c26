/*
 * Builds the start operation for one volume. The constructor binds the code, interfaces and
 * target, and setForce optionally adds a force boolean under force.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeStart extends VmOperation {
    
    public VmVolumeStart(VmObject vmobject) {
        super(0, Codes.VOLOP_START);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");	
        setObject(vmobject);
    }
    
    final public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }
    
}
