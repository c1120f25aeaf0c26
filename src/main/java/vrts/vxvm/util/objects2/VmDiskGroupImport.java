/*
 * Describes an import operation on one object. The constructor fixes the operation code, a legacy
 * and an Rba interface identifier, and the target object. The final setters then add optional
 * named parameters: five boolean flags and a new name.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupImport extends VmOperation {
    public VmDiskGroupImport(VmObject vmobject) {
        super(0, Codes.DGOP_IMPORT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        // This Rba identifier is the same one VmDiskGroupDeport sets.
        setRbaInterface("{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}");
        setObject(vmobject);
    }

    public final void setClearhostid(boolean flag) throws XError {
        setParameter("clearhostid", flag);
    }

    public final void setForce(boolean flag) throws XError {
        setParameter("force", flag);
    }

    public final void setNameistemporary(boolean flag) throws XError {
        setParameter("nameistemporary", flag);
    }

    /**
     * The newname key is also used by the deport and downgrade operations.
     */
    public final void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

    public final void setShared(boolean flag) throws XError {
        setParameter("shared", flag);
    }

    public final void setStartvols(boolean flag) throws XError {
        setParameter("startvols", flag);
    }
}
