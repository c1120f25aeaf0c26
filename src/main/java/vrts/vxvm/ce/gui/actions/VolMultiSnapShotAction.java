/*
 * Takes snapshots of one or more volumes through VolSnapShotWizard, which is handed this action.
 * actionPerformed must run first because doOperation reads the wizard field it sets. doOperation
 * takes a prepared operation from the wizard, configures it, turns off its error display and hands
 * it to an asynchronous scheduler.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VolSnapShotWizard;
import vrts.vxvm.util.objects2.VSSMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

public class VolMultiSnapShotAction extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;

	private Vector volumes = new Vector();
	VolSnapShotWizard wizard;


	public VolMultiSnapShotAction(Vector volumes) {
		super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
		this.volumes = volumes;
	}

	public VolMultiSnapShotAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
		volumes.add(vol); // add to vector for uniform implimentation
	}


	public void actionPerformed(ActionEvent e) {


		wizard = new VolSnapShotWizard(volumes, this);
		wizard.setVisible(true);
	}

	/**
	 * The operation runs later as a background task, and response is never assigned, so this
	 * always returns null.
	 */
	public OperationResponse doOperation() throws XError {
		VmMultiVolumeSnapShot vmOp;
		VSSMultiVolumeSnapShot vssOp;
		OperationResponse response = null;
		// 1 selects the VSS snapshot mode
		if(wizard.getVSSmode() == 1L) {
			Bug.log("++++doOperation VSS");
			vssOp = wizard.getVSSOp();
			configureOperation(vssOp);
			vssOp.setShowErrors(false);
			// schedule op
			VmScheduler scheduler = new VmScheduler(vssOp);
			AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);
		}
		else {
			Bug.log("++++doOperation VM");
			vmOp = wizard.getVmOp();
			configureOperation(vmOp);
			vmOp.setShowErrors(false);
			// schedule op
			VmScheduler scheduler = new VmScheduler(vmOp);
			AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);

		}

		return response;
	}



}
