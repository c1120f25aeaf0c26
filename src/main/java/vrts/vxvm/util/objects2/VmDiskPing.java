package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Starts pinging a disk; VmDiskPingStop ends it.
 */
public class VmDiskPing extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskPing(VmObject obj) {
        super(0, Codes.DISKOP_PING);
        setObject(obj);
    }
    /**
     * Set the 'PingDiskInterval' parameter.
     */
    public void setInterval(int v)throws XError {
        // The interval is sent as an unsigned 32-bit value.
        setUint32Parameter("PingDiskInterval", v);
    }
}
