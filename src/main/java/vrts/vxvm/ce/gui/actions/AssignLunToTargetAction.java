/*
 * Task action that turns the selected IData into a LUN object once, at construction. Each time it
 * fires, it opens the dialog for assigning that LUN to a target, owned by the application's parent
 * frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.AssignLunToTargetDialog;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AssignLunToTargetAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private IData data = null;
	private VmLun lun;

	/**
	 * @param data
	 */
	public AssignLunToTargetAction(IData data) {
		super(VxVmCommon.resource.getText("ASSING_TO_TARGET"));

		this.data = data;
		// The LUN is built here rather than on each click. If the data is not of a LUN type, the
		// InvalidTypeException is only logged, lun stays null, and that null is what the dialog
		// later receives.
		try {
			this.lun = VmObjectFactory.createLun(this.data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		AssignLunToTargetDialog dialog = new AssignLunToTargetDialog(parent,
				this.lun);

		// show the dialog
		dialog.setVisible(true);
	}
}
