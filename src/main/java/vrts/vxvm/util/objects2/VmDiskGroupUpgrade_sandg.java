package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup upgrade_sandg' operation
 */
public class VmDiskGroupUpgrade_sandg extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupUpgrade_sandg(VmObject obj) {
        // No legacy or RBA interface is set, so this relies on what the VmOperation defaults
        // provide.
        super(0, Codes.DGOP_UPGRADE_SANDG);
        setObject(obj);
    }
    /**
     * Set the 'clearhostid' parameter.
     */
    public void setClearhostid(boolean v)throws XError {
        // All the flags are booleans; newname is the only string parameter.
        setParameter("clearhostid", v);
    }
    /**
     * Set the 'force' parameter.
     */
    public void setForce(boolean v)throws XError {
        setParameter("force", v);
    }
    /**
     * Set the 'nameistemporary' parameter.
     */
    public void setNameistemporary(boolean v)throws XError {
        // Marks the name given by setNewname as temporary.
        setParameter("nameistemporary", v);
    }
    /**
     * Set the 'newname' parameter.
     */
    public void setNewname(String v)throws XError {
        // The new name for the group being upgraded.
        setParameter("newname", v);
    }
    /**
     * Set the 'shared' parameter.
     */
    public void setShared(boolean v)throws XError {
        setParameter("shared", v);
    }
    /**
     * Set the 'startvols' parameter.
     */
    public void setStartvols(boolean v)throws XError {
        setParameter("startvols", v);
    }
}
