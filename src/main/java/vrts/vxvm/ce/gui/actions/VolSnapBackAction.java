/*
 * Opens a snapback dialog for the given volumes, with this action as its owner. doOperation
 * returns null and performs no work itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapbackVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolSnapBackAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolSnapBackAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SNAPBACK_ID"));
		volumes.add(v);

	}

	public VolSnapBackAction(Vector v) {
		super(VxVmCommon.resource.getText("SNAPBACK_ID"));
		// Shares the caller's Vector rather than copying it, so the dialog gets its contents as of
		// when the action fires.
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		// The whole list goes to the dialog, and the action keeps no reference to the dialog
		// afterwards.
		VmSnapbackVolumeDialog dlg = new VmSnapbackVolumeDialog(parent,
				volumes, this);
		dlg.setVisible(true);
	}

	public OperationResponse doOperation() throws XError {
		return null;
	}

}
