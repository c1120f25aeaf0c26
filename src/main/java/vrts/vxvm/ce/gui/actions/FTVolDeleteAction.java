/*
 * Deletes one or more volumes after the user confirms them in a QueryConfirmation list.
 * actionPerformed passes the confirmed vector to deleteVolumes, which walks it in order and calls
 * deleteWinVolumes for each volume, using one parent frame for all of them. For each volume,
 * deleteWinVolumes looks for a matching interface among those the volume's IData reports. It first
 * calls isWinVolumeOpened, which makes its own dispatch on the same interface. If that reports the
 * volume open, it asks the user about adding a force flag, then dispatches the delete operation.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;

public class FTVolDeleteAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the same Vector object the caller passed in, because the constructor assigns it
	 * without copying; its first element supplies the dialog titles.
	 */
	private Vector volumes = new Vector();

	/**
	 * Constructor
	 */
	public FTVolDeleteAction(Vector volumes) {
		super(VxVmCommon.resource.getText("PART_DELETE_ID"));
		this.volumes = volumes;
	}

	/**
	 * Perform action.
	 */
	public void actionPerformed(ActionEvent e) {

		// The volumes vector must not be empty, since elementAt(0) throws on an empty vector.
		String title = VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume) volumes
				.elementAt(0)).getIData());
		String message = VxVmCommon.resource.getText("DELETE_MSG_ID");
		String multi_msg = VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
		Vector selectedVolumes = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title, message, multi_msg, volumes);
		Vector deletedVolumes = qc.makeQuery();
		// A null result from the query skips deletion; otherwise only the volumes it returned are
		// deleted.
		if (deletedVolumes != null) {
			deleteVolumes(deletedVolumes);
		}
	}

	public void deleteVolumes(Vector deletedVolumes) {
		// The parent frame is fetched once and shared by every force prompt in the loop.
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		for (int i = 0; i < deletedVolumes.size(); ++i) {
			deleteWinVolumes((VmVolume) deletedVolumes.elementAt(i), parentFrame);
		}

	}

	private void deleteWinVolumes(VmVolume deletedVolume, VBaseFrame parentFrame) {
		GUID tmpGuid = null;
		Vector tmpVector = deletedVolume.getIData().queryInterfaces();

		// interface that carries the delete and open-state calls of the volume
		String deleteInterfaceId = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";

		final IData idata = deletedVolume.getIData();

		// Interface ids are compared as strings, ignoring case. The break after the first match
		// means at most one delete is dispatched per volume, and none if the interface is absent.
		for (int i = 0; i < tmpVector.size(); i++) {
			tmpGuid = (GUID) tmpVector.elementAt(i);
			if (tmpGuid.toString().equalsIgnoreCase(deleteInterfaceId)) {
				ISISOperation operation;
				try {
					operation = new ISISOperation(0, 10002);
					PropertySet inPropSet = new PropertySet();
					operation.setOperationValue("ObjectId", idata
							.getId());
					operation.setOperationValue("InterfaceId",
							tmpGuid);
					if (isWinVolumeOpened(deletedVolume) == true) {
						Object params[] = { deletedVolume.getName() };
						String message = MessageFormat.format(VxVmCommon.resource.getText("FORCE_OPERATION_ID"),
								                                                 params);
						// The title comes from the first entry of the volumes field, not from the
						// volume being deleted.
						int status = VOptionPane.showConfirmDialog(parentFrame,
								message,
								VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID",
										((VmVolume) volumes.elementAt(0)).getIData()),
										JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						// Only a status of 0 adds the "force" Bool property; any other status
						// leaves the input property set empty.
						if (status == 0) {
							Property prop = new Property();
							prop.setKey("force");
							prop.setPropertyType(1);
							prop.setValue(new Bool(true));
							inPropSet.insert(prop);
						}

					}
					operation.setOperationValue("InputPropertySet",
							inPropSet);
					idata.callDispatch(operation);
				} catch (XError e) {
					// A failed build or dispatch is logged, and deleteVolumes still goes on with
					// the next volume.
					vrts.util.Bug.log(e);
				}
				break;
			}
		}
	}
	public boolean isWinVolumeOpened(final VmVolume selectedObject){
		GUID tmpGuid = null;
		Vector tmpVector = selectedObject.getIData().queryInterfaces();

		String deleteInterfaceId = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
		OperationResponse response = null;
		final IData idata = selectedObject.getIData();
		for (int i = 0; i < tmpVector.size(); i++) {
			tmpGuid = (GUID) tmpVector.elementAt(i);
			if (tmpGuid.toString().equalsIgnoreCase(deleteInterfaceId)) {
				ISISOperation operation;
				try {
					operation = new ISISOperation(
							0, Codes.VOLREQ_ISOPEN);
					PropertySet inPropSet = new PropertySet();
					operation.setOperationValue("ObjectId", idata
							.getId());
					operation.setOperationValue("InterfaceId",
							tmpGuid);
					operation.setOperationValue("InputPropertySet",
							inPropSet);
					response = idata.callDispatch(operation);
				} catch (XError e) {
					vrts.util.Bug.log(e);
				}
				break;
			}
		}		
		// response stays null when the interface is missing or the dispatch threw, and both cases
		// are reported as not open.
		if(response != null){
			PropertySet propertySet = response.getPropertySet();
			// The reply's property set is read for an "open" entry, whose value is cast to Bool.
			Property prop = propertySet.getProperty("open");		
			Bool open = (Bool)prop.getValue();
			return open.booleanValue();
		}
		return false;		
	}
}
