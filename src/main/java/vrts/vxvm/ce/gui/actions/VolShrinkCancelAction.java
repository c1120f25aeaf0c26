/*
 * Aborts a shrink on one volume after the user confirms a prompt that names it. Only a YES_ANSWER
 * sends the abort operation, and an XError from it goes to Bug.warn instead of reaching the
 * caller.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeShrinkAbort;

public class VolShrinkCancelAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmVolume volume;

	/**
	 * Tells the Action to abort the shrink operation on the given volume
	 * 
	 * @param v
	 *            the volume object
	 */
	public VolShrinkCancelAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SHRINK_CANCEL_ID"));
		volume = v;
	}

	public void actionPerformed(ActionEvent e) {
		// put up a warning about doing this
		if (VOptionPane
				.showConfirmationDialog(
						(VBaseFrame) Environment.getParentFrame(),
						VxVmCommon.getLocalizedDialogTitle("SHRINK_CANCEL_ID",
								volume.getIData()),
						MessageFormat
								.format(VxVmCommon.resource
										.getText("VOL_CANCEL_SHRINK_MSG_ID"),
										volume.getName()), false, false) == VOptionPane.YES_ANSWER) {

			try {
				// The abort runs directly, with no configureOperation or setTask step, since this
				// class extends AbstractAction rather than VmDefaultTaskAction.
				VmVolumeShrinkAbort operation = new VmVolumeShrinkAbort(volume);
				operation.doOperation();
			} catch (XError err) {
				Bug.warn(err);
			}
		}
	}
}
