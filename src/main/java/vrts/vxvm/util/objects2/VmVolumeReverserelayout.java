package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Builds the reverse-relayout operation for one volume, with no parameters, only its operation
 * code, two interface identifiers and the target object.
 */
public class VmVolumeReverserelayout extends VmOperation {
    
    public VmVolumeReverserelayout(VmObject vmobject) {
        super(0, Codes.VOLOP_REVERSERELAYOUT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{ded01b82-1dd1-11b2-963e-df88930a5d8f}");
        setObject(vmobject);
    }
    
}
