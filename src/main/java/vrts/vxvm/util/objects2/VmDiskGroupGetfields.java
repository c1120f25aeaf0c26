/*
 * Describes a field-reading request on one object. The two final getters return the
 * activation_mode and comment parameters as strings, and each can throw XError.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupGetfields extends VmOperation {
    public VmDiskGroupGetfields(VmObject vmdiskgroup) {
        super(0, Codes.DGREQ_GETFIELDS);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        // This Rba identifier is the same one VmDiskGroupIsVCS sets.
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmdiskgroup);
    }

    public final String getActivation_mode() throws XError {
        return getParameterString("activation_mode");
    }

    public final String getComment() throws XError {
        return getParameterString("comment");
    }
}
