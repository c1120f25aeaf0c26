/*
 * Runs snapclear in one of two ways, chosen by VxVmCommon.getOSType for the first volume. For type
 * 0 it opens a snapclear dialog over all the volumes, and that dialog later calls back into
 * doOperation. For any other type the user confirms a prompt and a snapclear runs at once on the
 * first volume alone.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapclearVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapclear;

public class VolSnapClearAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();
	VmSnapclearVolumeDialog dlg;

	/**
	 * The first volume, reset on each actionPerformed; the non-dialog path acts only on this
	 * volume.
	 */
	VmVolume vol = null;

	public VolSnapClearAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SNAPCLEAR_ID"));
		volumes.add(v);

	}

	public VolSnapClearAction(Vector v) {
		super(VxVmCommon.resource.getText("SNAPCLEAR_ID"));

		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		vol = (VmVolume) volumes.elementAt(0);

		// Example: with two volumes and a non-zero OS type, only the first volume is cleared and
		// the second is ignored.
		if (VxVmCommon.getOSType(vol.getIData()) == 0) {
			if (vol != null) {
				VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
				dlg = new VmSnapclearVolumeDialog(parent, volumes, this);
				dlg.setVisible(true);
			}
		} else {
			try {
				String title = VxVmCommon.getLocalizedDialogTitle(
						"SNAPCLEAR_ID", vol.getIData());
				String mesg = MessageFormat.format(VxVmCommon.resource
						.getText("CLEAN_SNAP_MSG_ID"), vol.getName());
				if (VOptionPane.showConfirmationDialog(
						(VBaseFrame) Environment.getParentFrame(), title,
						mesg, false, false) == VOptionPane.YES_ANSWER) {
					VmVolumeSnapclear op = new VmVolumeSnapclear(vol);
					configureOperation(op);
					op.doOperation();
				}
			} catch (XError xe) {
				// A failure is shown in an error dialog with no parent frame, using the plain
				// SNAPCLEAR_ID text as its title.
				JOptionPane.showMessageDialog(null, xe.getMessage(),
						VxVmCommon.resource.getText("SNAPCLEAR_ID"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public OperationResponse doOperation() throws XError {
		// Valid only after the type 0 path has created dlg.
		VmVolumeSnapclear operation = dlg.getVolumeSnapclearOp();
		configureOperation(operation);
		return operation.doOperation();
	}

}
