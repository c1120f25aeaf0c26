/*
 * Builds the PORTAL_SET_IPSEC_TUNNEL_ADDRESS operation for a VmObject, using the same interface
 * identifiers as IscsiPortalSetIpsecSecurity and IscsiPortalSetStatus.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiPortalSetIpsecTunnelAddress extends VmOperation {
    public IscsiPortalSetIpsecTunnelAddress(final VmObject object){
    super(0, Codes.PORTAL_SET_IPSEC_TUNNEL_ADDRESS);
    setLegacyInterface("{784862A9-79AC-458D-6409-70AEC7BF40F2}");
    setRbaInterface("{f549252a-cac0-4b5a-9b5f-49ef85f3ec1c}");
    setObject(object);
    }

   /**
    * Both addresses are plain Strings, and no format check happens in this class.
    */
   public final void setTunnelAddress(final String tunnelAddress) throws XError {
        setParameter("Tunneladdress", tunnelAddress);
    }

   public final void setDestinationAddress(final String destinationAddress) throws XError {
        setParameter("Destinationaddress", destinationAddress);
    }

   /**
    * The flag is stored as a boolean under Persistflag, alongside the two address parameters.
    */
   public final void setPersistFlag(final boolean persist) throws XError {
        setParameter("Persistflag", persist);
    }
}
