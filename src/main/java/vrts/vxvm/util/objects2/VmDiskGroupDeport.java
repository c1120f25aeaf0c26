/*
 * Describes a deport operation on one object. After construction, the two final setters can add a
 * new name and a new host as string parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupDeport extends VmOperation {
    public VmDiskGroupDeport(VmObject vmobject) {
        super(0, Codes.DGOP_DEPORT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        // This Rba identifier is the same one VmDiskGroupImport sets.
        setRbaInterface("{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}");
        setObject(vmobject);
    }

    public final void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

    public final void setNewhost(String s) throws XError {
        setParameter("newhost", s);
    }
}
