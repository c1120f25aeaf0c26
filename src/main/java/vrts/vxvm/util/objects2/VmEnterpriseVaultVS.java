package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for an Enterprise Vault vault store; missing properties read as empty strings.
 */
public class VmEnterpriseVaultVS extends VmObject {
   public VmEnterpriseVaultVS(IData data) throws InvalidTypeException {
      super(data);
      // Any data not typed vrts_vxvm_ev_vaultstore is rejected.
      if (!data.isA("vrts_vxvm_ev_vaultstore"))
         throw new InvalidTypeException();
   }

   public String toString() {
      return getName();
   }

   public String getName() {
      return super.getName();
   }
   
    /**
     * get Enterprise Vault Site Name the Vault Store belongs to
     *
     * @return String Enterprise Vault Site name
     */
    
   public final String getSiteName() {
        String siteName = "";
        Property prop = data.getProperty("SiteName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (siteName);
    }
    
       /**
     * get Enterprise Vault Vault Store Group name
     *
     * @return String Enterprise Vault VSG name
     */
   public final String getVSGName() {
        String vsgName = "";
        Property prop = data.getProperty("VSGName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (vsgName);
    }
    
}
