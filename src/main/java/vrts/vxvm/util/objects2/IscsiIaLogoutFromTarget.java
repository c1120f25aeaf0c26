/*
 * Builds the IA_LOGOUT_FROM_TARGET operation for a VmObject. setTargetName identifies the target
 * by name under the Targetname key, unlike login, which identifies portals and adapters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiIaLogoutFromTarget extends VmOperation {
    public IscsiIaLogoutFromTarget(final VmObject object){
    super(0, Codes.IA_LOGOUT_FROM_TARGET);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

    public final void setTargetName(final String targetName) throws XError {
        setParameter("Targetname", targetName);
    }
}
