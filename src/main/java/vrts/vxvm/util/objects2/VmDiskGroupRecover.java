package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup recover' operation
 */
public class VmDiskGroupRecover extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupRecover(VmObject obj) {
        // This operation takes no parameters; the target object alone describes the recovery.
        super(0, Codes.DGOP_RECOVER);

 		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		// The recover operations for disk groups and for disks share this RBA interface
		// identifier.
		setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");

        setObject(obj);
    }
}
