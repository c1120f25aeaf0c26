/*
 * Builds the TP_REMOVE_TARGET_PORTAL operation for a VmObject. The portal to remove is given as a
 * PropertySet under Targetportal, just as when adding one.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiTpRemoveTargetPortal extends VmOperation {
    public IscsiTpRemoveTargetPortal(final VmObject object){
    super(0, Codes.TP_REMOVE_TARGET_PORTAL);
    setLegacyInterface("{7E759F60-29D9-4993-7CA6-889CBB7861D3}");
    setRbaInterface("{aec4c45a-4cfe-4d8d-a216-e0aff4a5bff3}");
    setObject(object);
    }

    public final void setTargetportal(final PropertySet targetPortal) throws XError {
        setParameter("Targetportal", targetPortal);
    }
}
