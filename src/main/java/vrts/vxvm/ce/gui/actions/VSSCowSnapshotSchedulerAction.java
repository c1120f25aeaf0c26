package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSCowSnapshotSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

/**
 * Scheduler for create snapshot menu item action.
 * 
 */

public class VSSCowSnapshotSchedulerAction extends VmDefaultTaskAction {

    /**
     * doOperation reads the wizard, so it has to be called only after actionPerformed has created
     * it.
     */
    private static final long serialVersionUID = 1L;
    private VSSCowSnapshotSchedulerWizard wizard;
    private IData obj;

    /**
     * Constructor takes the selected object
     * 
     * @param obj
     *            The object to be snapshotted
     */
    public VSSCowSnapshotSchedulerAction(IData obj) {
        super(VxVmCommon.resource.getText("VSS_COW_SCHEDULE_SNAPSHOT_ID"));
        this.obj = obj;
    }

    /**
     * Called when the menu selection is made
     * 
     * @param the
     *            event
     */

    public final void actionPerformed(ActionEvent e) {
        wizard = new VSSCowSnapshotSchedulerWizard(this, obj);
        wizard.setVisible(true);
    }

    /**
     * asynchronous call made from the wizards
     * 
     * @return The OperationResponse from the wizards.
     */
    public final OperationResponse doOperation() throws XError {
        // The method returns null in every case, since the scheduling runs in the background.
        OperationResponse resp = null;
        VSSSnapshotScheduler vssOp = wizard.getVSSOp();
        configureOperation(vssOp);
        // The operation does not display its own errors while it runs through the scheduler.
        vssOp.setShowErrors(false);
        VmScheduler scheduler = new VmScheduler(vssOp);
        VmTaskCallback vsc = new VmTaskCallback();
        // Schedules the task without waiting for it to finish, so its result arrives only through
        // the callback.
        AsynchUtility.scheduleAsynchronousTask(vsc, scheduler);
        return resp;
    }

}
