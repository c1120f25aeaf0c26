/*
 * Opens the unrelocate-disk dialog for one disk group and runs the operation that dialog builds,
 * synchronously or asynchronously depending on the group's OS type. doOperation reads the dialog
 * field that actionPerformed sets, so actionPerformed must come first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmUnrelocateDiskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk;
import vrts.vxvm.util.objects2.VmProgress;

public class DGUnrelocateDiskAction
    extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    protected VmDiskGroup diskGroup;
    protected VmUnrelocateDiskDialog dialog;

    public DGUnrelocateDiskAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("UNRELOCATE_DISK_ID"));
	this.diskGroup = dg;
    }

    public void actionPerformed(ActionEvent e) {
	VBaseFrame pframe = (VBaseFrame) Environment.getParentFrame();

	dialog = new VmUnrelocateDiskDialog(pframe, diskGroup, this);
	// When the dialog reports bNoOp, it is hidden and disposed without ever being shown.
	if (! dialog.bNoOp) {
	    // A null argument centres the dialog on the screen.
	    dialog.setLocationRelativeTo(null);
	    dialog.setVisible(true);
	} else {
	    dialog.setVisible(false);
	    dialog.dispose();
	}
    }

    public OperationResponse doOperation()
        throws XError {
        OperationResponse response;

	VmDiskGroupUnrelocate_disk op = dialog.getUnrelocateDiskOp();
        configureOperation(op);
        // OS type 0 makes the operation synchronous, and any other value makes it asynchronous. In
        // both cases a progress task is recorded below if the operation returns one.
        if (VxVmLibCommon.getOSType(diskGroup.getIData()) == 0)
	    op.setAsynchronous(false);
	else
            op.setAsynchronous(true);
        response = op.doOperation();

	VmProgress task = op.getTask();
	if (task != null) {
	    setTask(task);
	}
	return response;
    }
}
