/*
 * Parameterless disk operation that matches the online operation except for the code passed to the
 * superclass.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VDSDiskOffline extends VmOperation {

    public VDSDiskOffline(VmObject disk) {
        super(0, Codes.VDS_DISK_OFFLINE);
        setLegacyInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setRbaInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setObject(disk);
    }    

} /* class VDSDiskOffline */
