/*
 * Asks the user to confirm, then runs a prepare-for-restore operation on a volume synchronously,
 * inside actionPerformed.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumePrepforrestore;

public class VolPrepareRestoreAction extends VmDefaultTaskAction
{

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolPrepareRestoreAction(Vector volumes) {
		super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
		this.volumes = volumes;
	}


	public VolPrepareRestoreAction(VmVolume volume ) {
		super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
		volumes.add(volume);
	}

	public void actionPerformed(ActionEvent e) {

try {
	// Only the first volume is used for the title, message and operation; any others in the vector
	// are ignored, and an empty vector throws here.
	VmVolume volume = (VmVolume) volumes.elementAt(0);
	String title1 = VxVmCommon.getLocalizedDialogTitle("PREPARE_RESTORE_ID",volume.getIData());
	// Prepare For Restore
	String msg = MessageFormat.format(VxVmCommon.resource.getText("PREPARE_FOR_RESOTRE_MSG_ID"),volume.getName());
 	int response = VOptionPane.showConfirmationDialog((VBaseFrame) Environment.getParentFrame(),title1, msg, false, false);
	// 30000 is the confirmation dialog's OK answer
	if (response == VOptionPane.YES_ANSWER) {
		VmVolumePrepforrestore prepVolumeRestore= new VmVolumePrepforrestore(volume);
		configureOperation(prepVolumeRestore);
		// An XError from the operation is caught below and dropped without any message to the
		// user.
		prepVolumeRestore.doOperation();
	}
} catch (XError e1) {

}

	}


	/**
	 * Returns null without doing anything; the work happens directly in actionPerformed rather
	 * than through this hook.
	 */
	public OperationResponse doOperation() throws XError {
		return null;
	}


}
