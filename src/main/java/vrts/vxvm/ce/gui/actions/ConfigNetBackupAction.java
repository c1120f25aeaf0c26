/*
 * Configuration action labelled from the Configlet_NETBACKUP_ID resource text. On each firing it
 * creates a NetBackupSetupDialog for the VmObject passed to the constructor, owned by the
 * application's parent frame, and makes it visible.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.NetBackupSetupDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * this class will launch a dialog to config NetBackup setup
 * 
 */
public class ConfigNetBackupAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigNetBackupAction(VmObject object) {
		super(VxVmCommon.resource.getText("Configlet_NETBACKUP_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		NetBackupSetupDialog dialog = new NetBackupSetupDialog(parent,
				this.object);

		dialog.setVisible(true);
	}
}
