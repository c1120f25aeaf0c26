/*
 * Configuration action labelled from SYSTEM_SETTING_ID. Its actionPerformed builds a
 * VmSystemSettingDialog for the VmObject given at construction, owned by the application's parent
 * frame, and shows it. Each firing creates a fresh dialog instead of reusing an earlier one.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmSystemSettingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * this class will launch a dialog to config system settings
 * 
 */
public class ConfigHotRelocAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigHotRelocAction(VmObject object) {
		super(VxVmCommon.resource.getText("SYSTEM_SETTING_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		VmSystemSettingDialog dialog = new VmSystemSettingDialog(parent,
				this.object);

		// pop up the dialog
		dialog.setVisible(true);
	}
}
