/*
 * Configuration action that opens the Backup Exec setup dialog for the VmObject supplied at
 * construction, owned by the application's parent frame. The object is handed to the dialog
 * unchanged, and a new dialog is created each time the action fires.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.BackupExecSetupDialog;
import vrts.vxvm.util.objects2.VmObject;

public class ConfigBackupExecAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	/**
	 * this one is used to config Backup Exec setup
	 */
	public ConfigBackupExecAction(VmObject object) {
		super(VxVmCommon.resource.getText("Configlet_BACKUPEXEC_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		BackupExecSetupDialog dialog = new BackupExecSetupDialog(parent,
				this.object);

		dialog.setVisible(true);
	}
}
