/*
 * Describes the unrelocation-clearing operation on one object, without setting any interface
 * identifiers.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmDiskGroupClear_unrelocation extends VmOperation {
    public VmDiskGroupClear_unrelocation(VmObject vmobject) {
        super(0, Codes.DGOP_CLEAR_UNRELOCATION);
        setObject(vmobject);
    }
}
