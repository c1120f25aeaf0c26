package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmSplitSubdiskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Menu action that opens the split-subdisk dialog and later runs the split operation that the
 * dialog builds.
 */
public class SubDiskSplitAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    VmSubdisk subDisk;
    VmSplitSubdiskDialog dlg;

    /**
     * Constructor takes a VmSubDisk
     * 
     * @param subdisk
     *            The subdisk for the action
     */
    public SubDiskSplitAction(VmSubdisk subdisk) {
        super(VxVmCommon.resource.getText("SPLIT_ID"));
        subDisk = subdisk;
    }

    /**
     * Called when the menu selection is made
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        dlg = new VmSplitSubdiskDialog(parentFrame, subDisk, this);
        dlg.setVisible(true);
    }

    /**
     * Perform the operation called from the dialog
     * 
     * @return The OperationResponse from the dialog.
     */
    public OperationResponse doOperation() throws XError {
        // Relies on actionPerformed having created dlg first; if doOperation is reached before the
        // dialog exists, dlg is null here.
        VmOperation vmOp = dlg.getSplitSubdiskOp();
        configureOperation(vmOp);
        OperationResponse resp = vmOp.doOperation();

        // A task is recorded only when the operation reports one, so an operation with no progress
        // object leaves any earlier task in place.
        VmProgress task = vmOp.getTask();
        if (task != null) {
            setTask(task);
        }
        return resp;
    }

}
