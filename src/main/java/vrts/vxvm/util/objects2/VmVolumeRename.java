/*
 * Builds the rename operation for one volume. setNewname supplies the new name under
 * NewObjectName, and setFlags sends an integer flag word under ForceFlag.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeRename extends VmOperation {
    
    /**
     * constants. rename flags
     *
     */
    
    public static final int VXVM_RENAME_OBJ_FORCE		= 1;
    
    
    public VmVolumeRename(VmObject vmobject) {
        super(0, Codes.VOLOP_RENAME);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    final public void setNewname(String newname) throws XError {
        setParameter("NewObjectName", newname);
    }
    
    /**
     * The int is sent through the unsigned 32-bit setter, so a negative argument is not rejected
     * here.
     */
    final public void setFlags(int flags) throws XError {
        setUint32Parameter("ForceFlag", flags);
    }
    
    
}
