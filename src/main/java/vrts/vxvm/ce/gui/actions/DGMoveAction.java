/*
 * Moves a disk group using a dialog built for the first group in the list; doOperation reads the
 * move operation from that dialog, so actionPerformed must run first. Unlike the create and join
 * actions, doOperation runs the move on the calling thread and returns its response, then records
 * any task.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmMoveDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;
import vrts.vxvm.util.objects2.VmProgress;

public class DGMoveAction extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();
	private VmMoveDiskGroupDialog dialog;

	/**
	 * 
	 * @param dg
	 *            Diskgroup that will be targeted for the Move operation.
	 */
	public DGMoveAction(VmDiskGroup dg) {
		super(VxVmCommon.resource.getText("DISK_GROUP_MOVE_ID"));
		diskgroups.add(dg);
	}

	/**
	 * 
	 * @param dgs
	 *            DiskGroups that will be targeted for the Move operation.
	 */
	public DGMoveAction(Vector dgs) {
		super(VxVmCommon.resource.getText("DISK_GROUP_MOVE_ID"));
		diskgroups = dgs;
	}

	public void actionPerformed(ActionEvent ae) {

		VmDiskGroup toMoveDG = (VmDiskGroup) diskgroups.elementAt(0);
		// A null first element opens no dialog, leaving the dialog field unset.
		if (toMoveDG != null) {
		  VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
		  dialog = new VmMoveDiskGroupDialog(frame,toMoveDG,this);
		  dialog.setVisible(true);
		}

	}// actionPerformed

	public OperationResponse doOperation()
			throws XError {

		VmDiskGroupMove diskMoveOp = dialog.getDiskGroupMoveOp();

		configureOperation(diskMoveOp);

		diskMoveOp.setAsynchronous(false);
		// Blocks until the move returns; the task is read only afterwards.
		OperationResponse response = diskMoveOp.doOperation();
		VmProgress progress = diskMoveOp.getTask();
		if (progress != null) {
			this.setTask(progress);
		}
		return response;
	} // do Op

}
