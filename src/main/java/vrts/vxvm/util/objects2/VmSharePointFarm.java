/*
 * Wraps a vrts_vxvm_sp_farm data object and exposes its health text and its direct child
 * components. Each component getter asks VmObjectFactory for the children of one type. Only when
 * that list is non-null does it have the factory turn them into wrapper objects, so callers must
 * handle a null result. State is read afresh from the State property on every call and is not
 * cached.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmSharePointFarm extends VmObject {
    public VmSharePointFarm(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_farm"))
        {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
    
    public final String getState() {
	    // Starts from the not-healthy text, so a farm with no State property reads as unhealthy.
	    String healthStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    
	    Property prop = data.getProperty("State");
	    if (prop != null) {
		    // The property value must be a Uint32 for this cast to succeed.
		    int stateValue = ((Uint32) prop.getValue()).intValue();
		    // Only zero means healthy: State 0 gives STATE_HEALTHY, while 1 or 7 give
		    // STATE_NOTHEALTHY.
		    if (stateValue == 0)
			    healthStatus = VxVmCommon.resource.getText("STATE_HEALTHY");
		    else
			    healthStatus = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    }
	    
	    return healthStatus;
    }

    public Vector getSPConfigDBComponents(){
	    Vector spConfigDBs = null;
        Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_configuration_db");
        // A null child list is passed through as a null result rather than an empty Vector. The
        // four getters below follow the same rule.
        if (children != null)
             spConfigDBs = VmObjectFactory.createSharePointConfigDBs(children);

	    return spConfigDBs;

    }
    public Vector getSPWebAppComponents() {
	    Vector webApps = null;

        Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_webapp");
        if (children != null)
             webApps = VmObjectFactory.createSharePointWebApps(children);

	    return webApps;
    }
    
    public Vector getSPAdminWebAppComponents() {
	    Vector adminWebApps = null;

        Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_admin_webapp");
        if (children != null)
             adminWebApps = VmObjectFactory.createSharePointAdminWebApps(children);

	    return adminWebApps;
    }
    
    public Vector getSPServicesProviderComponents() {
	    Vector services = null;

        Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_ssp");
        if (children != null)
             services = VmObjectFactory.createSharePointServicesProviders(children);

	    return services;
    }
    
    public Vector getSPSearchComponents() {
	    Vector searches = null;

        Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_spsearch");
        if (children != null)
             searches = VmObjectFactory.createSharePointSPSearchs(children);

	    return searches;
    }
}
