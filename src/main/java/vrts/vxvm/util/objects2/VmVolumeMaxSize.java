/*
 * Builds a maximum-growth query for one volume using VOLREQ_MAXGROW, the same code and interface
 * identifiers as VmVolumeMaxgrow. A vector of disks can be supplied under the disks parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeMaxSize extends VmOperation {
    
    public VmVolumeMaxSize(VmObject vmobject) {
        super(0, Codes.VOLREQ_MAXGROW);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
    
    /**
     * The vector is passed through unchanged as the disks parameter, with no check for null or an
     * empty list here.
     */
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
}
