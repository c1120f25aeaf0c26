/*
 * Wraps a data object of type vrts_iscsi_target and exposes its properties as raw values or as
 * resource strings. It links the target to its child LUNs and portal groups and to its parent
 * subsystem and initiator. Getters read the backing IData on each call. Numeric and boolean
 * getters default to 0 or false when a property is missing, and the string getters build on them.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Represents the Target object
 */
public class VmTarget extends VmObject {

	public VmTarget(IData data) throws InvalidTypeException {
		super(data);
		if (!data.isA("vrts_iscsi_target")) {
			throw new InvalidTypeException();
		}
	} // VmTarget

	/**
	 * Returns the name as the string representation of the VmTarget object.
	 */
	public final String toString() {
		return (getName());
	} // toString

	
	/**
	 * Returns the name of the VmTarget
	 */
	public final String getName() {
		return (super.getName());
	} // getName

	/*
     * Returns the vds id of the VmTarget instance.
     */
    public final GUID getVdsId() {
        // Returns null rather than a default GUID when "Vdsid" is absent, so callers must check
        // the result.
        GUID vdsId = null;
		Property prop = data.getProperty("Vdsid");
		if (prop != null) {
		    vdsId = (GUID)prop.getValue();
	    } //if
	    return (vdsId);
	} //getVdsId
	
	/*
     * Returns the iSCSI name of the VmTarget instance.
     */
    public final String getiSCSIName() {
        Property prop=data.getProperty("Iscsiname");
		if(prop!=null)
			return prop.getValue().toString();
		else
			return "";
	} //getiSCSIName

	public final String getState() {
		// Uses the same rule as VmSubsystem.getState: only a State of 0 is healthy, and a missing
		// property or any nonzero value is not. Here the text comes from VxVmLibCommon.resource.
		String state = VxVmLibCommon.resource.getText("STATE_NOTHEALTHY");
		Property prop = data.getProperty("State");
		if (prop != null) {
			int i = ((Uint32) prop.getValue()).intValue();
			if (i == 0)
				state = VxVmLibCommon.resource.getText("STATE_HEALTHY");
			else
				state = VxVmLibCommon.resource.getText("STATE_NOTHEALTHY");
		}
		return state;
	}// getState

	public final long getType() {
		long type = 0;
		Property prop = data.getProperty("Type");
		if (prop != null) {
			type = ((Uint32) prop.getValue()).longValue();
		}
		return type;
	}// getType

	public final long getStatus() {
		long status = 0;
		Property prop = data.getProperty("Status");
		if (prop != null) {
			status = ((Uint32) prop.getValue()).longValue();
		}
		return status;
	}// getStatus

	/**
	 * Only a status of exactly 1 shows CONNECTED_ID; 0, 2 or a missing "Status" property all show
	 * INACTIVE_ID.
	 */
	public final String getStatusString() {
		String s = VxVmLibCommon.resource.getText("INACTIVE_ID");
		if (getStatus() == 1) {
			s = VxVmLibCommon.resource.getText("CONNECTED_ID");
		}
		return s;
	} //getStatusString

	public final String getAlias() {
		String str = "";
		Property prop = data.getProperty("Alias");
		if (prop != null) {
			str = prop.getValue().toString();
		}
		return str;
	} //getAlias

	public final boolean getChap() {
		Property prop = data.getProperty("Chap");
		if (prop != null) {
			return ((Bool) prop.getValue()).booleanValue();
		} else {
			return false;
		}
	} //getChap

	public final boolean getLocal() {
		Property prop = data.getProperty("Local");
		if (prop != null) {
			return ((Bool) prop.getValue()).booleanValue();
		} else {
			return false;
		}
	} //getLocal

	/**
	 * Builds on getChap(), so a missing "Chap" property shows NO_ID, the same as false.
	 */
	public final String getChapString() {
		String s = VxVmLibCommon.resource.getText("NO_ID");

		if (getChap()) {
			s = VxVmLibCommon.resource.getText("YES_ID");
		}
		return s;
	} //getChapString

	public final long getIndex() {
		long index = 0;
		Property prop = data.getProperty("Index");
		if (prop != null) {
			index = ((Uint32) prop.getValue()).longValue();
		}
		return index;
	} //getIndex

	public final int getLogintype() {
		int type = 0;
		Property prop = data.getProperty("Logintype");
		if (prop != null) {
			type = ((Uint32) prop.getValue()).intValue();
		}
		return type;
	} //getLogintype

	public final String getLogintypeString() {
		// A login type of 1 gives PERSISTENT_LOGIN; 0, a missing property or any other value gives
		// MANUAL_LOGIN.
		int i = getLogintype();
		String s = VxVmLibCommon.resource.getText("MANUAL_LOGIN");
		if (i == 1) {
			s = VxVmLibCommon.resource.getText("PERSISTENT_LOGIN");
		}
		return s;
	} //getLogintypeString

	public final String getAuthMethod() {
		String authmethod = "";
		Property prop = data.getProperty("Authmethod");
		if (prop != null) {
			authmethod = prop.getValue().toString();
		}
		return authmethod;
	} //getAuthMethod

	public final Vector getLUNs() {
		// Child IDs of type vrts_iscsi_lun are looked up from this target's IData and handed to
		// the factory; getPGs does the same for vrts_iscsi_portalgroup.
		Vector ids = VmObjectFactory.getChildren(getIData(),
				"vrts_iscsi_lun");
		return VmObjectFactory.createLuns(ids);
	} //getLUNs

	public final Vector getPGs() {
		Vector ids=VmObjectFactory.getChildren(getIData(),
				"vrts_iscsi_portalgroup");
		return VmObjectFactory.createPortalGroups(ids);
	} //getPGs

	public final VmSubsystem getSubsystem() {
		try {
			// Takes the first object found among the vrts_iscsi_subsystem parents and wraps it. An
			// XError from the lookup or an InvalidTypeException from the constructor gives null.
			IData id = (IData)data.getParentContainer().getObjects(
					data.getParents("vrts_iscsi_subsystem")).elementAt(0);
			return new VmSubsystem(id);
		} catch (InvalidTypeException e) {
			return null;
		} catch (XError e) {
			return null;
		}
	} //getSubsystem

	public final VmInitiator getInitiator() {
		try {
			// Mirrors getSubsystem for the vrts_iscsi_initiator parent, returning null on XError
			// or InvalidTypeException.
			IData id = (IData)data.getParentContainer().getObjects(
					data.getParents("vrts_iscsi_initiator")).elementAt(0);
			return new VmInitiator(id);
		} catch (InvalidTypeException e) {
			return null;
		} catch (XError e) {
			return null;
		}

	}//getInitiator
} // class VmTarget
