/*
 * Takes a COW snapshot of one or more volumes through VolCowSnapShotWizard. actionPerformed opens
 * the wizard with the volume list and this action. doOperation then takes the wizard's
 * multi-volume snapshot operation, configures it, turns off its own error display and schedules it
 * to run asynchronously. doOperation returns null at once, before the scheduled task finishes.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VolCowSnapShotWizard;
import vrts.vxvm.util.objects2.VSSCowMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowMultiSnapShotAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private Vector volumes = new Vector();

    /**
     * Set by actionPerformed, and doOperation reads the operation from it, so actionPerformed must
     * run first.
     */
    VolCowSnapShotWizard wizard;
    public VolCowMultiSnapShotAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("VOL_COW_SNAPSHOT_ID"));
	volumes.add(volume);
    }

    public VolCowMultiSnapShotAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("VOL_COW_SNAPSHOT_ID"));
        this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	wizard = new VolCowSnapShotWizard(volumes, this);
	wizard.setVisible(true);
    }

    public OperationResponse doOperation() throws XError
    {
	OperationResponse response = null;
	VSSCowMultiVolumeSnapShot multiVolSnapshotOp = wizard.getVSSOp();
	configureOperation(multiVolSnapshotOp);
	multiVolSnapshotOp.setShowErrors(false);
	VmScheduler sched = new VmScheduler(multiVolSnapshotOp);
	VmTaskCallback testCallback = new VmTaskCallback();
	// Scheduling returns without waiting for the task, which is why response is still null below.
	AsynchUtility.scheduleAsynchronousTask(testCallback, sched);

	return response;
      }
}
