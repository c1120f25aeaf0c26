/*
 * Opens VmReclaimSchedulerWizard in its scheduler form (last argument true) for the volumes whose
 * disks qualify for reclamation, and queues whatever the wizard produces. actionPerformed must run
 * before doOperation, which reads the wizard field. doOperation either configures and schedules
 * the wizard's VSS scheduler operation or queues its reclaim command directly. Each goes through
 * VmScheduler as an asynchronous task.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VmReclaimSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;

public class VolReclaimSchedulerAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	
	private Vector volumes = new Vector();

	VmReclaimSchedulerWizard wizard;

	public VolReclaimSchedulerAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("VOL_SHEDULER_RECLAIM_ID"));
		volumes.add(vol);
	}

	public VolReclaimSchedulerAction(Vector volumes) {
		super(VxVmCommon.resource.getText("VOL_SHEDULER_RECLAIM_ID"));
		this.volumes = volumes;
	}

	public void actionPerformed(ActionEvent e) {
		String title = VxVmCommon.getLocalizedDialogTitle("VmReclaimSchedulerWizard_TITLE_VOL2",
				((VmVolume)volumes.elementAt(0)).getIData());

		int wizardMode = 3;

		// Filtering happens before the wizard opens, so a list with no qualifying volume reaches
		// the wizard empty rather than being rejected here.
		Vector candidates = checkVolumesForReclaim(volumes);

		wizard = new VmReclaimSchedulerWizard(this, candidates, title, wizardMode, true);
		wizard.setVisible(true);

	}

	public final OperationResponse doOperation() throws XError {
		VmMiscReclaim cmd;
		VSSSnapshotScheduler schedOp;
		OperationResponse response = null;
		// The response is never assigned, so null is returned on either path.
		if (wizard.isShedule()) {
			schedOp = wizard.getVSSOp();
			configureOperation(schedOp);
			schedOp.setShowErrors(false);
			
			VmScheduler scheduler = new VmScheduler(schedOp);
			AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);

		} else {
			cmd = wizard.getReclaimOp();
			cmd.setShowErrors(false);
			
				VmScheduler scheduler = new VmScheduler(cmd);
				AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);


		}
		return response;
	}
	
	/**
	 * Check the thin provisioning status of the volume's disks. Returns the volumes
	 * that have at least one disk of thin provisioning type 2
	 */
	private Vector checkVolumesForReclaim(Vector volumes) {
		Vector returnVal =  new Vector();
		VmVolume tmpVol;
		VmDisk tmpDisk;
		Vector volDiskList;

		// Each volume is added at most once, in input order: the break leaves its disk loop at the
		// first disk of thin provisioning type 2.
		for (int i = 0; i < volumes.size(); i++) {
			tmpVol = (VmVolume) volumes.elementAt(i);
			volDiskList = tmpVol.getDisksForVolume();
			for (int j = 0; j < volDiskList.size(); j++) {
				tmpDisk = (VmDisk) volDiskList.elementAt(j);

				if (tmpDisk.getTPType() == 2) {
					returnVal.add(tmpVol);
					break;
				}

			}
		}

		return returnVal;
	}
}
