/*
 * Action that shows the SharePoint snapshot wizard in its immediate form and then schedules the
 * wizard's snapshot operation to run asynchronously. doOperation depends on the wizard stored by
 * actionPerformed, so the two must be called in that order. The scheduled-snapshot action uses the
 * same wizard class with the opposite flag.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.SPSnapshotWizard;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class SharePointSnapshotAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private SPSnapshotWizard wizard;
    private IData obj;

    public SharePointSnapshotAction(IData obj) {
        super(VxVmCommon.resource.getText("SP_SNAPSHOT_ID"));
        this.obj = obj;
    }

    public final void actionPerformed(ActionEvent e) {
        // The dialog title is looked up by its key and localized with obj.
        String title_string = VxVmCommon.getLocalizedDialogTitle("SPSnapshotWizard_TITLE", obj);
        // The false flag selects the one-off snapshot mode; SharePointSnapshotSchedulerAction
        // passes true.
        wizard = new SPSnapshotWizard(this, obj, title_string, false);
        wizard.setVisible(true);
    }

    public final OperationResponse doOperation() throws XError {
        OperationResponse response = null;
        // This throws a NullPointerException if actionPerformed has not yet created the wizard.
        VSSSqlSnapshot badOp = wizard.getVSSOp();
        badOp.setShowErrors(false);
        VmScheduler vmSch = new VmScheduler(badOp);
        VmTaskCallback callback = new VmTaskCallback();
        AsynchUtility.scheduleAsynchronousTask(callback, vmSch);
        // Always null, because the result is not waited for; the operation is only scheduled.
        return response;
    }

}
