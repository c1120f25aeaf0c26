/*
 * Provides the disk-assignment and file-system row of the create-volume wizard, where the user
 * picks disks and, on OS type 0, a drive letter or path and a file system. Each button press opens
 * a dialog, copies what it returns into this panel's fields and passes the disk selection and disk
 * count to the parent VolumeDataImplementer. A non-zero OSType uses the storage dialog, which also
 * returns include and exclude lists, mirror and stripe spans and an ordered flag. OS type 0 uses
 * the simpler disk dialog. The drive-letter and file-system dialogs built by Add FS are kept so
 * the parent can later read their property sets and run their OK actions.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmCreateVolumeDiskFsPanel extends VContentPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	IData currentObject;
	int blockSize = 512;
	/**
	 * 0 selects the disk dialog and enables the drive-letter and file-system dialogs; any other
	 * value selects the storage dialog and checks for file system types.
	 */
	int OSType = 1;
	/**
	 * Holds the caller's Vector itself, so reset, which empties it in place, also empties the
	 * caller's copy.
	 */
	Vector selDisks = new Vector();
	private VButton addDisk, addFS;
	private VLabel assignDisks;
	private VoTextArea addFS_TextArea;

	private VolumeDataImplementer parent;
	private int assignOption = 0;

	private VmChangeDriveLetterPathDialog dlpDlg;
	private VmNewVolumeFSWindowsDialog cfsDlg;
	private VmSelectDiskDialog sdDlg;
	private VmSelectStorageDialog ssDlg;

	// new Vectors for enhanced dynamic storage
	private Vector includedStorage = new Vector();
	private Vector excludedStorage = new Vector();
	boolean ordered = false;
	/**
	 * These defaults are restored when the user picks auto-select, and they are sent to the
	 * storage dialog only when disks are already selected.
	 */
	int mirrorAcross = 200, stripeAcross = 100;

	public VmCreateVolumeDiskFsPanel(IData currentObject,
			VolumeDataImplementer parent, Vector selDisks, int OSType,
			int blockSize) {
		setBorder(new EmptyBorder(new Insets(8, 5, 0, 0)));
		this.currentObject = currentObject;
		this.selDisks = selDisks;
		this.parent = parent;
		this.OSType = OSType;
		this.blockSize = blockSize;

		this.addDisk = new VButton();
		addDisk.setText(VxVmCommon.resource.getText("ASSIGN_DISKS_ID"));
		addDisk.addActionListener(this);
		addDisk.setActionButtonParticipation(true);

		addDisk.setDefaultCapable(false);
		setConstraints(0, 0, 1, 1, 1.0, 0.0, 17, 0, VGuiGlobals.emptyInsets, 0,
				0);
		add(addDisk);

		assignDisks = new VLabel();
		setConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 2, new Insets(4, 2, 0, 0), 0,
				0);
		// Runs before the label is added, so any disks passed in show as soon as the panel
		// appears.
		setAssignDisks(selDisks);
		add(assignDisks);

		addFS = new VButton();
		addFS.setText(VxVmCommon.resource.getText("AddDiskFSPanel_ADD_FS"));
		addFS.addActionListener(this);
		addFS.setActionButtonParticipation(true);

		addFS.setDefaultCapable(false);
		setConstraints(0, 1, 1, 1, 1.0, 0.0, 17, 0, VGuiGlobals.emptyInsets, 0,
				0);
		add(addFS);

		// disable "Add FS" button if no file system type is available
		if (this.OSType != 0) {
			Vector fs_types = VxVmCommon.getObjects(currentObject,
					"vrts_fs_type");
			if ((fs_types == null) || (fs_types.size() == 0)) {
				addFS.setEnabled(false);
			}
		}

		// text area is never added to the panel; it only holds the file system text
		this.addFS_TextArea = new VoTextArea("", 2, 30);
		addFS_TextArea.setEditable(false);

	}

	public void setFocusOnTextArea(boolean focus) {

	}

	/**
	 * Drops both cached selection dialogs, so the next Assign Disks press builds a new one.
	 */
	public void reset() {
		assignDisks.setText("");
		addFS_TextArea.setText("");
		selDisks.removeAllElements();
		sdDlg = null;
		ssDlg = null;
	}

	public String getAssignDisks() {
		return assignDisks.getText();
	}

	/**
	 * Builds the prefix, a space, then each disk name followed by a space; text over 70 characters
	 * is cut to 65 with " ..." added, so an 80-character text becomes 69 characters.
	 */
	public void setAssignDisks(Vector selDisks) {
		String assignDisksText = "";
		if (selDisks.size() > 0) {
			StringBuffer assignDisksBuffer = new StringBuffer(
					VxVmCommon.resource
							.getText("VmCreateVolumeDiskFsPanel_SELDISKS"));
			assignDisksBuffer.append(" ");
			for (int i = 0; i < selDisks.size(); i++) {
				assignDisksBuffer.append(((VmDisk) selDisks.elementAt(i))
						.getName()).append(" ");
			}
			assignDisksText = assignDisksBuffer.toString();
			if (assignDisksText.length() > 70) {
				assignDisksText = assignDisksText.substring(0, 65) + " ...";
			}
		}

		this.assignDisks.setText(assignDisksText);
	}

	public String getAddFSText() {
		return addFS_TextArea.getText();
	}

	public void setAddFSText(String addFSText) {
		addFS_TextArea.setText(addFSText);
	}

	/**
	 * The parent gets the same Vector reference, so later changes to it are seen by both.
	 */
	public void setSelDisks(Vector selDisks) {
		this.selDisks = selDisks;
		parent.setSelectedDisk(this.selDisks);
	}

	public Vector getSelDisks() {
		return selDisks;
	}

	public Vector getIncludedStorage() {
		return this.includedStorage;
	}

	public Vector getExcludedStorage() {
		return this.excludedStorage;
	}

	public int getMirrorAcross() {
		return this.mirrorAcross;
	}

	public int getStripeAcross() {
		return this.stripeAcross;
	}

	public boolean getOrdered() {
		return this.ordered;
	}

	public void setIncludedStorage(Vector inclStorage) {
		this.includedStorage = inclStorage;
	}

	public void setExcludedStorage(Vector exclStorage) {
		this.excludedStorage = exclStorage;
	}

	public void setMirrorAcross(int mirrorAcross) {
		this.mirrorAcross = mirrorAcross;
	}

	public void setStripeAcross(int stripeAcross) {
		this.stripeAcross = stripeAcross;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public void setAssignOption(int assignOption) {
		this.assignOption = assignOption;
	}

	public int getAssignOption() {
		return assignOption;
	}

	/**
	 * Uses the drive-letter dialog without a null check, so Add FS must have created it first; the
	 * same holds for the other dialog accessors below except the two isOK methods.
	 */
	public void setDrivePathParentVolume(IData iData) {
		dlpDlg.panelChangeDriveLetterPath.setParentVolume(iData);
	}

	public void doDriveLetterPath() {
		dlpDlg.panelChangeDriveLetterPath.actOnOk();
	}

	/**
	 * Returns false if Add FS has never built the dialog.
	 */
	public boolean isOKDriveLetterPath() {
		if (dlpDlg == null) {
			return false;
		}
		return dlpDlg.isOKAction();
	}

	public void constructDLPropset() {
		dlpDlg.constructDLPropset();
	}

	public PropertySet getDLPropset() {
		return dlpDlg.getDLPropset();
	}

	public void constructWindosFSPropset() {
		cfsDlg.constructWindosFSPropset();
	}

	public PropertySet getFSPropertySet() {
		return cfsDlg.getFSPropertySet();
	}

	public boolean getFormatEnable() {
		return cfsDlg.panelCreateFS.getFormatEnable();
	}

	public void setCreateFSParentVolume(IData iData) {
		cfsDlg.panelCreateFS.setParentVolume(iData);
	}

	public void doCreateFS() {
		cfsDlg.panelCreateFS.actOnOk();
	}

	/**
	 * Returns false if Add FS has never built the file-system dialog.
	 */
	public boolean isOKCreateFS() {
		if (cfsDlg == null) {
			return false;
		}
		return cfsDlg.isOKAction();
	}

	public void actionPerformed(ActionEvent e) {

		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();

		Object obj = e.getSource();
		if (obj.equals(addDisk)) {
			// Display the Disk Assignment Dialog
			IData curObj = parent.getDiskGroupObject();
			if (OSType != 0) {
				// The field is set to null after every use, so a new dialog is in fact built on
				// each press.
				if (ssDlg == null) {
					VmDiskGroup dg = null;
					// If the disk group can't be wrapped, the warning is logged and the dialog is
					// built with a null group.
					try {
						dg = new VmDiskGroup(curObj);
					} catch (Exception ex) {
						Bug.warn(ex);
					}
					ssDlg = new VmSelectStorageDialog(parentFrame, dg, true,
							true, true);
				}
				// Earlier choices are passed back only when disks are already selected; otherwise
				// the dialog keeps its own defaults.
				if ((selDisks != null) && (selDisks.size() > 0)) {
					ssDlg.setSelDisks(selDisks);
					ssDlg.setMirrorAcross(mirrorAcross);
					ssDlg.setStripeAcross(stripeAcross);
					ssDlg.setOrdered(ordered);
				}
				ssDlg.setLocationRelativeTo(null);
				ssDlg.setVisible(true);
				if (ssDlg.getOperationOK()) {
					// With auto-select the parent is reset once, when it is not already in
					// disk-group mode, and every storage constraint goes back to its default so no
					// explicit selection stays.
					if (ssDlg.isAutoSelect()) {
						if (parent.getFromDG() == false) {
							parent.reset(parent.getCurrentObject());
							parent.setFromDG(true);
						}
						// if user enabled autoSelect selDisks must be empty..
						// and so should excludedStorage and includedStorage
						includedStorage.removeAllElements();
						excludedStorage.removeAllElements();
						mirrorAcross = 200;
						stripeAcross = 100;
						ordered = false;
						setSelDisks(new Vector());
						setAssignDisks(new Vector());
					} else {
						// An explicit selection sets the parent's disk count to the number of
						// disks chosen.
						if (ssDlg.getSelectedDisks().size() > 0) {
							parent.setNumdisks(ssDlg.getSelectedDisks().size());
							parent.setFromDG(false);

						} else if (ssDlg.getExcludedStorage().size() > 0) {
							// user has excluded some disks but not selected.
							// a selDisks vector with those disks minus excluded
							// disks
							// must be passed to wizard panel
							Vector tempDisks = parent.getSelectedDisk();
							// With exclusions only, the count is the parent's disk list minus the
							// matching excluded disks (see removeExcluded).
							int remainingUnique = removeExcluded(tempDisks,
									ssDlg.getExcludedStorage());
							parent.setNumdisks(remainingUnique);
							parent.setFromDG(false);
						}
						// The dialog's Vectors are adopted by reference and replace the panel's
						// previous ones.
						includedStorage = ssDlg.getIncludedStorage();
						excludedStorage = ssDlg.getExcludedStorage();
						mirrorAcross = ssDlg.getMirrorAcross();
						stripeAcross = ssDlg.getStripeAcross();
						ordered = ssDlg.getOrdered();

						setSelDisks(ssDlg.getSelectedDisks());
						setAssignDisks(ssDlg.getSelectedDisks());
					}
				}
				ssDlg = null;
			} else {
				// OS type 0 path: the disk dialog gets the parent's mirrored flag and returns no
				// include, exclude or span settings.
				if (sdDlg == null) {
					VmDiskGroup dg = null;
					try {
						dg = new VmDiskGroup(curObj);
					} catch (Exception ex) {
						Bug.warn(ex);
					}
					sdDlg = new VmSelectDiskDialog(parentFrame, dg,
							parent.getMirrored(), true);
				}
				if ((selDisks != null) && (selDisks.size() > 0)) {
					sdDlg.setSelDisks(selDisks);
				}
				sdDlg.setLocationRelativeTo(null);
				sdDlg.setVisible(true);

				if (sdDlg.getOperationOK()) {
					if (sdDlg.isAutoSelect()) {
						if (parent.getFromDG() == false) {
							parent.reset(parent.getCurrentObject());
							parent.setFromDG(true);
						}
						setSelDisks(new Vector());
						setAssignDisks(new Vector());
					} else {
						if (sdDlg.getSelectedDisks().size() > 0) {
							parent.setNumdisks(sdDlg.getSelectedDisks().size());
							parent.setFromDG(false);
						}
						setSelDisks(sdDlg.getSelectedDisks());
						setAssignDisks(sdDlg.getSelectedDisks());

					}
				}
				sdDlg = null;
			}
		} else if (obj.equals(addFS)) {
			// Add FS does nothing unless OSType is 0; it then shows the drive-letter dialog, reads
			// its assign option, and then shows the file-system dialog.
			if (OSType == 0) {
				IData curObj = parent.getDiskGroupObject();
				try {
					VmDiskGroup dg = new VmDiskGroup(curObj);

					dlpDlg = new VmChangeDriveLetterPathDialog(parentFrame, dg);
					dlpDlg.setVisible(true);
					setAssignOption(dlpDlg.panelChangeDriveLetterPath
							.getAssignOption());

					cfsDlg = new VmNewVolumeFSWindowsDialog(parentFrame, dg);
					cfsDlg.setVisible(true);

				} catch (Exception ex) {
					Bug.warn(ex);
				}

			}
		}

		// The parent is notified after every button event, even when the dialog was cancelled.
		parent.setChangedNotify();
	}

	public void resetSizeTextCombo() {

		return;
	}

	public void cleanup() {

	}

	/**
	 * Counts excluded disks whose dm name matches some disk in current, stopping at the first
	 * match, and returns current's size minus that count, leaving both Vectors unchanged; current
	 * {d1,d2,d3} with excluded {d2,d4} gives 3-1=2, and a disk listed twice in excluded is counted
	 * twice.
	 */
	public int removeExcluded(Vector current, Vector excluded) {
		int count = 0;
		for (int i = 0; i < excluded.size(); i++) {
			String exname = ((VmDisk) excluded.elementAt(i)).getDmname();
			for (int j = 0; j < current.size(); j++) {
				String cname = ((VmDisk) current.elementAt(j)).getDmname();
				if (cname.equals(exname)) {
					count++;
					break;
				}
			}
		}
		return (current.size() - count);
	}
}
