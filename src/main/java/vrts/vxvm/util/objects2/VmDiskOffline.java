package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk offline' operation
 */
public class VmDiskOffline extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskOffline(VmObject obj) {
        // Offline, online, set no hot use, set reserve and set spare share this RBA interface
        // identifier.
        super(0, Codes.DISKOP_OFFLINE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");
        setObject(obj);
    }
}
