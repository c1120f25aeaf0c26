/*
 * Runs thin-provisioning space reclamation on volumes, either now or on a schedule, through
 * VmReclaimSchedulerWizard. actionPerformed filters the volumes down to reclaim candidates and
 * opens the wizard with its last argument false, passing this action. doOperation needs that
 * wizard to exist. It then queues either the wizard's scheduler operation or its reclaim command
 * as an asynchronous task.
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

public class VolReclaimAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private Vector volumes = new Vector();

	VmReclaimSchedulerWizard wizard;

	public VolReclaimAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("VOL_RECLAIM_ID"));
		volumes.add(vol);
	}

	public VolReclaimAction(Vector volumes) {
		super(VxVmCommon.resource.getText("VOL_RECLAIM_ID"));
		this.volumes = volumes;
	}

	public void actionPerformed(ActionEvent e) {
		// The title comes from the first volume of the unfiltered list, so the list must be
		// non-empty even if that volume is later filtered out.
		String title = VxVmCommon.getLocalizedDialogTitle("VmReclaimSchedulerWizard_TITLE_VOL2",
				((VmVolume)volumes.elementAt(0)).getIData());

		int wizardMode = 3;

		Vector candidates = checkVolumesForReclaim(volumes);

		wizard = new VmReclaimSchedulerWizard(this, candidates, title, wizardMode, false);
		wizard.setVisible(true);

	}

	public final OperationResponse doOperation() throws XError {
		VmMiscReclaim cmd;
		VSSSnapshotScheduler schedOp;
		OperationResponse response = null;
		// Only the scheduled path calls configureOperation; the returned response stays null on
		// both paths.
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

		for (int i = 0; i < volumes.size(); i++) {
			tmpVol = (VmVolume) volumes.elementAt(i);
			volDiskList = tmpVol.getDisksForVolume();
			for (int j = 0; j < volDiskList.size(); j++) {
				tmpDisk = (VmDisk) volDiskList.elementAt(j);

				// For example, disks of types 1, 2, 2 add the volume once, at the first 2, because
				// of the break; a volume with only type 1 disks, or with no disks, is left out.
				if (tmpDisk.getTPType() == 2) {
					returnVal.add(tmpVol);
					break;
				}

			}
		}

		return returnVal;
	}
}
