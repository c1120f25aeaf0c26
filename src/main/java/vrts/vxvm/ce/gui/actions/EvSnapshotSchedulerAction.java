package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.EVSnapshotSchedulerWizard;
import vrts.vxvm.util.objects2.EvSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

/**
 * Action to schedule snapshots of a selected Exchange object. 
 * The ACTION_ID is "EV_SCHEDULE_SNAPSHOT_ID".
 * <p>
 * @see EVSnapshotSchedulerWizard
 */
public class EvSnapshotSchedulerAction extends VmDefaultTaskAction {

    /**
     * Constructs an EvSnapshotSchedulerAction for a selected Copy on Write 
     * storage object.
     * 
     * @param obj	Copy on Write storage object.
     */
    public EvSnapshotSchedulerAction(IData obj) {
	super(VxVmCommon.resource.getText("EV_SCHEDULE_SNAPSHOT_ID"));
	this.obj = obj;
    }

    /**
     * The wizard is stored for doOperation to read its scheduler operation.
     */
    public final void actionPerformed(ActionEvent e) {
	wizard = new EVSnapshotSchedulerWizard(this, obj); 
	wizard.setVisible(true);
    }

    /** 
     * Creates a snapshot scheduler task for a given snapshot wizard and sends
     * to the server for scheduling the snapshot operation.
     * <p>
     * @throws XError  if operation cannot be completed. 
     * @see EvSnapshotScheduler
     */
    public final OperationResponse doOperation() throws XError {
	OperationResponse response = null;
	// The result is an EvSnapshotScheduler even though the getter's name mentions VSS.
	EvSnapshotScheduler op = wizard.getVSSOp();
	configureOperation(op);
	// Errors are left to the task callback rather than shown by the operation.
	op.setShowErrors(false);
	VmScheduler scheduleTask = new VmScheduler(op);
	AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), 
	    scheduleTask);
	// Scheduling is asynchronous, so null is always returned.
	return response;
    }

    /*------------------ Members ------------------------*/
    private static final long serialVersionUID = 1L;

    private EVSnapshotSchedulerWizard wizard;
    private IData obj;
}
