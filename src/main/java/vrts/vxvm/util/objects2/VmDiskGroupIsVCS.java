/*
 * Describes a cluster-resource query on one object, with the disk-group name supplied as a
 * parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupIsVCS extends VmOperation {
    public VmDiskGroupIsVCS(VmObject vmobject) {
        super(0, Codes.DGREQ_IS_CLUSTER_RES);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
		
    public final void setDGname(String dgname) throws XError {
        // The name is stored under the key Name, whereas VmDiskGroupJoin stores it under dgname.
        setParameter("Name", dgname);
    }
}
