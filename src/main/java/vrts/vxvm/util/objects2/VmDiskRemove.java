package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk remove' operation
 */
public class VmDiskRemove extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskRemove(VmObject obj) {
        super(0, Codes.DISKOP_REMOVE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{805f9d66-1dd2-11b2-b385-8fd5a4073e07}");

        setObject(obj);
    }
    /**
     * Set the 'fdp' parameter.
     */
    public final void setFdp(boolean v)throws XError {
        // Boolean flag sent under the key fdp.
        setParameter("fdp", v);
    }
    /**
     * Set the 'daids' parameter.
     */
    public final void setDaids(Vector v)throws XError {
        // The disks to remove are passed as a vector under the key daids.
        setParameter("daids", v);
    }
    /**
     * Set the 'override' parameter.
     */
    public final void setOverride(boolean v)throws XError {
        setParameter("override", v);
    }
    /**
     * Set the 'verify' parameter.
     */
    public final void setVerify(boolean v)throws XError {
        setParameter("verify", v);
    }
}
