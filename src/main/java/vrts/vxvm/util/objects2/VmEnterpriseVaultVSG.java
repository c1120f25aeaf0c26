/*
 * Wraps a data object whose type is "vrts_vxvm_ev_vaultstore_group", throwing InvalidTypeException
 * for any other type once the superclass has stored it, and reads the group's site name from the
 * "SiteName" property.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

public class VmEnterpriseVaultVSG extends VmObject {
  public VmEnterpriseVaultVSG(IData data) throws InvalidTypeException {
      super(data);
      if (!data.isA("vrts_vxvm_ev_vaultstore_group"))
         throw new InvalidTypeException();
   }

   public String toString() {
      return getName();
   }

   public String getName() {
      return super.getName();
   }
   
    /**
     * get Enterprise Vault Vault Store Group Site Name
     *
     * @return String Enterprise Vault Site name
     */

    public final String getSiteName() {
        String siteName = "";
        Property prop = data.getProperty("SiteName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        // A missing property yields the empty string, so callers cannot tell an unset site from
        // one named "".
        return (siteName);
    }

}
