/*
 * Describes an unrelocation-clearing operation on one object, with an optional dmname parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupClearHotRelocationInfo extends VmOperation {
    public VmDiskGroupClearHotRelocationInfo(VmObject vmdiskgroup) {
        // Uses the same operation code as VmDiskGroupClearUnrelocation, but this class sets no
        // interface identifiers.
        super(0, Codes.DGOP_CLEAR_UNRELOCATION);
        setObject(vmdiskgroup);
    }

    public void setDmname(String s) throws XError {
        setParameter("dmname", s);
    }
}
