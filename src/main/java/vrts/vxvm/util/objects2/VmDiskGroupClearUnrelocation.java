/*
 * Describes the unrelocation-clearing operation on one object, setting both a legacy and an Rba
 * interface identifier before binding the object.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmDiskGroupClearUnrelocation extends VmOperation {
     public VmDiskGroupClearUnrelocation(VmObject vmobject) {
        super(0, Codes.DGOP_CLEAR_UNRELOCATION);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");
        setObject(vmobject);
    } 
}
