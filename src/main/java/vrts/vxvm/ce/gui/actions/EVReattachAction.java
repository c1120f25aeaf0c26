package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.EVSnapbackWizard;
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

/**
 * Action to reattach a selected Exchange object.  
 * The ACTION_ID is "EV_REATTACH_ID".
 * <p>
 * @see EVSnapbackWizard
 */
public class EVReattachAction extends VmDefaultTaskAction {

    /**
     * Constructs an EVReattachAction for a selected Copy on Write Storage 
     * object.
     * 
     * @param obj	Copy on Write storage object.
     */
    public EVReattachAction(IData obj) {
	super(VxVmCommon.resource.getText("EV_REATTACH_ID"));
	this.obj = obj;
    }

    /**
     * Creates and shows a snapback wizard for the selected object.
     *
     * @see EVSnapbackWizard
     */
    public final void actionPerformed(ActionEvent e) {
	// The wizard is stored because doOperation reads its snapback operation later.
	wizard = new EVSnapbackWizard(this, obj); 
	wizard.setVisible(true);
    }


    /** 
     * Schedules the snapback operation built by the wizard as an 
     * asynchronous task.
     * <p>
     * @throws XError  if operation cannot be completed. 
     * @see VSSSnapback
     */
    public OperationResponse doOperation() throws XError {
	OperationResponse response = null;
	// This requires actionPerformed to have run first; otherwise wizard is null.
	VSSSnapback op = wizard.getVSSOp();
	configureOperation(op);
	// Errors are not shown by the operation itself; the task callback receives the outcome.
	op.setShowErrors(false);
	VmScheduler scheduleTask = new VmScheduler(op);
	AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduleTask);
	// The task is only scheduled, so no response exists yet and null is always returned.
	return response;
    }

    /*--------------- Members --------------------*/
    private static final long serialVersionUID = 1L;

    private EVSnapbackWizard wizard;
    private IData obj;

}
