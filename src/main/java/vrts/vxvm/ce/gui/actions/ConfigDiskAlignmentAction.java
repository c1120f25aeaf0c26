/*
 * Configuration action that, when fired, creates and shows a new disk alignment dialog for the
 * VmObject stored at construction. The application's parent frame is the dialog's owner, and the
 * DISK_ALIGNMENT_ID resource text is the action's label.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmDiskAlignmentDialog;
import vrts.vxvm.util.objects2.VmObject;

public class ConfigDiskAlignmentAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	public ConfigDiskAlignmentAction(VmObject object) {
		super(VxVmCommon.resource.getText("DISK_ALIGNMENT_ID"));
		this.object = object;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		VmDiskAlignmentDialog dialog = new VmDiskAlignmentDialog(parent,
				this.object);

		// pop up the dialog
		dialog.setVisible(true);
	}
}
