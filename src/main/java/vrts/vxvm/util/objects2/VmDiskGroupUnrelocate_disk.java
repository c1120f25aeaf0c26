package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup unrelocate_disk' operation
 */
public class VmDiskGroupUnrelocate_disk extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupUnrelocate_disk(VmObject obj) {
        // Moves relocated data back, optionally onto a new disk given by new_dm.
        super(0, Codes.DGOP_UNRELOCATE_DISK);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");

        setObject(obj);
    }
    /**
     * Set the 'dmname' parameter.
     */
    public final void setDmname(String v)throws XError {
        // The disk is named by a string, unlike new_dm, which is an object.
        setParameter("dmname", v);
    }
    /**
     * Set the 'exact' parameter.
     */
    public final void setExact(boolean v)throws XError {
        setParameter("exact", v);
    }
    /**
     * Set the 'new_dm' parameter.
     */
    public final void setNew_dm(VmObject v)throws XError {
        // The target disk object used for the unrelocate.
        setParameter("new_dm", v);
    }
}
