package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for an Enterprise Vault index location; string getters return an empty string when a
 * property is missing.
 */
public class VmEnterpriseVaultIndexLoc extends VmObject {
   public VmEnterpriseVaultIndexLoc(IData data) throws InvalidTypeException {
      super(data);
      // Any data not typed vrts_vxvm_ev_indexlocation is rejected.
      if (!data.isA("vrts_vxvm_ev_indexlocation"))
         throw new InvalidTypeException();
   }

   public String toString() {
      return getName();
   }

   public String getName() {
      return super.getName();
   }
   
   /**
     * get Enterprise Vault Index Location type
     *
     * @return String Enterprise Vault Index Location type
     */
   public final String getIndexType() {
        String indexType = "";
        Property prop = data.getProperty("IndexType");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (indexType);
    }
    
     /**
     * get Enterprise Vault Type Qualifier
     *
     * @return String Enterprise Vault Type Qualifier
     */
   public final String getTypeQualifier() {
        String typeQualifier = "";
        Property prop = data.getProperty("TypeQualifier");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (typeQualifier);
    }
    
    /**
     * get Enterprise Vault Server name where the Index Location resides
     *
     * @return String Enterprise Vault Server name
     */
   public final String getServerName() {
        String serverName = "";
        Property prop = data.getProperty("ServerName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (serverName);
    }
 
    /**
     * get Enterprise Vault file paths of the Index Location
     *
     * @return Vector
     */
    
   public final Vector getFilePaths() {
        Vector drives = null;
        // The key is spelled FilePathz and must match the provider's property name exactly.
        Property prop = data.getProperty("FilePathz");

        if (prop != null) {
            // Unlike the string getters, a missing property returns null, not an empty Vector;
            // callers must check for null.
            return ((Vector) prop.getValue());
        }

        return (drives);
    }
    
   /**
     * get Enterprise Vault Site name
     *
     *
     * @return String
     */
   public final String getSiteName() {
        String siteName = "";
        Property prop = data.getProperty("SiteName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (siteName);
    }
}
