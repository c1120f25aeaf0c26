/*
 * Shows one editable table row per selected volume, prefilled from the parent wizard with a
 * snapshot label, a suggested drive letter and the volume's snap plexes. buildUI rebuilds the
 * table from the wizard's current selections on each call, while the surrounding panel is created
 * once and reused. On Next, pending cell edits are committed and the drive letters and labels are
 * validated. The label, drive letter and plex columns are then written back to the wizard, and
 * either the synchronized-snapshot page or the schedule page is built and chosen as the next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.VSSSqlSnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VSSSqlSnapshotSchedulerPage3 extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;
    /***********************************************************************
     * PAGE ID
     **********************************************************************/
    public static final String PAGE_ID = "VSSSqlSnapshotSchedulerPage3";
    /***********************************************************************
     * INSTALL VARS
     **********************************************************************/
    private VPanel uiPane = null;
    /**
     * Wizard that supplies the volumes, drive letters, labels and plexes, and that receives the
     * edited values on Next.
     */
    private VSSSqlSnapshotSchedulerWizard mParentHandle = null;
    private VSSSqlSnapshotConfigurationTable snapshotConfigurationTable = null;
    /**
     * Model of the current table, set by fillTable; the validators and actOnNext read it, so
     * buildUI must have run before they are called.
     */
    private DefaultTableModel model = null;

    public VSSSqlSnapshotSchedulerPage3(VSSSqlSnapshotSchedulerWizard sap_instance, String name, String pageId) {
        super(sap_instance, name, pageId);
        mParentHandle = sap_instance;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        setTitle(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_TITLE3"));
        setDescription(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DESCRIPTION3"));
    }

    /**
     * Adds one row per selected volume in this order: the volume, its snap label, a drive letter,
     * its first snap plex and its full plex vector; later code reads columns 1 to 3 back as label,
     * drive letter and plex.
     */
    private void fillTable() {
        model = (DefaultTableModel) snapshotConfigurationTable.getTable().getModel();

        Vector volumeVector = mParentHandle.getSelectedVolumes();
        Vector driveLetters = mParentHandle.getDriveLetters();
        snapshotConfigurationTable.addDriveLetters(driveLetters);
        // Counts leading floppy letters to skip. A: or B: at index 0 adds one, and B: at index 1
        // adds one, so [A:, B:, E:, F:] gives an offset of 2.
        int offset = 0;
        if (driveLetters.size() > 0) {
            if (((String) driveLetters.elementAt(0)).equals("A:") || ((String) driveLetters.elementAt(0)).equals("B:"))
                offset++;
        }
        if (driveLetters.size() > 1) {
            if (((String) driveLetters.elementAt(1)).equals("B:"))
                offset++;
        }

        for (int k = 0; k < volumeVector.size(); k++) {
            Vector rowVector = new Vector(4);
            rowVector.addElement(volumeVector.get(k));
            rowVector.addElement(mParentHandle.getSnapLabel((VmVolume) volumeVector.get(k)));
            // Volumes past the end of the list all reuse the last letter: with [A:, B:, E:, F:]
            // and three volumes, the rows get E:, F:, F:. The list needs at least one entry for
            // this fallback.
            if (k + offset < driveLetters.size())
                rowVector.addElement(driveLetters.elementAt(k + offset));
            else
                rowVector.addElement(driveLetters.elementAt(driveLetters.size() - 1));
            // firstElement throws if the wizard returns no plexes for a volume, so each selected
            // volume needs at least one snap plex.
            rowVector.addElement(mParentHandle.getSnapPlexForVolume((VmVolume) volumeVector.get(k)).firstElement());
            rowVector.addElement(mParentHandle.getSnapPlexForVolume((VmVolume) volumeVector.get(k)));
            model.addRow(rowVector);
        }
        // The volume name and snap label columns are looked up by their localized header text and
        // given TableDisableCellRenderer.
        snapshotConfigurationTable.getTable()
            .getColumn(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_VOLUME_NAME"))
            .setCellRenderer(new TableDisableCellRenderer());
        snapshotConfigurationTable.getTable()
            .getColumn(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_SNAP_LABEL"))
            .setCellRenderer(new TableDisableCellRenderer());
    }

    /***********************************************************************
     * BUILD UI
     **********************************************************************/
    public final VPanel buildUI() {
        // Each call cleans up and discards the old table, so the rows come only from the wizard's
        // current volume selection and are never added on top of old rows.
        if (snapshotConfigurationTable != null) {
            uiPane.remove(snapshotConfigurationTable);
            snapshotConfigurationTable.cleanup();
            snapshotConfigurationTable = null;
        }
        if (snapshotConfigurationTable == null) {
            snapshotConfigurationTable = new VSSSqlSnapshotConfigurationTable();
        }

        // On later calls the existing panel is kept and only the new table is swapped into it.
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
        // Short-circuits, so labels are checked only when the drive letters pass, and at most one
        // warning is shown.
        if (!(checkDriveLetters() && checkSnapLabels()))
            return false;
        return true;
    }

    /**
     * Maps the localized no-drive-letter text, matched case-insensitively, to an empty string and
     * keeps every other entry: [E:, no-letter text] becomes [E:, empty].
     */
    private Vector formateDriveLetterVector(Vector driveLetters) {
        Vector list = new Vector();
        String noDrvLetter = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
        for (int k = 0; k < driveLetters.size(); k++) {
            String dl = (String) driveLetters.elementAt(k);
            if (dl.compareToIgnoreCase(noDrvLetter) == 0)
                list.addElement("");
            else
                list.addElement(dl);
        }
        return list;
    }

    /**
     * Rejects a drive letter that matches any earlier letter that is not "no drive letter", so
     * E:, F:, E: fails, as do E:, E: and E:, none, E:.
     */
    private boolean checkDriveLetters() {
        Vector driveLetters = new Vector();
        String noDrvLetterString = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
        // Column 2 holds the drive letter, and each value is cast to String below.
        for (int i = 0; i < model.getRowCount(); i++) {
            driveLetters.addElement(model.getValueAt(i, 2));
        }

        // Starts with an empty entry, so a row can match it only if its own value is empty.
        Vector usedDrvLetters = new Vector();
        usedDrvLetters.addElement("");
        for (int i = 0; i < driveLetters.size(); i++) {
            String scdnDrvLetter = (String) driveLetters.elementAt(i);
            if (scdnDrvLetter.compareToIgnoreCase(noDrvLetterString) != 0) {
                // The comparison is made on upper case, so e: and E: count as the same letter.
                if (usedDrvLetters.contains(scdnDrvLetter.toUpperCase())) {
                    String msgtxt = MessageFormat.format(VxVmCommon.resource.getText("VolSnapShotWizard_DL_ERROR"),
                        new Object[] { scdnDrvLetter });

                    VOptionPane.showMessageDialog(
                        this,
                        VxVmCommon.resource.getUMIMessage("VolSnapShotWizard_DL_ERROR", msgtxt,
                            VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                    // Stops at the first duplicate, after showing the warning.
                    return false;
                }
                else {
                    usedDrvLetters.addElement(scdnDrvLetter.toUpperCase());
                }
            }
        }
        return true;
    }

    private boolean checkSnapLabels() {
        Vector volLabels = new Vector();

        VmVolume vol = null;
        // With no selected volumes the check fails without showing any dialog.
        if (mParentHandle.getSelectedVolumes() == null || mParentHandle.getSelectedVolumes().size() <= 0) {
            return false;
        }

        // The length limit and illegal characters come from the first selected volume's file
        // system and are applied to the label of every row.
        vol = (VmVolume) mParentHandle.getSelectedVolumes().get(0);
        for (int k = 0; k < model.getRowCount(); k++) {
            volLabels.addElement(model.getValueAt(k, 1));
        }

        for (int i = 0; i < volLabels.size(); i++) {
            String volName = (String) volLabels.elementAt(i);
            // skipping the value for empty label
            if (volName == null || volName.length() == 0) {
                continue;
            }
            String fsType = vol.getFileSystemType();
            String illegalchars = VxVmCommon.getFileSystemLableIllegalChars(vol.getIData(), fsType);
            int maxlength = VxVmCommon.getFileSystemLableMaxLength(vol.getIData(), fsType);
            // A maximum of zero or below means there is no length limit. With a limit of 11, a
            // 12-character label is rejected and 11 is put into the message.
            if ((volName.length() > maxlength) && maxlength > 0) {
                String msgtxt = VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR2");
                msgtxt = MessageFormat.format(msgtxt, new Object[] { new Integer(maxlength) });
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR2", msgtxt,
                        VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            for (int j = 0; j < volName.length(); j++) {
                char charAt = volName.charAt(j);
                // Any label character that appears in the illegal-character string rejects the
                // label, and the message appends that whole string.
                if (illegalchars.lastIndexOf(charAt) != -1) {
                    String msgtxt = VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR1") + illegalchars;

                    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR1",
                        msgtxt, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final String actOnNext() {
        // Commits an in-progress cell edit so the model holds what was typed before it is
        // validated and read.
        snapshotConfigurationTable.stopCellEditing();

        if (!checkValidations()) {
            // Returning this page's own id keeps the wizard on this page.
            return VSSSqlSnapshotSchedulerPage3.PAGE_ID;
        }

        Vector snapNames = new Vector();
        Vector driveLetters = new Vector();
        Vector selectedPlexes = new Vector();

        // Row order follows the selected volumes; columns 1, 2 and 3 give each row's label, drive
        // letter and chosen plex.
        for (int i = 0; i < model.getRowCount(); i++) {
            snapNames.addElement(model.getValueAt(i, 1));
            driveLetters.addElement(model.getValueAt(i, 2));
            selectedPlexes.addElement(model.getValueAt(i, 3));
        }

        Vector formatdl = formateDriveLetterVector(driveLetters);
        mParentHandle.setSelectedSnapNames(snapNames);
        mParentHandle.setSelectedDriveLetters(formatdl);
        mParentHandle.setSelectedPlexes(selectedPlexes);
        mParentHandle.setSpecification();

        WaitCursorUtility.showWaitCursor(this);
        String nextPage = VSSSqlSnapshotSchedulerPage4.PAGE_ID;
        // When a synchronized snapshot applies, its page is built and chosen. Otherwise the
        // schedule page is built, and setSpecification runs again after that build.
        if (mParentHandle.syncSnapshotPage.checkSynchronizedSnapshot()) {
            mParentHandle.syncSnapshotPage.setUIPanel(mParentHandle.syncSnapshotPage.buildUI());
            nextPage = "VSSSqlSyncSnapshotSchedulerPage";
        }
        else {
            // building page4 UI
            mParentHandle.page4.setUIPanel(mParentHandle.page4.buildUI());
            mParentHandle.setSpecification();
        }
        WaitCursorUtility.hideWaitCursor(this);

        return nextPage;
    }

    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard", mParentHandle);
    }
}
