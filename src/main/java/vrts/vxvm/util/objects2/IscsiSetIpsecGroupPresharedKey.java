/*
 * Builds the ISCSI_SET_IPSEC_GROUP_PRESHARED_KEY operation for a VmObject. The key is written
 * under Key through setSimpleStringParameter, as in IscsiSsSetIpsecGroupPresharedKey.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiSetIpsecGroupPresharedKey extends VmOperation {
    public IscsiSetIpsecGroupPresharedKey(final VmObject object){
    super(0, Codes.ISCSI_SET_IPSEC_GROUP_PRESHARED_KEY);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }

   public final void setKey(final String key) throws XError {
        setSimpleStringParameter("Key", key);
    }
}
