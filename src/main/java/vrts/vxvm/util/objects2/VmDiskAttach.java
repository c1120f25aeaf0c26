/*
 * Builds a disk attach request. The constructor fixes the operation code, both interface
 * identifiers and the target object, and the setters add named parameters to the request.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskAttach extends VmOperation {
    public VmDiskAttach(VmObject vmobject) {
        super(0, Codes.DISKOP_ATTACH);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");
        setObject(vmobject);
    }

    /**
     * Stores the Vector under the key daids. Any XError thrown by setParameter reaches the caller.
     */
    public final void setDaids(Vector vector)
        throws XError
    {
        setParameter("daids", vector);
    }

    public final void setReactivate(boolean flag)
        throws XError
    {
        setParameter("reactivate", flag);
    }


}
