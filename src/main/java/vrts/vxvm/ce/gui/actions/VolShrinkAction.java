/*
 * Shrinks one volume. actionPerformed opens a shrink dialog that holds this action, and
 * doOperation later takes the shrink operation built by that dialog, configures it, runs it and
 * registers any progress task it reports.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmShrinkVolumeDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeShrink;

public class VolShrinkAction extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
	protected VmVolume volume;
	protected VmShrinkVolumeDialog dlg;

	/**
	 * Tells the Action to perform shrink on the given volume
	 * 
	 * @param v
	 *            the volume object
	 */
	public VolShrinkAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SHRINK_ID"));
		volume = v;
	}

	public void actionPerformed(ActionEvent e) {
		// A null volume does nothing and leaves dlg unset.
		if (volume != null) {
			VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
			dlg = new VmShrinkVolumeDialog(parent, volume, this);
			dlg.setVisible(true);
		}

	}

	public OperationResponse doOperation() throws XError {
		// Needs the dlg that actionPerformed created. An XError from the operation propagates to
		// the caller rather than being caught here.
		VmVolumeShrink operation = dlg.getVolumeShrinkOp();
		configureOperation(operation);
		OperationResponse response = null;
		response = operation.doOperation();
		VmProgress vmInfo = operation.getTask();
		if (vmInfo != null) {
			setTask(vmInfo);
		}
		return response;
	}

}
