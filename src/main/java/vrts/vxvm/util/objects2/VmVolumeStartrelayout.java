/*
 * Builds the start-relayout operation for one volume. It shares its interface identifier with
 * reverse relayout and carries no extra parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmVolumeStartrelayout extends VmOperation {
    
    public VmVolumeStartrelayout(VmObject vmobject) {
        super(0, Codes.VOLOP_STARTRELAYOUT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{ded01b82-1dd1-11b2-963e-df88930a5d8f}");
        setObject(vmobject);
    }
    
}
