/*
 * Action that opens the SharePoint snapshot wizard in schedule mode and then, in doOperation,
 * schedules the wizard's scheduler operation asynchronously. The wizard field is set only by
 * actionPerformed, so doOperation must follow it. This class differs from the immediate snapshot
 * action in three ways: the title key, the flag, and the operation it reads back.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.SPSnapshotWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class SharePointSnapshotSchedulerAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private SPSnapshotWizard wizard;
    private IData obj;

    public SharePointSnapshotSchedulerAction(IData obj) {
        super(VxVmCommon.resource.getText("SP_SCHEDULE_SNAPSHOT_ID"));
        this.obj = obj;
    }

    public final void actionPerformed(ActionEvent e) {
        String title_string = VxVmCommon.getLocalizedDialogTitle("SPSnapshotWizard_SCHEDULE_TITLE",
                obj);
        // Passing true puts the shared wizard class into its scheduling mode.
        wizard = new SPSnapshotWizard(this, obj, title_string, true);
        wizard.setVisible(true);
    }

    public final OperationResponse doOperation() throws XError {
        OperationResponse response = null;
        // Reads getSchedulerOp, not the getVSSOp used for one-off snapshots.
        VSSSnapshotScheduler badOp = wizard.getSchedulerOp();
        badOp.setShowErrors(false);
        VmScheduler vmSch = new VmScheduler(badOp);
        VmTaskCallback callback = new VmTaskCallback();
        AsynchUtility.scheduleAsynchronousTask(callback, vmSch);
        // Always null, because the task is only scheduled and not awaited.
        return response;
    }

}
