/*
 * Builds a disk disconnect request bound to the given object. It carries two optional boolean
 * parameters, override and verify, which are set through the methods below.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskDisconnect extends VmOperation {
    public VmDiskDisconnect(VmObject vmobject) {
        super(0, Codes.DISKOP_DISCONNECT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{805f9d66-1dd2-11b2-b385-8fd5a4073e07}");
        setObject(vmobject);
    }

    /**
     * Each setter writes its boolean under a fixed key, override or verify. Calling a setter again
     * with the same key passes the new value to setParameter.
     */
    public final void setOverride(boolean flag)
        throws XError
    {
        setParameter("override", flag);
    }

    public final void setVerify(boolean flag)
        throws XError
    {
        setParameter("verify", flag);
    }

}
