/*
 * Describes a destroy operation on one object, with legacy and Rba interface identifiers and no
 * further parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmDiskGroupDestroy extends VmOperation {
    public VmDiskGroupDestroy(VmObject vmobject) {
        super(0, Codes.DGOP_DESTROY);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{805f9d66-1dd2-11b2-b385-8fd5a4073e07}");
        setObject(vmobject);
    }
}
