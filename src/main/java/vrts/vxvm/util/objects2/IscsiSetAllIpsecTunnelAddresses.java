/*
 * Builds the ISCSI_SET_ALL_IPSEC_TUNNEL_ADDRESSES operation for a VmObject, with no parameters
 * beyond the bound object.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiSetAllIpsecTunnelAddresses extends VmOperation {
    public IscsiSetAllIpsecTunnelAddresses(final VmObject object){
    super(0, Codes.ISCSI_SET_ALL_IPSEC_TUNNEL_ADDRESSES);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }
}
