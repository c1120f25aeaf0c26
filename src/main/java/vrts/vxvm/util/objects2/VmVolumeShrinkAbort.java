/*
 * Builds the shrink-abort operation for one volume, carrying only its operation code, two
 * interface identifiers and target, with no extra parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmVolumeShrinkAbort extends VmOperation {

    public VmVolumeShrinkAbort(VmObject vmobject) {
        super(0, Codes.VOLOPSHRINK_ABORT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{ce0bbbea-182f-406e-a105-2eea18b34595}");
        setObject(vmobject);
    }             
}
