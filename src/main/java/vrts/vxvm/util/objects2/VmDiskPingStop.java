package vrts.vxvm.util.objects2;

/**
 * Stops the ping started by VmDiskPing.
 */
public class VmDiskPingStop extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskPingStop(VmObject obj) {
        super(0, 6035);
        setObject(obj);
    }
}
