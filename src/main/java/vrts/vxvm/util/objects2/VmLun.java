/*
 * Wraps a vrts_iscsi_lun data-model object and exposes its properties as plain values. Numeric
 * getters return 0 and text getters return an empty string when their property is absent, and the
 * type and status codes are also turned into localized text. Paths and drives are reached as
 * children, targets and the subsystem as parents. The statuses of the targets decide the
 * assignment state text.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

public class VmLun extends VmObject {
    public VmLun(IData iData) throws InvalidTypeException {
	super(iData);
	if (!iData.isA("vrts_iscsi_lun"))
	    throw new InvalidTypeException();
    }

    public final String toString() {
	return getName();
    }

    public final String getName() {
        return super.getName();
    }
    
    /**
     * A missing State property gives the not-healthy text; only 0 gives healthy, and any other
     * value gives not healthy.
     */
    public final String getState() {
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	Property prop = data.getProperty("State");
	if(prop != null) {
	    int s = ((Uint32)prop.getValue()).intValue();
	    if(s == 0) {
		state = VxVmCommon.resource.getText("STATE_HEALTHY");
	    } else {
		state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    }
	}
	return state;
    }

    /**
     * Reads a Uint32 and returns it as long, with 0 when absent. PathId, TargetId, Lun, Flags,
     * Type, Status, Health and Transitionstate follow the same pattern.
     */
    public final long getPort() {
	long ret = 0;
	Property prop = data.getProperty("Port");
	if(prop != null)
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final long getPathId() {
	long ret = 0;
	Property prop = data.getProperty("PathId");
	if(prop != null)
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final long getTargetId() {
	long ret = 0;
	Property prop = data.getProperty("TargetId");
	if(prop != null)
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final long getLun() {
	long ret = 0;
	Property prop = data.getProperty("Lun");
	if(prop != null)
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final String getDeviceInterface() {
	Property prop = data.getProperty("DeviceInterface");
	if (prop != null) {
	    return prop.getValue().toString();
	} else {
	    return "";
	}
    } 

    /**
     * Unlike the other numeric getters, Size is cast to Uint64, so the property must hold that
     * type or the cast fails.
     */
    public final long getSize() {
	long ret = 0;
	Property prop = data.getProperty("Size");
	if(prop != null) 
	    ret = ((Uint64)prop.getValue()).longValue();
	return ret;
    }
	
    /**
     * Returns the idle text when there are no targets. Otherwise the first target with status 0
     * returns the foreign text at once, and if none has 0 the connected text remains. For example,
     * statuses [2, 0] first set connected and then return foreign, while [1, 3] end as connected.
     */
    public final String getAssignmentState() {
	Vector v = getTargets();
	String res = VxVmCommon.resource.getText("LUN_IDLE");
	if (v != null && v.size() > 0) {
	    for (int i = 0; i < v.size(); i++) {
		VmTarget vt = (VmTarget)v.elementAt(i);
		if (vt.getStatus() == 0) {
		    res = VxVmCommon.resource.getText("LUN_FOREIGN");
		    return res;
		} else {
		    res = VxVmCommon.resource.getText("LUN_CONNECTED");
		}
	    }
	} 
	return res;
    }
    
    public final String getIdentification() {
	Property prop = data.getProperty("Identification");
	if(prop != null)  
	    return prop.getValue().toString();
	else 
	    return "";
    }
    public final String getFriendlyName() {
	Property prop = data.getProperty("Friendlyname");
	if(prop != null)  
	    return prop.getValue().toString();
	else 
	    return "";
    }
    public final String getUnmaskingList() {
	Property prop = data.getProperty("Unmaskinglist");
	if(prop != null)  
	    return prop.getValue().toString();
	else 
	    return "";
    }

    public final long getFlags() {
	long ret = 0;
	Property prop = data.getProperty("Flags");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final long getType() {
	long ret = 0;
	Property prop = data.getProperty("Type");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    /**
     * Only codes 0 to 3 and 10 to 14 have texts; any other code, such as 5, gives "-".
     */
    public final String getTypesStr() {
	switch((int)getType()) {
        case 0: return VxVmLibCommon.resource.getText("LT_UNKNOWN"); 
        case 1: return VxVmLibCommon.resource.getText("LT_DEFAULT");	
        case 2: return VxVmLibCommon.resource.getText("LT_FAULT_TOLERANT");
        case 3: return VxVmLibCommon.resource.getText("LT_NON_FAULT_TOLERANT"); 
        case 10: return VxVmLibCommon.resource.getText("LT_SIMPLE"); 
        case 11: return VxVmLibCommon.resource.getText("LT_SPAN"); 
        case 12: return VxVmLibCommon.resource.getText("LT_STRIPE"); 
        case 13: return VxVmLibCommon.resource.getText("LT_MIRROR"); 
        case 14: return VxVmLibCommon.resource.getText("LT_PARITY"); 
        default: return "-";	
	}
    }

    public final long getStatus() {
	long ret = 0;
	Property prop = data.getProperty("Status");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    /**
     * Only codes 0, 1, 2, 4, 5 and 7 have texts; 3, 6 and every other value give "-".
     */
    public final String getStatusStr() {
	switch((int)getStatus()) {
	case 0: return VxVmLibCommon.resource.getText("STATUS_UNKNOWN");	
	case 1: return VxVmLibCommon.resource.getText("STATUS_ONLINE");		
	case 2: return VxVmLibCommon.resource.getText("STATUS_NOT_READY");
	case 4: return VxVmLibCommon.resource.getText("STATUS_OFFLINE"); 
	case 5: return VxVmLibCommon.resource.getText("STATUS_FAILED"); 
	case 7: return VxVmLibCommon.resource.getText("STATUS_STANBY"); 

	default: return "-";	
	}
    }

    public final long getHealth() {
	long ret = 0;
	Property prop = data.getProperty("Health");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    public final long getTransitionState() {
	long ret = 0;
	Property prop = data.getProperty("Transitionstate");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).longValue();
	return ret;
    }

    /**
     * Paths and drives are gathered from child objects, while getTargets uses parent objects;
     * VmObjectFactory turns each set into wrappers.
     */
    public final Vector getPaths() {
	return VmObjectFactory.createiSNSIPaths(VmObjectFactory.getChildren(getIData(), "vrts_iscsi_path"));
    }

    public final Vector getDrives() {
	return VmObjectFactory.createDrives(VmObjectFactory.getChildren(getIData(), "vrts_iscsi_drive"));
    }
 
    public final Vector getTargets() {
	return VmObjectFactory.createTargets(VmObjectFactory.getParents(getIData(), "vrts_iscsi_target"));
    }
  

    public final VmSubsystem getSubsystem() {
	try {
		// Takes the first vrts_iscsi_subsystem parent found through the parent container.
		// InvalidTypeException and XError are swallowed, and null is returned.
		IData iData = (IData)(data.getParentContainer().getObjects(data.getParents("vrts_iscsi_subsystem"))).elementAt(0);
		return new VmSubsystem(iData);
	} catch(InvalidTypeException e) {
	} catch(XError ex) {
	}
	return null;
    }

};
