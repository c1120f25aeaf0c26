/*
 * Configuration action labelled from TASK_THROTTLING_ID. When fired, it opens a new task
 * throttling dialog for the VmObject stored at construction, owned by the application's parent
 * frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmTaskThrottlingDialog;
import vrts.vxvm.util.objects2.VmObject;

public class ConfigTaskAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigTaskAction(VmObject object) {
		super(VxVmCommon.resource.getText("TASK_THROTTLING_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		VmTaskThrottlingDialog dialog = new VmTaskThrottlingDialog(parent,
				this.object);

		dialog.setVisible(true);
	}
}
