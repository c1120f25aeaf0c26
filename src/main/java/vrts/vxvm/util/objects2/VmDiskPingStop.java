package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Stops the ping started by VmDiskPing.
 */
public class VmDiskPingStop extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskPingStop(VmObject obj) {
        super(0, Codes.DISKOP_STOP_PING);
        setObject(obj);
    }
}
