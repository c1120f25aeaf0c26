/*
 * Builds the snapshot configuration table with one row per volume chosen earlier in the wizard,
 * lets the user edit snap labels, drive letters and plexes, and checks the edits when Next is
 * pressed. buildUI fills the table, and actOnNext reads it back, so buildUI must run first: the
 * table model is only set there. actOnNext rejects repeated drive letters and labels that are too
 * long or hold illegal characters, keeping the wizard on this page. Otherwise it stores the snap
 * names, drive letters and plexes in the wizard and goes on to either the synchronized snapshot
 * page or the summary page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.VSSSqlSnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/*
 * ************** This wizard page validates drive letters and snapshot labels provided by the user **********
 */
public class VSSSqlSnapshotPage3 extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlSnapshotPage3";
	/**
	 * Wizard that supplies the selected volumes, free drive letters, default snap labels and snap
	 * plexes, and receives the user's choices in actOnNext.
	 */
	private VSSSqlSnapshotWizard mParentHandle;
	private VPanel uiPane;
	private VSSSqlSnapshotConfigurationTable snapshotConfigurationTable;
	/**
	 * Set by fillTable and null until then, so checkDriveLetters, checkSnapLabels and actOnNext
	 * rely on buildUI having run first.
	 */
	private DefaultTableModel model;

	/**
	 * Constructor for the snapshot configuration page
	 * 
	 * @param parent
	 * @param pageID
	 * @param next_PageID
	 */
	public VSSSqlSnapshotPage3(VSSSqlSnapshotWizard parent, String pageID,
			String next_PageID) {
		super(parent, pageID, next_PageID);

		mParentHandle = parent;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);

		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

		setTitle(VxVmCommon.resource
				.getText("VSSSqlSnapshotWizard_TITLE3"));
		setDescription(VxVmCommon.resource
				.getText("VSSSqlSnapshotWizard_DESCRIPTION3"));

	}

	/**
	 * Fills the table's columns in this order: 0 volume, 1 snap label, 2 drive letter, 3 chosen
	 * plex. The whole plex list is added after them. The column indexes read in actOnNext and the
	 * check methods depend on this order.
	 */
	private void fillTable() {

		model = (DefaultTableModel) snapshotConfigurationTable.getTable()
				.getModel();
		/* Get volumes selected by user */
		Vector selectedVolumes = mParentHandle.getSelectedVolumes();
		/*
		 * Get drive letters available to use.
		 */
		Vector driveLetters = mParentHandle.getDriveLetters();
		snapshotConfigurationTable.addDriveLetters(driveLetters);

		/*
		 * Detect if drive letters include floppy drive letters(A, B) and skip
		 * them when assigning default drive letters.
		 */
		int index = 0;

		// Skips floppy letters at the head of the list. For the letters A:, B:, E:, index becomes
		// 2 and the first volume gets E:. For B:, E: or for A:, E:, index becomes 1.
		if (driveLetters.size() > 0) {
			if (((String) driveLetters.elementAt(0)).equals("A:")
					|| ((String) driveLetters.elementAt(0)).equals("B:")) {
				index = index + 1;
			}
		}
		if (driveLetters.size() > 1) {
			if (((String) driveLetters.elementAt(1)).equals("B:")) {
				index = index + 1;
			}
		}
		for (int i = 0; i < selectedVolumes.size(); i++) {
			Vector vector = new Vector(4);
			vector.addElement(selectedVolumes.get(i));
			vector
					.addElement(mParentHandle
							.getSnapLabel((VmVolume) selectedVolumes.get(i)));
			// When there are more volumes than letters left, every extra row reuses the last
			// letter. For example, with 3 volumes and the letters A:, B:, E:, F:, the rows get E:,
			// F:, F:. Such repeats are then rejected by checkDriveLetters unless the user changes
			// them.
			if ((i + index) < driveLetters.size()) {
				vector.addElement(driveLetters.elementAt(i + index));
			} else {
				vector.addElement(driveLetters.elementAt(driveLetters.size()-1));
			}

			// The first snap plex of the volume is the default choice in column 3.
			vector.addElement(mParentHandle.getSnapPlexForVolume(
					(VmVolume) selectedVolumes.get(i)).firstElement());
			vector.addElement(mParentHandle
					.getSnapPlexForVolume((VmVolume) selectedVolumes.get(i)));
			model.addRow(vector);
		}

		// volume name and snap label columns are rendered as disabled

		snapshotConfigurationTable.getTable().getColumn(
				VxVmCommon.resource
						.getText("VSSSqlSnapshotWizard_VOLUME_NAME"))
				.setCellRenderer(new TableDisableCellRenderer());

		snapshotConfigurationTable.getTable().getColumn(
				VxVmCommon.resource
						.getText("VSSSqlSnapshotWizard_SNAP_LABEL"))
				.setCellRenderer(new TableDisableCellRenderer());

	}

	/**
	 * This method displays user interface based on the selection made in
	 * volume/snapshot page
	 */
	public final VPanel buildUI() {
		// Any earlier table is dropped and a new one is filled, so revisiting the page does not
		// append the rows a second time.
		if (snapshotConfigurationTable != null) {
			uiPane.remove(snapshotConfigurationTable);
			snapshotConfigurationTable.cleanup();
			snapshotConfigurationTable = null;
		}

		if (snapshotConfigurationTable == null) {
			snapshotConfigurationTable = new VSSSqlSnapshotConfigurationTable();
		}

		// On later visits the existing panel is reused and only its table is replaced.
		if (uiPane != null) {
			fillTable();
			uiPane.add(snapshotConfigurationTable);
			return uiPane;
		}

		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		fillTable();
		uiPane.add(snapshotConfigurationTable);
		return uiPane;
	}

	private boolean checkValidations() {

		if (checkDriveLetters() && checkSnapLabels()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a copy with every entry that matches the localized "no drive letter" text, ignoring
	 * case, replaced by an empty string. Order is kept, so each position still lines up with its
	 * volume.
	 */
	private Vector formateDriveLetterVector(Vector driveLetterVector) {
		Vector formatedVector = new Vector();
		String nonedl = VxVmCommon.resource
				.getText("VolSnapShotWizard_NO_DL");

		for (int i = 0; i < driveLetterVector.size(); i++) {
			String dl = (String) driveLetterVector.elementAt(i);
			if (dl.compareToIgnoreCase(nonedl) == 0) {
				formatedVector.addElement("");
			} else {
				formatedVector.addElement(dl);
			}
		}

		return formatedVector;

	}

	/**
	 * Compares each letter with every earlier letter, so repeats in any rows are caught. A, B, A
	 * fails, as does A, A. "None" entries are never counted as repeats.
	 */
	private boolean checkDriveLetters() {
		// Letters are stored upper-cased before comparing, so "e:" and "E:" count as a repeat. The
		// first repeat found shows a warning naming it and ends the check.
		Vector driveLetters = new Vector();
		String nonedl = VxVmCommon.resource
				.getText("VolSnapShotWizard_NO_DL");
		for (int i = 0; i < model.getRowCount(); i++) {
			driveLetters.addElement(model.getValueAt(i, 2));
		}

		Vector seen = new Vector();
		for (int i = 0; i < driveLetters.size(); i++) {
			String dl = (String) driveLetters.elementAt(i);
			if (dl.compareToIgnoreCase(nonedl) != 0) {
				if (seen.contains(dl.toUpperCase())) {
					String msg = MessageFormat.format(VxVmCommon.resource
							.getText("VolSnapShotWizard_DL_ERROR"), new String[] { dl });
					VOptionPane.showMessageDialog(this, VxVmCommon.resource
							.getUMIMessage("VolSnapShotWizard_DL_ERROR",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource
									.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
					return false;
				} else {
					seen.addElement(dl.toUpperCase());
				}
			}

		}

		return true;

	}

	/**
	 * Returns false with no message if no volumes are selected. The file system of the first
	 * selected volume sets the length limit and the illegal characters for every row. Empty or
	 * null labels are skipped.
	 */
	private boolean checkSnapLabels() {
		Vector snaplabels = new Vector();
		VmVolume selectedVolume = null;
		if(mParentHandle.getSelectedVolumes()== null || mParentHandle.getSelectedVolumes().size() <=0 )
			return false;
		selectedVolume = (VmVolume) mParentHandle.getSelectedVolumes().get(0);

		for (int i = 0; i < model.getRowCount(); i++) {
			snaplabels.addElement(model.getValueAt(i, 1));
		}

		for (int i = 0; i < snaplabels.size(); i++) {
			String label = (String) snaplabels.elementAt(i);
			if (label == null || label.length() == 0) {
				continue;
			}

			String fs = selectedVolume.getFileSystemType();
			String illegalchars = VxVmCommon.getFileSystemLableIllegalChars(
					selectedVolume.getIData(), fs);
			int maxlength = VxVmCommon.getFileSystemLableMaxLength(
					selectedVolume.getIData(), fs);

			// A maxlength of zero or less means no limit applies. For example, with a limit of 11,
			// a 12-character label fails.
			if ((label.length()) > maxlength && maxlength > 0) {
				String msg = MessageFormat.format(VxVmCommon.resource
						.getText("VolumeSnapshotDialog_ERROR2"), new Integer[] { new Integer(
						maxlength) });
				VOptionPane.showMessageDialog(this, VxVmCommon.resource
						.getUMIMessage("VolumeSnapshotDialog_ERROR2", msg,
								VLocalizedResource.WARNING),
						VxVmCommon.resource
								.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}

			for (int j = 0; j < label.length(); j++) {
				// lastIndexOf only tests whether the character appears in the illegal set; the
				// message lists the whole set.
				int index = illegalchars.lastIndexOf(label.charAt(j));
				if (index != -1) {
					String msg = VxVmCommon.resource
							.getText("VolumeSnapshotDialog_ERROR1")
							+ illegalchars;
					VOptionPane.showMessageDialog(this, VxVmCommon.resource
							.getUMIMessage("VolumeSnapshotDialog_ERROR1",
									msg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * This method validates the table entries, stores the selections in the
	 * wizard and specifies next wizard page
	 */
	@Override
	public final String actOnNext() {
		// Commits any cell still being edited, so the model holds the typed value before it is
		// validated and read.
		snapshotConfigurationTable.stopCellEditing();
		// Returning this page's own ID keeps the wizard on this page after a failed check.
		if(!checkValidations())
			return PAGE_ID;
		
		Vector selectedSnapNames = new Vector();
		Vector selectedDl = new Vector();
		Vector selectedHosts = new Vector();
		Vector selectedPlexes = new Vector();

		for (int i = 0; i < model.getRowCount(); i++) {
			selectedSnapNames.addElement(model.getValueAt(i, 1));
			selectedDl.addElement(model.getValueAt(i, 2));
			selectedPlexes.addElement(model.getValueAt(i,3));
		}
		
        // Only the drive letters are converted, turning "none" into an empty string; the snap
        // names and plexes are stored as shown in the table.
        Vector newSelectedDl = formateDriveLetterVector(selectedDl);
		mParentHandle.setSelectedSnapNames(selectedSnapNames);
		mParentHandle.setSelectedDriveLetters(newSelectedDl);
		mParentHandle.setSelectedPlexes(selectedPlexes);
		
		// The synchronized snapshot page's panel is rebuilt before going there, so it reflects the
		// selections just stored.
		if(mParentHandle.syncSnapshotPage.checkSynchronizedSnapshot()){
			mParentHandle.syncSnapshotPage.setUIPanel(mParentHandle.syncSnapshotPage.buildUI());
			return "VSSSqlSyncSnapshotPage";
		}else{
			mParentHandle.setSpecification();
			return VSSSqlSnapshotPage4.PAGE_ID;
		}
	}

	/**
	 * This method displays help page
	 */
	public final void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotWizard", mParentHandle);
	}
}
