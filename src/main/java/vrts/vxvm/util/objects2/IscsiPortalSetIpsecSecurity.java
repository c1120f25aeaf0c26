/*
 * Builds the PORTAL_SET_IPSEC_SECURITY operation for a VmObject. Its legacy identifier matches the
 * get operation's, but its RBA identifier differs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiPortalSetIpsecSecurity extends VmOperation {
    public IscsiPortalSetIpsecSecurity(final VmObject object){
    super(0, Codes.PORTAL_SET_IPSEC_SECURITY);
    setLegacyInterface("{784862A9-79AC-458D-6409-70AEC7BF40F2}");
    setRbaInterface("{f549252a-cac0-4b5a-9b5f-49ef85f3ec1c}");
    setObject(object);
    }

   public final void setTargetPortalId(final String targetPortalId) throws XError {
        setParameter("Targetportalid", targetPortalId);
    }

   /**
    * The key goes through setSimpleStringParameter, whereas the portal id goes through
    * setParameter.
    */
   public final void setKey(final String key) throws XError {
        setSimpleStringParameter("Key", key);
    }
}
