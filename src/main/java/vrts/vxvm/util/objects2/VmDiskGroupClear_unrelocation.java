package vrts.vxvm.util.objects2;

public class VmDiskGroupClear_unrelocation extends VmOperation {
    public VmDiskGroupClear_unrelocation(VmObject vmobject) {
        // Code 2022 with no interface GUIDs set.
        super(0, 2022);
        setObject(vmobject);
    }
}
