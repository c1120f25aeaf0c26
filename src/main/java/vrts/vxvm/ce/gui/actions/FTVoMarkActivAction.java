package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Marks each of the given volumes as active by dispatching an operation
 * on the volume's matching interface.
 * <p>
 * The ACTION_ID here is "MARK_ACTIVE_ID".
 * 
 */
public class FTVoMarkActivAction extends VmDefaultTaskAction {
    
    /**
     * Constructs a FTVoMarkActivAction for a given list of volume objects.
     *
     * @param 	volumes a list of volume objects.
     */
    public FTVoMarkActivAction(Vector volumes) {
	super(VxVmCommon.resource.getText("MARK_ACTIVE_ID"));
	this.volumes = volumes;
    } 

    public void actionPerformed(ActionEvent e) {
	for (int i = 0; i < volumes.size(); i++) {
	    VmVolume vol = (VmVolume)volumes.elementAt(i);
	    markActiveWinVolumes(vol);
	}
    }

    /**
     * Looks for the mark-active interface among the volume's interfaces
     * and, if present, dispatches operation 10018 on it.
     */
    private void markActiveWinVolumes(VmVolume vol) {
	Vector interfaces = vol.getIData().queryInterfaces();
	// This is the interface id that marks a volume as eligible for the mark-active operation.
	String mmSoftwareGuid = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
	GUID iid = null;
	int i = 0;
	IData incharge = vol.getIData();
	// The loop stops at the first matching interface, leaving iid set to it.
	for (i = 0; i < interfaces.size(); i++) {
	    iid = (GUID) interfaces.elementAt(i);
	    if (iid.toString().equalsIgnoreCase(mmSoftwareGuid))
		break;
	}
	// The match is rechecked because, without one, iid holds the last interface in the list.
	if (iid != null && iid.toString().equalsIgnoreCase(mmSoftwareGuid)) {
	    try {
		// The operation number and the empty property set are sent as-is.
		ISISOperation iop = new ISISOperation(0, 10018);
		PropertySet ooP = new PropertySet();
		iop.setOperationValue("ObjectId", incharge.getId()); 
		iop.setOperationValue("InterfaceId", iid);
		iop.setOperationValue("InputPropertySet", ooP);
		incharge.callDispatch(iop); 
	    } catch (XError e) {
		// A failure is logged per volume; the other volumes are still processed.
		Bug.log(e);
	    }
	}
    }

    private static final long serialVersionUID = 1L;
    
    private Vector volumes = new Vector();
}
