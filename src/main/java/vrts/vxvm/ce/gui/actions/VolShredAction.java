/*
 * Shreds one or more volumes in three steps. actionPerformed opens a shred dialog for the first
 * volume and hands this action to it. performShred then reads the chosen algorithm and asks the
 * user to confirm. shredVolumes runs one destroy operation for each volume that was confirmed. The
 * algorithm is kept in nAlgorithm and applied to every operation, and any progress task an
 * operation reports is registered through setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmVolumeShredDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class VolShredAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private Vector volumes = new Vector();

	protected VmVolumeShredDialog dialog;
	/**
	 * Shred algorithm that performShred copies from the dialog and sets as the shred type of each
	 * destroy operation; it stays 0 until performShred runs.
	 */
	int nAlgorithm = 0;

	/**
	 * Tells the Action to shred the given volumes.
	 * 
	 * @param v
	 *            the volume object that is to be shredded
	 */
	public VolShredAction(VmVolume v) {
		super(VxVmCommon.resource.getText("VOL_SHRED_ID"));
		volumes.add(v);

	}

	/**
	 * Tells the Action to shred the given volumes.
	 * 
	 * @param v
	 *            the volume objects that are to be shredded
	 */
	public VolShredAction(Vector v) {
		super(VxVmCommon.resource.getText("VOL_SHRED_ID"));
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		// Only the first volume seeds the dialog, and an empty Vector makes elementAt(0) throw.
		VmVolume v = (VmVolume) volumes.elementAt(0);
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		dialog = new VmVolumeShredDialog(parent, v, this);
		dialog.setVisible(true);
	}

	public void performShred() {
		// Reads the dialog that actionPerformed created, so actionPerformed must have run first.
		nAlgorithm = dialog.getAlgorithm();

		int nTPCount = 0;
		String title = VxVmCommon.getLocalizedDialogTitle("VOL_SHRED_ID",
				((VmVolume) volumes.elementAt(0)).getIData());
		String singleMsg = VxVmCommon.resource.getText("SHRED_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("MULTI_SHRED_MSG_ID");
		Vector selVolForInfo = new Vector();
		// One volume with a TP disk is enough to switch both messages. For volumes A (no TP disk)
		// and B (TP disk), the loop stops at B and the TP variants are used for the whole query.
		for (int i = 0; i < volumes.size(); i++) {
			if (((VmVolume) volumes.elementAt(i)).isVolumeHasTPDisk() == true) {
				nTPCount = 1;
				break;
			}
		}
		if (nTPCount != 0) {
			singleMsg = VxVmCommon.resource.getText("TP_SHRED_MSG_ID");
			multiMsg = VxVmCommon.resource.getText("TP_MULTI_SHRED_MSG_ID");
		}
		QueryConfirmation makeQuery = new QueryConfirmation(title, singleMsg,
				multiMsg, volumes);
		selVolForInfo = makeQuery.makeQuery();
		// A null result from the query shreds nothing.
		if (selVolForInfo != null) {
			shredVolumes(selVolForInfo);
		}
	}

	/**
	 * Perform the volume shred.
	 * 
	 * @param shredVols
	 *            Volume objects that are to be shredded
	 * 
	 */
	public void shredVolumes(Vector shredVols) {
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		for (int i = 0; i < shredVols.size(); i++) {
			VmVolume vol = ((VmVolume) (shredVols.elementAt(i)));
			// Each volume gets its own destroy operation, configured here before shredVolume adds
			// the shred settings.
			VmMiscDestroy misc = new VmMiscDestroy(vol);
			configureOperation(misc);
			shredVolume(misc, vol, parent);
		}
	}

	public void shredVolume(VmMiscDestroy operation, VmVolume vol,
			VBaseFrame parent) {
		try {
			operation.setShred(true);
			operation.setShredType(nAlgorithm);
			// An opened volume needs an explicit yes to a force prompt. Any other answer returns
			// before doOperation and skips only this volume; the loop in shredVolumes carries on
			// with the next one.
			if (vol.isVolumeOpened()) {
				Object[] volNames = { vol.getName() };

				int option = VOptionPane.showConfirmDialog(parent,
						MessageFormat.format(VxVmCommon.resource
								.getText("FORCE_OPERATION_ID"), volNames),
						VxVmCommon
								.getLocalizedDialogTitle(
										"VOL_SHRED_ID",
										((VmVolume) volumes.elementAt(0))
												.getIData()),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);

				if (!(option == JOptionPane.YES_OPTION)) {
					return;
				}
				operation.setParameter("force", true);
				operation.doOperation();
				VmProgress task = operation.getTask();
				if (task != null) {
					setTask(task);
				}
			} else {
				operation.doOperation();
				VmProgress task = operation.getTask();
				if (task != null) {
					setTask(task);
				}
			}

		} catch (XError e) {
			// A failing operation is logged, not shown to the user, and the loop in shredVolumes
			// continues.
			Bug.log(e);
		}
	}

}
