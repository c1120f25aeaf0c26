/*
 * Changes a volume's access mode through VOLOP_SETACCESS. setValue decides the readonly key, and
 * setForce adds a force flag; both are sent as booleans under fixed names.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSetReadOnly extends VmOperation {
    
    public VmVolumeSetReadOnly(VmObject vmobject) {
        super(0, Codes.VOLOP_SETACCESS);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    /**
     * True or false goes straight into the readonly parameter, so false sends an explicit value
     * and does not leave the key absent.
     */
    final public void setValue(boolean value) throws XError {
        setParameter("readonly", value);
    }
    
    final public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }
}
