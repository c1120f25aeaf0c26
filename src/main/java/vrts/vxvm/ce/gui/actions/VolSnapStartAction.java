/*
 * Checks whether a snapstart can proceed for the first volume. If it can, it opens a
 * SnapPrepareWizard for that volume's data with this action as owner; otherwise it warns that
 * there is no space. The space check is skipped when isSnapForMirror accepts the volume, and
 * otherwise isEnoughDisks must find a disk with free gaps. SnapStartCallback records the progress
 * task of a finished VmVolumeSnapstart through the outer action's setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapstartVolumeDialog;
import vrts.vxvm.ce.gui.wizards.SnapPrepareWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;
import javax.swing.JOptionPane;

public class VolSnapStartAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();
	VmSnapstartVolumeDialog dlg;
	SnapPrepareWizard wizard;

	VmVolume vol = null;

	public VolSnapStartAction(VmVolume v) {
		super(VxVmCommon.resource.getText("SNAPSTART_ID"));
		volumes.add(v);

	}

	public VolSnapStartAction(Vector v) {
		super(VxVmCommon.resource.getText("SNAPSTART_ID"));

		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {

		vol = (VmVolume) volumes.elementAt(0);
		boolean bDiskSpaceEnough;

		if (vol != null) {
			VBaseFrame mainWin = (VBaseFrame) Environment.getParentFrame();
			// Count passed to the no-space message; it is fixed at 1 because only the first volume
			// is checked.
			int totalvols = 1;

			bDiskSpaceEnough = isEnoughDisks();
			if (isSnapForMirror() == true) {
				// A volume that isSnapForMirror accepts needs no free-space check.
				bDiskSpaceEnough = true;
			} else {
				bDiskSpaceEnough = isEnoughDisks();
			}
			if (bDiskSpaceEnough == false) {
				VOptionPane.showMessageDialog(mainWin, VxVmCommon.resource.getUMIMessage(
						"VolumeSnapstartDialog_NO_SPACE_ID", totalvols),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
			} else {
				wizard = new SnapPrepareWizard(vol.getIData(), this);
				wizard.setVisible(true);
			}
		}
	}

	public boolean isSnapForMirror() {
		Vector nonsnaps;
		nonsnaps = vol.getNonSnapPlexes();
		int volType;
		volType = vol.getVolumeTypeInt();
		// Example: a single non-snap plex gives false. A null list does not return here and falls
		// through to the type test.
		if (nonsnaps != null && nonsnaps.size() < 2) {
			return (false);
		}

		// For type 2, at least one mirror is also required, so 3 non-snap plexes with 0 mirrors
		// still give false.
		if (volType == 2) {
			// Is a mirror volume. There should be at least one mirror
			if (vol.getNummirrors() < 1) {
				return (false);
			}
		}
		return (true);
	}

	private boolean isEnoughDisks() {
		VmDiskGroup dg = vol.getDiskGroup();
		Vector disks = new Vector();
		Vector selectedDisks = new Vector();
		// Without a disk group, disks stays empty and the method returns false.
		if (dg != null) {
			disks = dg.getDisks();
			selectedDisks = vol.getDisksForVolumeExcludeLog();
			// Candidates are the list getExcludedDisksLists returns for the group's disks and the
			// volume's non-log disks.
			disks = VxVmCommon.getExcludedDisksLists(disks, selectedDisks);

		}

		// collect the disks that still have free space
		Vector gaps;
		Vector disksWithSpace = new Vector();
		for (int i = 0; i < disks.size(); i++) {
			VmDisk d = (VmDisk) disks.elementAt(i);
			gaps = d.getGaps();
			// A disk counts as having space when getGaps returns a non-empty Vector, and one such
			// disk is enough.
			if (gaps != null && gaps.size() > 0) {
				disksWithSpace.addElement(d);
			}
		}
		if (disksWithSpace.size() == 0) {
			return false;
		}
		return true;
	}

	class SnapStartCallback extends VmTaskCallback {

		public void taskCompleted(Object opr, Exception exc, Object sid) {
			super.taskCompleted(opr, exc, sid);
			// Expects the sid passed to taskCompleted to be the VmVolumeSnapstart operation; any
			// other type throws ClassCastException.
			VmVolumeSnapstart op = (VmVolumeSnapstart) sid;
			VmProgress vmInfo = op.getTask();
			if (vmInfo != null)
				VolSnapStartAction.this.setTask(vmInfo);
		}
	}
}
