package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for an Enterprise Vault partition; every getter returns an empty string when its
 * property is absent.
 */
public class VmEnterpriseVaultPartition extends VmObject {
   public VmEnterpriseVaultPartition(IData data) throws InvalidTypeException {
      super(data);
      // Any data not typed vrts_vxvm_ev_partition is rejected.
      if (!data.isA("vrts_vxvm_ev_partition"))
         throw new InvalidTypeException();
   }

   public String toString() {
      return getName();
   }

   public String getName() {
      return super.getName();
   }
   
   /**
     * get Enterprise Vault Partition type
     *
     * @return String Enterprise Vault Partition type
     */
   public final String getPartitionType() {
        String type = "";
        Property prop = data.getProperty("PartitionType");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (type);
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
     * get Enterprise Vault Server name where the Partition resides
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
     * get Enterprise Vault status
     *
     * @return String Enterprise Vault status 
     */
   public final String getStatus() {
        String status = "";
        // Reads PartitionStatus as text rather than a number, so no code-to-label mapping is
        // applied.
        Property prop = data.getProperty("PartitionStatus");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (status);
    }
    
     /**
     * get file path of the partition
     *
     * @return String file path
     */
   public final String getFilePath() {
        String drive = "";
        Property prop = data.getProperty("FilePath");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (drive);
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
    
   /**
     * get Enterprise Vault Vault Store Group name
     *
     *
     * @return String
     */
   public final String getVSGName() {
        String vsgName = "";
        Property prop = data.getProperty("VSGName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (vsgName);
    }
   
   /**
     * get Enterprise Vault Vault Store Name
     *
     *
     * @return String
     */
   public final String getVSName() {
        String vsName = "";
        Property prop = data.getProperty("VSName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (vsName);
    }
}
