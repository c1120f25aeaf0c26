/*
 * Closing page of the disk merge wizard. On Finish it reads the disks, target disk group and three
 * merge properties stored on the parent DiskMergeWizard. It packs them into a VmMiscDiskMerge
 * operation, hands that back to the wizard and runs the wizard's action. The page holds no merge
 * state of its own, so earlier pages must have set the group and properties before Finish is
 * pressed.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;

public class DiskMergePage3 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	String m_prevPage = null;
	DiskMergeWizard m_parentHandle;
	public static final String PAGE_ID = "DiskMergePage3";

	/* ---------------- Constructor () -------------------- */
	public DiskMergePage3 (DiskMergeWizard parentHandle, String pp, Vector disks1) {
	  super (parentHandle, pp, 2);
	  m_parentHandle = parentHandle;
	  setSkipButtonFlags(1);
	  setWelcomeMsg(VxVmCommon.resource.getText("DiskMergeWizard_CLOSING"));
	  setWaterMark(VxVmImages.MERGE_DISK_WATERMARK);
	  setWatermarkOverlayImage(VxVmImages.MERGE_DISK_WATERMARK_OVERLAY);
	}

	/**
	 * Hides the page only after the operation has been built and handed to the action.
	 */
	private void performOperation() throws Exception {
		mergeDiskAction();
		setVisible(false);
	} /* performOperation () */

	/** Put data into the Disk Merge Operation Object
	*
	*/
	public boolean mergeDiskAction() {
		Vector disks;
		VmDiskGroup disk_group;

		disks = m_parentHandle.getDisks();
		disk_group = m_parentHandle.getDiskGroup();
		Property cfgProp = m_parentHandle.getMergeCfgProp();
		Property nDmRidProp = m_parentHandle.getMergeNDmRidProp();
		Property dmRidsProp = m_parentHandle.getMergeDmRidsProp();
		try {
			// The first disk is both the object the operation is built on and part of the full
			// list set as daids, so the list needs at least one element.
			VmDisk disk = (VmDisk) disks.elementAt(0);

			// Prepare VmMiscDiskmerge Object
			VmMiscDiskMerge diskmergeOp = new
				VmMiscDiskMerge (disk);
			diskmergeOp.setDaids(disks);
			diskmergeOp.setTargetID(disk_group);
			diskmergeOp.setFLAG(0L);
			diskmergeOp.setMergeCfgProp(cfgProp);
			diskmergeOp.setMergeNDmRidProp(nDmRidProp);
			diskmergeOp.setMergeDmRidsProp(dmRidsProp);
			m_parentHandle.setDiskMergeOp(diskmergeOp);
			// Finally, call doOperation from the wizard's action
			m_parentHandle.getAction().doOperation();
		}
		catch (XError e) {
			return false;
		}
		return true;
	}

	// -------------------- Callback functions -----------------------

	public void actOnHelp () {
		VxVmCommon.showDocument("MergeForeignDiskDialog", m_parentHandle);
	} /* actOnHelp () */

	public void actOnFinish () {
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		try {
			performOperation ();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the wizard through the superclass cancel path whether or not the merge threw.
		super.actOnCancel();
	} /*actOnFinish ()*/
} /* class DiskMergePage3 */
