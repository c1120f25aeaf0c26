/*
 * Action that shows a SharePoint prepare wizard for the given object and, in doOperation,
 * schedules the operation the wizard built to run asynchronously. actionPerformed has to run
 * before doOperation, because doOperation reads the wizard that actionPerformed stores. The wizard
 * is given this action as its owner.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.SPPrepareWizard;
import vrts.vxvm.util.objects2.VSSPrepare;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class SharePointPrepareAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private SPPrepareWizard wizard;
    private IData obj;

    public SharePointPrepareAction(IData obj) {
        super(VxVmCommon.resource.getText("SP_PREPARE_ID"));
        this.obj = obj;
    }

    public final void actionPerformed(ActionEvent e) {
        wizard = new SPPrepareWizard(this, obj);
        wizard.setVisible(true);
    }

    public final OperationResponse doOperation() throws XError {
        OperationResponse response = null;
        // The wizard field is null until actionPerformed has run, so calling doOperation earlier
        // throws a NullPointerException here.
        VSSPrepare badOp = wizard.getVSSOp();
        badOp.setShowErrors(false);
        VmScheduler vmSch = new VmScheduler(badOp);
        VmTaskCallback callback = new VmTaskCallback();
        AsynchUtility.scheduleAsynchronousTask(callback, vmSch);
        // Always returns null, because the task is only scheduled here and not waited for.
        return response;
    }

}
