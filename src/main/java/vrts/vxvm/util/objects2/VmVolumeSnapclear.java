/*
 * Builds the snapshot-clear operation for one volume. The snapshot to clear is named as a string
 * through setSnapshotname under snapshotname.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSnapclear extends VmOperation {
    
    public VmVolumeSnapclear(VmObject vmobject) {
        super(0, Codes.VOLOP_SNAPCLEAR);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");
        setObject(vmobject);
    }
    
    final public void setSnapshotname(String snapshotname) throws XError {
        setParameter("snapshotname", snapshotname);
    }
}
