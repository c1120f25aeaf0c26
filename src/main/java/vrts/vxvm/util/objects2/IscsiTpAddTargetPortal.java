/*
 * Builds the TP_ADD_TARGET_PORTAL operation for a VmObject, taking the portal as a whole
 * PropertySet plus an Advanced flag.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiTpAddTargetPortal extends VmOperation {
    public IscsiTpAddTargetPortal(final VmObject object){
    super(0, Codes.TP_ADD_TARGET_PORTAL);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }

    /**
     * The PropertySet is passed as a single Targetportal parameter, the same shape
     * IscsiTpRemoveTargetPortal takes.
     */
    public final void setTargetportal(final PropertySet targetPortal) throws XError {
        setParameter("Targetportal", targetPortal);
    }

    public final void setAdvanced(final boolean advanced) throws XError {
        setParameter("Advanced", advanced);
    }
}
