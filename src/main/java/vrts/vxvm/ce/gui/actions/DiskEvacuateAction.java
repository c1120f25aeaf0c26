/*
 * Lets the user evacuate a disk through a dialog, then runs the evacuation when the dialog calls
 * back. actionPerformed opens VmEvacuateDiskDialog for the first disk and passes it this action.
 * doOperation works only after that dialog exists: it takes the evacuation operation the dialog
 * built, runs it, and records the progress task when one is returned.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmEvacuateDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskEvacuate;
import vrts.vxvm.util.objects2.VmProgress;

public class DiskEvacuateAction
    extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
	private Vector disks = new Vector();
    /**
     * Set by actionPerformed and read by doOperation; it stays null until the dialog has been
     * opened.
     */
    protected VmEvacuateDiskDialog dialog;

    public DiskEvacuateAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("EVACUATE_ID"));
        disks.add(disk);
    }

    public DiskEvacuateAction(Vector disks) {
        super(VxVmCommon.resource.getText("EVACUATE_ID"));
        this.disks = disks;
    }

    public void actionPerformed(ActionEvent event) {

        VmDisk disk = (VmDisk)disks.elementAt(0);
        VBaseFrame par = (VBaseFrame) Environment.getParentFrame();
        dialog = new VmEvacuateDiskDialog(par, disk, this);
        dialog.setVisible(true);
    }


    public OperationResponse doOperation() throws XError {
        VmDiskEvacuate      op;

        op = dialog.getDiskEvacuateOp();
        OperationResponse resp = op.doOperation();
        VmProgress task2 = op.getTask();
        // A null task is not passed to setTask.
        if (task2 != null)
            setTask(task2);
        return resp;
    }
}
