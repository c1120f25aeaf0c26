package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmJoinSubdiskDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskJoin;

/**
 * The SubDiskJoinAction class is an Action that is triggered when the JoinSubDisk Menu is selected.
 */
public class SubDiskJoinAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private Vector diskVector = new Vector();
    VmJoinSubdiskDialog dlg;

    /**
     * Constructor
     * 
     * @param subdisk The subdisk to be joined on.
     */
    public SubDiskJoinAction(VmSubdisk subdisk) {
        // invoke super constructor
        super(VxVmCommon.resource.getText("JOIN_ID"));
        // add subdisk in first position of the vector
        diskVector.add(subdisk);
    }

    /**
     * Constructor
     * 
     * @param subVector The vector of subdisks to be joined on.
     */
    public SubDiskJoinAction(Vector subVector) {
        // invoke super constructor
        super(VxVmCommon.resource.getText("JOIN_ID"));
        // The caller's vector is stored as is, not copied, and may be null; actionPerformed checks
        // for null.
        diskVector = subVector;
    }

    /**
     * This function is the action that will be invoked if
     * <ul>
     * <li>the "JoinSubDisk" is triggered
     * <li>there is a valid vector of subdisks to join
     * </ul>
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Only null is guarded; an empty vector still opens the dialog.
        if (diskVector != null) {
            VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
            dlg = new VmJoinSubdiskDialog(parentFrame, diskVector, this);
            dlg.setVisible(true);
        }
    }

    /**
     * This function will actually join a subdisk to a disk.
     * 
     * @return OperationResponse
     * @throws XError
     */
    public OperationResponse doOperation() throws XError {
        // get the subdiskjoin operation
        VmSubdiskJoin subDiskJoin = dlg.getJoinSubdiskOp();
        // configure the operation
        configureOperation(subDiskJoin);
        // perform the operation
        OperationResponse response = subDiskJoin.doOperation();
        // if there is a task
        VmProgress task = subDiskJoin.getTask();
        // set the setTask
        if (task != null) {
            // The task is recorded only when the operation produced one, so progress can be
            // tracked for long joins.
            setTask(task);
        }
        // return the response
        return (response);
    }

}
