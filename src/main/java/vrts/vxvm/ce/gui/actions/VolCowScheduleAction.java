/*
 * Schedules COW snapshots for one or more volumes through VolCowScheduleWizard. actionPerformed
 * opens the wizard with the volume list and this action. doOperation takes the wizard's
 * VSSSnapshotScheduler operation, configures it, turns off its error display and hands it to
 * VmScheduler for asynchronous execution. It then returns null without waiting.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VolCowScheduleWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowScheduleAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private Vector volumes = new Vector();

    /**
     * Assigned only in actionPerformed, and doOperation reads the operation from it.
     */
    VolCowScheduleWizard wizard;
    public VolCowScheduleAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("VOL_COW_Schedule_ID"));
	volumes.add(volume);
    }

    public VolCowScheduleAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("VOL_COW_Schedule_ID"));
        this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	wizard = new VolCowScheduleWizard(volumes, this);
	wizard.setVisible(true);
    }

    public OperationResponse doOperation() throws XError
    {
	OperationResponse response = null;
	VSSSnapshotScheduler scheduleOp = wizard.getVSSOp();
	configureOperation(scheduleOp);
	scheduleOp.setShowErrors(false);
	VmScheduler sched = new VmScheduler(scheduleOp);
	VmTaskCallback testCallback = new VmTaskCallback();
	// The call returns before the task completes, so no response is available to return.
	AsynchUtility.scheduleAsynchronousTask(testCallback, sched);

	return response;
    }


}
