/*
 * Wraps any of fifteen SharePoint-related data types in one generic class, accepting a data object
 * when it matches at least one listed type name. Its getters each read one named property from the
 * wrapped data. When the property is absent they return a default: the not-healthy text, an empty
 * string, or false. Nothing is cached, so every call reflects the current property values.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmSharePointObject extends VmObject {
    public VmSharePointObject(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
	if (!isSharePointObject(sharePointObject)){
            throw new InvalidTypeException();
	}
    }
    
    /**
     * Called by the constructor after super has run. A data object matching none of these fifteen
     * type names makes the constructor throw InvalidTypeException.
     */
    private boolean isSharePointObject(IData obj){
	return ((obj.isA("vrts_vxvm_sp_farm")) 
		|| (obj.isA("vrts_vxvm_sp_webapp"))
		|| (obj.isA("vrts_vxvm_sp_configuration_db"))
		|| (obj.isA("vrts_vxvm_sp_admin_webapp"))
		|| (obj.isA("vrts_vxvm_sp_ssp"))
		|| (obj.isA("vrts_vxvm_sp_webapp_db"))
		|| (obj.isA("vrts_vxvm_sp_admin_webapp_db"))
		|| (obj.isA("vrts_vxvm_sp_ssp_db"))
		|| (obj.isA("vrts_vxvm_sp_spsearch"))
		|| (obj.isA("vrts_vxvm_sp_spsearch_db"))
		|| (obj.isA("vrts_vxvm_sp_spsearch_index"))
		|| (obj.isA("vrts_vxvm_sp_osearch"))
		|| (obj.isA("vrts_vxvm_sp_osearch_db"))
		|| (obj.isA("vrts_vxvm_sp_osearch_index"))
		|| (obj.isA("vrts_vxvm_sp_admin_db")));
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
    
    public final String getState() {
	// Defaults to the not-healthy text, so a missing State property reads as unhealthy.
	String healthStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    
	Property prop = data.getProperty("State");
	if (prop != null) {
	    // The value must be a Uint32. State 0 yields STATE_HEALTHY, and any other value, such as
	    // 2, yields STATE_NOTHEALTHY.
	    int stateValue = ((Uint32) prop.getValue()).intValue();
	    if (stateValue == 0)
		healthStatus = VxVmCommon.resource.getText("STATE_HEALTHY");
	    else
		healthStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	}

	return healthStatus;
    }

    public String getSPType() {
        // Returns an empty string when the property is absent; otherwise the value's toString
        // form. The string getters below follow the same rule with their own property names.
        String spType = "";
        Property prop = data.getProperty("SharePoint Type");
        if(prop != null){
            spType = ((prop.getValue()).toString());
        }
        return spType;
    }

    public String getSPAttr() {
        String spAttr = "";
        Property prop = data.getProperty("SharePoint Attribute");
        if(prop != null){
            spAttr = ((prop.getValue()).toString());
        }
        return spAttr;
    }

    public String getDependentHost() {
         String depHost = "";
        Property prop = data.getProperty("Dependent_Host");
        if(prop != null){
            depHost = ((prop.getValue()).toString());
        }
        return depHost;
    }


    public String getDependentApplication() {
         String depAppl = "";
        Property prop = data.getProperty("Dependent_Application");
        if(prop != null){
            depAppl = ((prop.getValue()).toString());
        }
        return depAppl;
    }

    public String getDependentComponentName() {
         String depComponent = "";
        Property prop = data.getProperty("Dependent_Component_Name");
        if(prop != null){
            depComponent = ((prop.getValue()).toString());
        }
        return depComponent;
    }

    public String getDependentPath() {
         String depPath = "";
        Property prop = data.getProperty("Dependent_Path");
        if(prop != null){
            depPath = ((prop.getValue()).toString());
        }
        return depPath;
    }

    public boolean isRemote(){
        boolean remote = false;
        Property prop = data.getProperty("Remote");
        if(prop != null){
            // The Remote value must be a Bool for this cast. An absent property gives false.
            remote = ((Bool)prop.getValue()).booleanValue();
        }
        return remote;
    }
}
