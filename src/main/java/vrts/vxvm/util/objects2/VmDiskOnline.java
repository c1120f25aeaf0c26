package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk online' operation
 */
public class VmDiskOnline extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskOnline(VmObject obj) {
        // Shares the online/offline interface identifiers but uses its own operation code.
        super(0, Codes.DISKOP_ONLINE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");
        setObject(obj);
    }

    /**
     * Set the 'force' parameter.
     */
    public final void setForce(boolean v)throws XError {
        // The force flag is sent only when this setter is called.
        setParameter("force", v);
    }

}
