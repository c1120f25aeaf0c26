/*
 * Builds the PORTAL_GET_IPSEC_SECURITY operation for a VmObject.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiPortalGetIpsecSecurity extends VmOperation {
    public IscsiPortalGetIpsecSecurity(final VmObject object){
    super(0, Codes.PORTAL_GET_IPSEC_SECURITY);
    setLegacyInterface("{784862A9-79AC-458D-6409-70AEC7BF40F2}");
    setRbaInterface("{c283052c-14af-44d3-921a-c2064e7179fe}");
    setObject(object);
    }

   /**
    * The portal id is a String here, while the login operation passes portal ids as a VmPortal or
    * GUID under the same Targetportalid key.
    */
   public final void setTargetPortalId(final String targetPortalId) throws XError {
        setParameter("Targetportalid", targetPortalId);
    }
}
