package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Read-only wrapper for an Enterprise Vault database object; every getter returns an empty string
 * when its property is absent.
 */
public class VmEnterpriseVaultDB extends VmObject {
   public VmEnterpriseVaultDB(IData data) throws InvalidTypeException {
      super(data);
      // Any data not typed vrts_vxvm_ev_db is rejected.
      if (!data.isA("vrts_vxvm_ev_db"))
         throw new InvalidTypeException();
   }

   public String toString() {
      return getName();
   }

   public String getName() {
      return super.getName();
   }
   
   /**
     * get Enterprise Vault database type
     *
     * @return String Enterprise Vault database type
     */
   public final String getDatabaseType() {
        String dbType = "";
        Property prop = data.getProperty("DbType");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (dbType);
    }
    
     /**
     * get Enterprise Vault database name
     *
     * @return String Enterprise Vault database name
     */
   public final String getDatabaseName() {
        String dbName = "";
        Property prop = data.getProperty("DbName");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (dbName);
    }
    
    /**
     * get Enterprise Vault Server name for SQL Server type Database
     *
     * @return String Enterprise Vault Server name
     */
   public final String getSQLServerName() {
        String serverName = "";
        // The property key is SQLServer; it may be absent for non-SQL database types, which gives
        // an empty string.
        Property prop = data.getProperty("SQLServer");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return (serverName);
    }
 
    /**
     * get Enterprise Vault Site Name the Database belongs to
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
    
   /**
     * get Enterprise Vault Vault Store name
     *
     * @return String Enterprise Vault VS name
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
