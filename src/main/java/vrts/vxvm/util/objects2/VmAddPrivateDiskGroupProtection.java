/*
 * Builds a private disk group protection request under Codes.DGOP_PROTECT_PRIVATE_DG for one
 * VmObject. It sets legacy and RBA interface identifiers and takes no parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmAddPrivateDiskGroupProtection extends VmOperation {

    public VmAddPrivateDiskGroupProtection(VmObject o) {
        super(0, Codes.DGOP_PROTECT_PRIVATE_DG);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}");
        setObject(o);
    }
}
