/*
 * Wizard page that shows a table with one row per volume chosen on the previous page: the volume,
 * its snapshot label, a proposed drive letter and its snapshot plexes. VolSchedulePage2 calls
 * buildUI on every Next, and each call replaces the table and refills it from the parent wizard.
 * On Next the page commits any open cell edit, checks drive letters for duplicates and then checks
 * labels against the file-system rules. It then copies the label, drive-letter and plex columns
 * back to the wizard, builds page 4 and asks the wizard to set its specification.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolSchedulePage3 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VolSchedulePage3";

    private VolScheduleWizard m_parentHandle;

    private VPanel uiPane;

    /**
     * A new table is made on every buildUI call; the old one is removed and cleaned up.
     */
    private SnapshotConfigurationTable snapshotConfigurationTable;

    /**
     * Model of the current table, set by fillTable; the checks and actOnNext read column 1
     * (label), 2 (drive letter) and 3 (chosen plex) by index.
     */
    private DefaultTableModel model;

    public VolSchedulePage3(VolScheduleWizard parent, String title,
            String description) {
        super(parent, title, description);

        m_parentHandle = parent;

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);

        setTitle(VxVmCommon.resource.getText("VolScheduleWizard_TITLE3"));
        setDescription(VxVmCommon.resource.getText("VolScheduleWizard_DESCRIPTION3"));
    }

    /**
     * This method is used to fill the table with the required details like name
     * of volumes drive letters, snapshot plexes.
     */
    private void fillTable() {
        model = (DefaultTableModel) snapshotConfigurationTable.getTable()
                .getModel();

        snapshotConfigurationTable.setReadOnly(true);
        Vector driveLetters = m_parentHandle.getDriveLetters();

        snapshotConfigurationTable.addDriveLetters(driveLetters);

        Vector selectedVolume = m_parentHandle.getSelectedVolumes();
        Vector row = null;
        // diff counts the leading "A:"/"B:" entries to skip, so volumes start on a later letter:
        // ["A:","B:","E:","F:"] gives diff 2, so volume 0 gets "E:" and volume 1 gets "F:";
        // ["B:","E:"] gives diff 1.
        int diff = 0;
        if (driveLetters.size() > 0
                && (((String) driveLetters.elementAt(0)).equals("A:") || ((String) driveLetters
                        .elementAt(0)).equals("B:"))) {
            diff++;
        }

        if (driveLetters.size() > 1
                && ((String) driveLetters.elementAt(1)).equals("B:")) {
            diff++;
        }

        for (int i = 0; i < selectedVolume.size(); i++) {
            // Column order is 0 volume, 1 snapshot label, 2 drive letter, 3 first snapshot plex, 4
            // all snapshot plexes, matching the indexes read later.
            row = new Vector(5);
            row.addElement(selectedVolume.get(i));
            row.addElement(m_parentHandle
                    .getSnapLabel((VmVolume) selectedVolume.get(i)));

            // When volumes outnumber the letters, the last letter is reused: letters ["E:","F:"],
            // diff 0 and three volumes give the third volume "F:", which checkDriveLetters then
            // reports as a duplicate.
            if ((i + diff) < driveLetters.size()) {
                row.addElement(driveLetters.elementAt(i + diff));
            } else {
                row.addElement(driveLetters.elementAt(driveLetters.size() - 1));
            }

            row.addElement(m_parentHandle.getSnapPlexForVolume(
                    (VmVolume) selectedVolume.get(i)).firstElement());
            row.addElement(m_parentHandle
                    .getSnapPlexForVolume((VmVolume) selectedVolume.get(i)));
            model.addRow(row);
        }

        // Columns are found by their localized header text; the volume and snapshot-volume-name
        // columns get the disabled-cell renderer.
        snapshotConfigurationTable.getTable()
                .getColumn(VxVmCommon.resource.getText("VolSnapShotWizard_VOLUME_NAME"))
                .setCellRenderer(new TableDisableCellRenderer());

        snapshotConfigurationTable.getTable()
                .getColumn(VxVmCommon.resource.getText("VolSnapShotWizard_SNAP_VOLUME_NAME"))
                .setCellRenderer(new TableDisableCellRenderer());
    }

    /** This method is used to build the user interface */
    public VPanel buildUI() {
        // Replacing the table, instead of adding rows to the old model, keeps rows from stacking
        // up when the user goes Back and Next again.
        if (snapshotConfigurationTable != null) {
            uiPane.remove(snapshotConfigurationTable);
            snapshotConfigurationTable.cleanup();
            snapshotConfigurationTable = null;
        }
        if (snapshotConfigurationTable == null) {
            snapshotConfigurationTable = new SnapshotConfigurationTable();
        }
        // The panel is created once; later calls only put the fresh table into it.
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

    /**
     * This method is used to check the validations, if there are errors it
     * returns false else true.
     */
    private boolean checkValidations() {
        // Returns true only when both checks pass. Labels are checked only if drive letters pass,
        // and each check shows its own warning.
        boolean errors = false;

        if (checkDriveLetters()) {
            if (checkSnapLabels()) {
                errors = true;
            }
        }
        return errors;
    }

    /**
     * Entries equal to the localized no-drive-letter text (ignoring case) become ""; all others
     * pass through unchanged, in the same order.
     */
    private Vector formateDriveLetterVector(Vector driveVector) {
        Vector formatedVector = new Vector();
        String noDriveLetter = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");

        for (int i = 0; i < driveVector.size(); i++) {
            String temp = (String) driveVector.elementAt(i);
            if (temp.compareToIgnoreCase(noDriveLetter) == 0) {
                formatedVector.addElement("");
            } else {
                formatedVector.addElement(temp);
            }
        }
        return formatedVector;
    }

    private boolean checkDriveLetters() {
        Vector driveLettersVec = new Vector();
        String noDriveLetter = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
        for (int i = 0; i < model.getRowCount(); i++) {
            driveLettersVec.addElement(model.getValueAt(i, 2));
        }

        Vector previous = new Vector();

        // Each drive letter is compared with every letter in the rows before it. Rows with no
        // drive letter are skipped.
        for (int i = 0; i < driveLettersVec.size(); i++) {
            String temp = (String) driveLettersVec.elementAt(i);
            if (temp.compareToIgnoreCase(noDriveLetter) == 0)
                continue;
            // Letters are compared upper-cased, so "e:" and "E:" in two rows are reported as a
            // duplicate.
            if (previous.contains(temp.toUpperCase())) {
                String toDisplay = MessageFormat.format(
                        VxVmCommon.resource.getText("VolSnapShotWizard_DL_ERROR"),
                        new Object[] { temp });
                String message = VxVmCommon.resource
                        .getUMIMessage("VolSnapShotWizard_DL_ERROR", toDisplay,
                                VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, message,
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            } else {
                previous.addElement(temp.toUpperCase());
            }
        }
        return true;
    }

    private boolean checkSnapLabels() {

        Vector snapLabelsVec = new Vector();

        // The file-system rules of the first selected volume are applied to every row's label.
        VmVolume dgVolume = (VmVolume) m_parentHandle.getSelectedVolumes().get(
                0);

        for (int i = 0; i < model.getRowCount(); i++) {
            snapLabelsVec.addElement(model.getValueAt(i, 1));
        }

        for (int i = 0; i < snapLabelsVec.size(); i++) {
            String temp = (String) snapLabelsVec.elementAt(i);

            // A blank label is skipped, and the rows after it are still validated.
            if ((temp == null) || (temp.length() == 0)) {
                // for blank nothing to check
                // no need to enter volume label
                continue;

            } else {
                String filesystemName = dgVolume.getFileSystemType();
                String legalChars = VxVmCommon.getFileSystemLableIllegalChars(
                        dgVolume.getIData(), filesystemName);
                int maxLabelLength = VxVmCommon.getFileSystemLableMaxLength(
                        dgVolume.getIData(), filesystemName);

                // A maximum of 0 or less means no length limit; with a maximum of 11, a
                // 12-character label is rejected.
                if (temp.length() > maxLabelLength && maxLabelLength > 0) {
                    String toDisplay = MessageFormat.format(
                            VxVmCommon.resource.getText(
                                    "VolumeSnapshotDialog_ERROR2"),
                            new Object[] { new Integer(maxLabelLength) });

                    String message = VxVmCommon.resource.getUMIMessage(
                            "VolumeSnapshotDialog_ERROR2", toDisplay,
                            VLocalizedResource.WARNING);
                    VOptionPane.showMessageDialog(this, message,
                            VxVmCommon.resource.getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);

                    return false;

                } else {
                    for (int j = 0; j < temp.length(); j++) {
                        char currentChar = temp.charAt(j);

                        // legalChars holds the characters returned by
                        // getFileSystemLableIllegalChars; any label character found in it rejects
                        // the label, and the warning lists those characters.
                        if (legalChars.lastIndexOf(currentChar) != -1) {
                            String toDisplay = VxVmCommon.resource.getText(
                                    "VolumeSnapshotDialog_ERROR1") +
                                    legalChars;

                            String message = VxVmCommon.resource.getUMIMessage(
                                    "VolumeSnapshotDialog_ERROR1", toDisplay,
                                    VLocalizedResource.WARNING);
                            VOptionPane.showMessageDialog(this, message,
                                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
                            return false;
                        }

                    }

                }
            }
        }
        return true;
    }

    /** This method is called when next button is clicked. */
    @Override
    public String actOnNext() {
        // Commits a cell still being edited into the model before its values are read.
        snapshotConfigurationTable.stopCellEditing();

        if (!checkValidations()) {
            return PAGE_ID;
        }

        Vector selectedSnapNames = new Vector();
        Vector selectedSnapPlexes = new Vector();
        // Same Vector as selectedSnapPlexes, so both names refer to one list.
        Vector selectedPlexes = selectedSnapPlexes;
        Vector driveLettersVec = new Vector();

        for (int i = 0; i < model.getRowCount(); i++) {
            selectedSnapNames.addElement(model.getValueAt(i, 1));
            driveLettersVec.addElement(model.getValueAt(i, 2));
            // Column 3 holds the single plex shown per row, not the full plex list in column 4.
            selectedPlexes.addElement(model.getValueAt(i, 3));
        }

        // The no-drive-letter entries are stored as empty strings.
        driveLettersVec = formateDriveLetterVector(driveLettersVec);

        m_parentHandle.setSelectedSnapNames(selectedSnapNames);
        m_parentHandle.setSelectedDriveLetters(driveLettersVec);
        m_parentHandle.setSelectedPlexes(selectedPlexes);

        WaitCursorUtility.showWaitCursor(this);
        // Page 4 is rebuilt from the newly stored values, then setSpecification is called, in that
        // order.
        m_parentHandle.page4.setUIPanel(m_parentHandle.page4.buildUI());

        m_parentHandle.setSpecification();

        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }

    /** This method is called when Help is clicked. */
    public void actOnHelp() {
        VxVmCommon.showDocument("VolScheduleWizard", m_parentHandle);
    }
}
