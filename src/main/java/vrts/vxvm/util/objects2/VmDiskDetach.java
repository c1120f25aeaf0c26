/*
 * Builds a disk detach request. It uses the same two interface identifiers as the attach request,
 * and its only extra parameter is daids.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskDetach extends VmOperation {
    public VmDiskDetach(VmObject vmobject) {
        super(0, Codes.DISKOP_DETACH);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");
        setObject(vmobject);
    }

    /**
     * Stores the Vector under the key daids. XError from setParameter propagates.
     */
    public final void setDaids(Vector vector)
        throws XError
    {
        setParameter("daids", vector);
    }

}
