/*
 * Runs a snapabort on the given volumes. actionPerformed hands the whole volume list and this
 * action to a snapabort dialog. doOperation then configures and runs the operation that dialog
 * built, recording any progress task it reports.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapabortVolumeDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapabort;

public class VolSnapAbortAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();
	/**
	 * Set by actionPerformed and read by doOperation, so doOperation needs the dialog to exist
	 * first.
	 */
	VmSnapabortVolumeDialog dlg;

	public VolSnapAbortAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SNAPABORT_ID"));
		volumes.add(v);
	}

	public VolSnapAbortAction(Vector v) {
		super(VxVmCommon.resource.getText("SNAPABORT_ID"));

		// Shares the caller's Vector rather than copying it, so the dialog receives whatever the
		// Vector holds when the action fires.
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		dlg = new VmSnapabortVolumeDialog(parent, volumes, this);
		dlg.setVisible(true);
	}

	public OperationResponse doOperation() throws XError {
		VmVolumeSnapabort operation = dlg.getVolumeSnapabortOp();
		configureOperation(operation);
		OperationResponse response = null;
		response = operation.doOperation();
		VmProgress vmInfo = operation.getTask();
		if (vmInfo != null)
			setTask(vmInfo);
		return response;
	}

	public void setInterface(String ui) {
		// setInterface and setDispatchObject write the inherited iinterface and dispatchObject
		// fields directly, without going through the dialog.
		iinterface = ui;
	}

	public void setDispatchObject(VmObject obj) {
		dispatchObject = obj;
	}
}
