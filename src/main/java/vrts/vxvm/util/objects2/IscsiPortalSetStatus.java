/*
 * Builds the PORTAL_SET_STATUS operation for a VmObject. setStatus writes the int status under the
 * Status key through setUint32Parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiPortalSetStatus extends VmOperation {
    public IscsiPortalSetStatus(final VmObject object){
    super(0, Codes.PORTAL_SET_STATUS);
    setLegacyInterface("{784862A9-79AC-458D-6409-70AEC7BF40F2}");
    setRbaInterface("{f549252a-cac0-4b5a-9b5f-49ef85f3ec1c}");
    setObject(object);
    }

    public final void setStatus(final int status) throws XError {
        setUint32Parameter("Status", status);
    }
}
