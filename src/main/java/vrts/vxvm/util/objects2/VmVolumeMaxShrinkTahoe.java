package vrts.vxvm.util.objects2;

/**
 * Uses operation 3035 and sets no interfaces, unlike VmVolumeMaxShrink.
 */
public class VmVolumeMaxShrinkTahoe extends VmOperation {
    
    public VmVolumeMaxShrinkTahoe(VmObject vmobject) {
        super(0, 3035);
        setObject(vmobject);
    }
    
}
