package vrts.vxvm.util.objects2;

public class VDSDiskOnline extends VmOperation {

    public VDSDiskOnline(VmObject disk) {
        // Brings the disk online with code 13301, under the same interface id as offline.
        super(0, 13301);
        setLegacyInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setRbaInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setObject(disk);
    }    

} /* class VDSDiskOnline */
