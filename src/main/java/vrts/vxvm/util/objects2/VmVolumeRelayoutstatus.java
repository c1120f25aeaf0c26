/*
 * Builds a relayout-status query for one volume, carrying only the request code, both interface
 * identifiers and the target volume, with no extra parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmVolumeRelayoutstatus extends VmOperation {
    
    public VmVolumeRelayoutstatus(VmObject vmobject) {
        super(0, Codes.VOLREQ_RELAYOUTSTATUS);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
    
}
