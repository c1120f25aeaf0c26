package vrts.vxvm.util.objects2;

public class VmDiskGroupDestroy extends VmOperation {
    public VmDiskGroupDestroy(VmObject vmobject) {
        // Code 2002 with its own RBA interface.
        super(0, 2002);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{805f9d66-1dd2-11b2-b385-8fd5a4073e07}");
        setObject(vmobject);
    }
}
