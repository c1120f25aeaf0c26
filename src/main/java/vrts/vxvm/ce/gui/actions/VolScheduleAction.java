package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VolScheduleWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The <code>VolScheduleAction</code> see wizard for details. 
 *
 *
 */
public class VolScheduleAction extends VmDefaultTaskAction
{

    private static final long serialVersionUID = 1L;

    
    private Vector volumes = new Vector();


    /**
     * Constructs a schedule action for the specified volume
     */
    public VolScheduleAction(VmVolume volume) {
	super(VxVmCommon.resource.getText("SCHEDULE_ID"));
	volumes.add(volume);
    }

    /**
     * Constructs a schedule action for the specified volumes
     */
    public VolScheduleAction(Vector volumes) {
	super(VxVmCommon.resource.getText("SCHEDULE_ID"));
	this.volumes = volumes;
    }

    /**
     * Shows the schedule wizard
     */
    public void actionPerformed(ActionEvent e) {
        wizard = new VolScheduleWizard(volumes, this);
        wizard.setVisible(true);
	
    }


    /**
     * Schedules the snapshot operation built by the wizard 
     * as an asynchronous task
     */
    public OperationResponse doOperation() throws XError {
	OperationResponse response = null;

	VSSSnapshotScheduler vOp = wizard.getVSSOp();
	configureOperation(vOp);
	// Errors are not shown here because the task runs in the background.
	vOp.setShowErrors(false);	
	VmScheduler vStask = new VmScheduler(vOp);
	VmTaskCallback task = new VmTaskCallback();
	// Scheduling returns at once, so the caller always gets null, never the result of the task.
	AsynchUtility.scheduleAsynchronousTask(task, vStask);
	return response;
    }


    /**
     * Set in actionPerformed and read by doOperation, so the wizard must have been shown first.
     */
    VolScheduleWizard wizard;
}
