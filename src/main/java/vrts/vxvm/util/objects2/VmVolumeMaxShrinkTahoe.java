/*
 * Builds the Tahoe maximum-shrink query, attaching only its request code and target volume, with
 * no interface identifiers.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmVolumeMaxShrinkTahoe extends VmOperation {
    
    public VmVolumeMaxShrinkTahoe(VmObject vmobject) {
        super(0, Codes.VOLREQ_MAXSHRINK_TAHOE);
        setObject(vmobject);
    }
    
}
