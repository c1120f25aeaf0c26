/*
 * Builds a maximum-growth query for one volume, registering the request code, both interface
 * identifiers and the target. A disk vector can optionally be added under disks.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeMaxgrow extends VmOperation {
    
    public VmVolumeMaxgrow(VmObject vmobject) {
        super(0, Codes.VOLREQ_MAXGROW);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
    
    /**
     * Passes the vector unchanged as the disks parameter. This class and VmVolumeMaxSize set
     * identical keys for the same request code.
     */
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
}
