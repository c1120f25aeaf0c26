/*
 * Configuration action labelled from ConfigureVxCBR_ID. Each firing builds a VmVxCBRDialog for the
 * VmObject kept from construction, makes the application's parent frame its owner, and shows it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmVxCBRDialog;
import vrts.vxvm.util.objects2.VmObject;

public class ConfigVxCBRAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigVxCBRAction(VmObject object) {
		super(VxVmCommon.resource.getText("ConfigureVxCBR_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		VmVxCBRDialog dialog = new VmVxCBRDialog(parent, this.object);

		dialog.setVisible(true);
	}
}
