/*
 * Describes a downgrade operation on one object. After construction, setters add five boolean
 * flags and a new name as named parameters, the same keys VmDiskGroupImport offers.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupDowngrade_sandg extends VmOperation {
    public VmDiskGroupDowngrade_sandg(VmObject vmobject) {
        // Unlike the import operation, this class sets no interface identifiers and its setters
        // are not final, so a subclass may override them.
        super(0, Codes.DGOP_DOWNGRADE_SANDG);
        setObject(vmobject);
    }

    public void setClearhostid(boolean flag) throws XError {
        setParameter("clearhostid", flag);
    }

    public void setForce(boolean flag) throws XError {
        setParameter("force", flag);
    }

    public void setNameistemporary(boolean flag) throws XError {
        setParameter("nameistemporary", flag);
    }

    public void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

    public void setShared(boolean flag) throws XError {
        setParameter("shared", flag);
    }

    public void setStartvols(boolean flag) throws XError {
        setParameter("startvols", flag);
    }
}
