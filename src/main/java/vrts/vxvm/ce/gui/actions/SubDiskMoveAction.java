package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmMoveSubdiskDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;

/**
 * The SubDiskMoveAction class is an Action that is triggered when the MoveSubDisk Menu is selected.
 */
public class SubDiskMoveAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private Vector sdVector = new Vector();
    VmMoveSubdiskDialog dlg;

    /**
     * Constructor
     * 
     * @param subdisk subdisk to be moved
     */
    public SubDiskMoveAction(VmSubdisk subdisk) {
        // invoke super constructor
        super(VxVmCommon.resource.getText("MOVE_ID"));
        // add subdisk in first position of the vector
        sdVector.add(subdisk);
    }

    /**
     * Constructor
     * 
     * @param diskVector vector of subdisks to be moved
     */
    public SubDiskMoveAction(Vector diskVector) {
        // invoke super constructor
        super(VxVmCommon.resource.getText("MOVE_ID"));
        // store the vector
        sdVector = diskVector;
    }

    /**
     * This function is the action that will be invoked if
     * <ul>
     * <li>the "MoveSubDisk" is triggered
     * <li>there is a subdisk to move
     * </ul>
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        if (sdVector != null) {
            // Only the first subdisk is moved; an empty vector throws here because only null is
            // checked.
            VmSubdisk subdisk = (VmSubdisk) sdVector.elementAt(0);
            VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
            dlg = new VmMoveSubdiskDialog(parentFrame, subdisk, this);
            dlg.setVisible(true);
        }
    }

    /**
     * This function is the action that causes the subdisk to be moved and can be invoked either by
     * the action or directly.
     * 
     * @return OperationResponse
     * @throws XError
     */
    public OperationResponse doOperation() throws XError {
        // doOperation depends on dlg, which exists only after actionPerformed has opened the
        // dialog.
        VmSubdisk subdisk = (VmSubdisk) sdVector.elementAt(0);
        VmSubdiskMove subdiskMove = dlg.getMoveSubdiskOp();
        // check if the operation will be synchronous or asynchronous
        if (VxVmCommon.getOSType(subdisk) != 0) {
            subdiskMove.setAsynchronous(true);
        }
        // configure the operation
        configureOperation(subdiskMove);
        // perform the operation
        OperationResponse response = subdiskMove.doOperation();
        // if there is a task
        VmProgress task = subdiskMove.getTask();
        // set the setTask
        if (task != null) {
            // The task is recorded only when one exists, so progress can be tracked for
            // asynchronous moves.
            setTask(task);
        }
        // return the response
        return (response);
    }

}
