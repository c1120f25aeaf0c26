/*
 * Opens a snapshot dialog for the given volumes, with this action as its owner. doOperation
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
import vrts.vxvm.ce.gui.voltasks.VmSnapshotVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolSnapShotAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolSnapShotAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
		volumes.add(v);

	}

	public VolSnapShotAction(Vector v) {
		super(VxVmCommon.resource.getText("SNAPSHOT_ID"));

		// Shares the caller's Vector rather than copying it, so the dialog gets its contents as of
		// when the action fires.
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		// The whole list goes to the dialog, and no reference to the dialog is kept.
		VmSnapshotVolumeDialog dlg = new VmSnapshotVolumeDialog(parent,
				volumes, this);
		dlg.setVisible(true);

	}

	public OperationResponse doOperation() throws XError {
		return null;
	}

}
