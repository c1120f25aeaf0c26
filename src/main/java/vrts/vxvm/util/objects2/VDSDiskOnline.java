/*
 * Parameterless disk operation that is identical to the offline one apart from its code, with one
 * identifier serving as both interfaces.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VDSDiskOnline extends VmOperation {

    public VDSDiskOnline(VmObject disk) {
        super(0, Codes.VDS_DISK_ONLINE);
        setLegacyInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setRbaInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setObject(disk);
    }    

} /* class VDSDiskOnline */
