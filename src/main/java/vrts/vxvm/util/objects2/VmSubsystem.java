/*
 * Wraps a data object of type vrts_iscsi_subsystem and turns its properties into numbers or
 * resource strings. It also builds the subsystem's child targets, LUNs, drives and portals through
 * VmObjectFactory. Each getter reads the backing IData again on every call and falls back to a
 * default when the property is absent, so nothing is cached.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Represents the Subsystem object.
 */
public class VmSubsystem extends VmObject {

	public VmSubsystem(IData data) throws InvalidTypeException {
		super(data);
		// The type check runs only after super(data), so data of another type still passes through
		// the superclass constructor before InvalidTypeException is thrown.
		if (!data.isA("vrts_iscsi_subsystem")) {
			throw new InvalidTypeException();
		}
	} // VmSubsystem

	/**
	 * Returns the name as the string representation of the VmSubsystem object.
	 */
	public String toString() {
		return (getName());
	} // toString

	/**
	 * This method returns the name of the subsystem as identified by a
	 * VmSubsystem.
	 */
	public String getName() {
		return (super.getName());
	} // getName

	public String getState(){
		// Starts from the unhealthy text so a missing "State" property reads as not healthy; only
		// a value of 0 gives STATE_HEALTHY, while 1 or any other value keeps STATE_NOTHEALTHY.
		String state=VxVmCommon.resource.getText("STATE_NOTHEALTHY");
		Property prop=data.getProperty("State");
		if(prop!=null){
			int i=( (Uint32)prop.getValue() ).intValue();
			if(i==0)
				state=VxVmCommon.resource.getText("STATE_HEALTHY");
			else
				state=VxVmCommon.resource.getText("STATE_NOTHEALTHY");
		}
		return state;
	}
	
	public long getType(){
		long type = 0;
		Property prop=data.getProperty("Type");
		if(prop!=null){
			type = ((Uint32)prop.getValue()).longValue();
		}
		return type;
	}
	
	public String getTypeStr(){
		long type=getType();
		// The unsigned value is narrowed to int before the switch. Values 0 to 3 pick a
		// hardware-type string; any other value gives "-", e.g. 4, or 4294967295, which narrows to
		// -1.
		switch ((int)type){
			case 0:{
				return VxVmLibCommon.resource.getText("HWTYPE_UNKNOWN");
			}
			case 1:{
				return VxVmLibCommon.resource.getText("HWTYPE_PCIRAID");
			}
			case 2:{
				return VxVmLibCommon.resource.getText("HWTYPE_FC");
			}
			case 3:{
				return VxVmLibCommon.resource.getText("HWTYPE_ISCSI");
			}
			default:{
				return "-";
			}
		}
	}
	
	public String getFlags(){
		// Flags and Health are the value's toString, or an empty string when the property is
		// missing.
		String flags="";
		Property prop=data.getProperty("Flags");
		if(prop!=null)
			flags=prop.getValue().toString();
		return flags;
	}
	
	public long getStatus(){
		long status=0;
		Property prop=data.getProperty("Status");
		if(prop!=null){
			status=((Uint32)prop.getValue()).longValue();
		}
		return status;
	}
	
	public String getStatusStr(){
		long status = getStatus();
		// Only 0, 1, 2, 4, 5 and 7 have strings, so 3, 6 and larger values give "-". A missing
		// "Status" reads as 0 and shows STATUS_UNKNOWN.
		switch ((int)status){
			case 0:{
				return VxVmLibCommon.resource.getText("STATUS_UNKNOWN");
			}
			case 1:{
				return VxVmLibCommon.resource.getText("STATUS_ONLINE");
			}
			case 2:{
				return VxVmLibCommon.resource.getText("STATUS_NOT_READY");
			}
			case 4:{
				return VxVmLibCommon.resource.getText("STATUS_OFFLINE");
			}
			case 5:{
				return VxVmLibCommon.resource.getText("STATUS_FAILED");
			}
			case 7:{
				return VxVmLibCommon.resource.getText("STATUS_STANBY");
			}
			default:{
				return "-";
			}
		}
	}
	
	public String getHealth(){
		String health="";
		Property prop=data.getProperty("Health");
		if(prop!=null)
			health=prop.getValue().toString();
		return health;
	}

	/*
	 * Returns a Vector containing VmTarget objects associated with the subsystem.
	 */
	public Vector getTargets() {
		Vector targets = null;
		// This local shadows the inherited data field and comes from getIData(); its
		// vrts_iscsi_target children are handed to the factory. The LUN, drive and portal getters
		// below follow the same two steps.
		IData data = getIData();
		Vector idatas = VmObjectFactory.getChildren(data, "vrts_iscsi_target");
		targets = VmObjectFactory.createTargets(idatas);
		return (targets);
	} // getTargets
	
	public Vector getLuns(){
		IData data=getIData();
		Vector idatas=VmObjectFactory.getChildren(data,"vrts_iscsi_lun");
		return VmObjectFactory.createLuns(idatas);
	}
	
	public Vector getDrives(){
		IData data=getIData();
		Vector idatas=VmObjectFactory.getChildren(data,"vrts_iscsi_drive");
		return VmObjectFactory.createDrives(idatas);
	}
	
	public Vector getPortals(){
		IData data=getIData();
		Vector idatas=VmObjectFactory.getChildren(data,"vrts_iscsi_portal");
		return VmObjectFactory.createPortals(idatas);
	}
	
} // class VmSubsystem
