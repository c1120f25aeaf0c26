package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.VSSSnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;


/**
 * Wizard page that shows one table row per selected volume with its subcomponent, snap label,
 * drive letter and plex, and listens to its own model so edits to one row are copied to every row
 * of the same volume.
 */
public class VSSSnapshotSchedulerPage3 extends DefaultWizardPage implements TableModelListener {
  private static final long serialVersionUID = 1L;
  public static final String PAGE_ID = "VSSSnapshotSchedulerPage3";

  private VSSSnapshotSchedulerWizard mParenthandle = null;
  private VPanel uiPane;

  private VSSSnapshotConfigurationTable snapshotConfigurationTable = null;

  private DefaultTableModel model;

  private Vector vDups = null;

  public VSSSnapshotSchedulerPage3(VSSSnapshotSchedulerWizard parent, String pageID, String prevPageID) {
    super(parent, pageID, prevPageID);
    mParenthandle = parent;
    setSkipButtonFlags(1);
    setFinishButtonFlags(1);
    setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
    setTitle(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_TITLE3"));
    setDescription(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_DESCRIPTION3"));
  }

  /**
   * Rows are built by index, so the subcomponent vector and the volume vector from the parent must
   * be the same length and in the same order. The listener is added before rows are appended, but
   * the inserts it sees are ignored because tableChanged only acts on UPDATE events.
   */
  private void fillTable() {
    model = (DefaultTableModel) snapshotConfigurationTable.getTable().getModel();
    model.addTableModelListener(this);

    Vector driveLetters = mParenthandle.getDriveLetters();
    snapshotConfigurationTable.addDriveLetters(driveLetters);

    // Element 0 holds the subcomponents and element 1 the volumes, matched by position.
    Vector sel_vol = mParenthandle.getSubCompsAndVols();
    Vector sc = (Vector) sel_vol.elementAt(0);
    Vector volumes = (Vector) sel_vol.elementAt(1);

    vDups = mParenthandle.setDuplicateVolRows();
    int index = 0;
    for (int i = 0; i < volumes.size(); i++) {
      Vector rowVector = new Vector(5);
      rowVector.addElement(sc.elementAt(i));
      rowVector.addElement(volumes.get(i));
      rowVector.addElement(mParenthandle.getSnapLabel((VmVolume) volumes.get(i)));

      // Finds the first earlier row with the same volume name and keeps it in index. Nothing later
      // in the loop reads index, so it does not change what goes into the row.
      if (i > 0) {
        index = i;
        String volName = ((VmVolume) volumes.elementAt(i)).getName();

        for (int j = 0; j < i; j++) {
          if (volName.equals(((VmVolume) volumes.elementAt(j)).getName())) {
            index = j;
            break;
          }
        }
      }

      // Every row starts with the last entry of the drive letter list as its default. When the
      // list is empty the row gets the no drive letter value.
      if (driveLetters.size() > 0) {
        rowVector.addElement(driveLetters.elementAt(driveLetters.size() - 1));
      } else {
        rowVector.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));
      }

      if (volumes.size() > 0) {
        // Column 4 starts as the first snap plex and column 5 holds the whole plex list.
        // firstElement throws if the volume has no snap plex.
        rowVector.addElement(mParenthandle.getSnapPlexForVolume((VmVolume) volumes.get(i)).firstElement());
        rowVector.addElement(
            mParenthandle.getSnapPlexForVolume((VmVolume) volumes.get(i)));
      }

      Bug.log("+++rowVector = " + rowVector);
      model.addRow(rowVector);

    }

    // Renderers are looked up by localized header text, so these resource strings must match the
    // headers the table widget creates.
    snapshotConfigurationTable.getTable().getColumn(
        VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_VOLUME_NAME"))
        .setCellRenderer(new TableDisableCellRenderer());
    snapshotConfigurationTable.getTable().getColumn(
        VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SUBCOMPONENT"))
        .setCellRenderer(new TableDisableCellRenderer());
    snapshotConfigurationTable.getTable().getColumn(
        VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_LABEL"))
        .setCellRenderer(new TableDisableCellRenderer());
  }


  /**
   * Each call discards the old table and builds a fresh one from the parent's current selection. A
   * re-entered page therefore shows new rows instead of stale ones. The panel itself is created
   * once and reused.
   */
  public final VPanel buildUI() {
    if (snapshotConfigurationTable != null) {
      uiPane.remove(snapshotConfigurationTable);
      snapshotConfigurationTable.cleanup();
      snapshotConfigurationTable = null;
    }

    if (snapshotConfigurationTable == null) {
      snapshotConfigurationTable = new VSSSnapshotConfigurationTable();
    }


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

  // Check for validations in the page 3 VSS Snapshot dialog box
  private boolean checkValidations() {
    if (checkDriveLetters() && checkSnapLabels()) {
      return true;
    } else {
      return false;
    }
  }


  // If the selection in a row is No Drive letter, then replace by empty String
  private Vector formateDriveLetterVector(Vector driveLetters) {
    Vector vFormattedDLVector = new Vector();
    String noDL = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
    for (int i = 0; i < driveLetters.size(); i++) {
      String driveLetter = (String) driveLetters.elementAt(i);

      if (driveLetter.compareToIgnoreCase(noDL) == 0) {
        vFormattedDLVector.addElement("");
      } else {
        vFormattedDLVector.addElement(driveLetter);
      }
    }

    return vFormattedDLVector;
  }


  /**
   * Row indices listed in vDups belong to a volume that already appeared in an earlier row. A null
   * or empty list means no row is treated as a duplicate.
   */
  private boolean isDuplicateRow(int i) {
    if (vDups != null && vDups.size() > 0) {
      for (int k = 0; k < vDups.size(); k++) {
        if (i == ((Integer) vDups.elementAt(k)).intValue()) {
          return true;
        }
      }
    }

    return false;
  }


  private boolean checkDriveLetters() {
    Vector driveLetters = new Vector();
    String noDL = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
    // The drive letter is in the fourth column of the table
    for (int i = 0; i < model.getRowCount(); i++) {
      driveLetters.addElement(model.getValueAt(i, 3));
    }

    // Check for duplicate Drive Letters
    for (int i = 1; i < driveLetters.size(); i++) {
      if (!isDuplicateRow(i)) {
        String driveLetter = (String) driveLetters.elementAt(i);

        if (driveLetter.compareToIgnoreCase(noDL) == 0) {
          continue;
        }

        for (int j = 0; j < i; j++) {
          String prevDL = (String) driveLetters.elementAt(j);
          // This comparison is case sensitive, while the "no drive letter" test above ignores
          // case.
          if (driveLetter.equals(prevDL)) {
            String errMessage = MessageFormat.format(
                VxVmCommon.resource.getText("VolSnapShotWizard_DL_ERROR"), driveLetter);

            VOptionPane.showMessageDialog(
                this,
                VxVmCommon.resource.getUMIMessage("VolSnapShotWizard_DL_ERROR", errMessage,
                    VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"),
                JOptionPane.WARNING_MESSAGE);

            return false;
          }
        }
      }
    }

    return true;
  }


  // Check for validations of snap label
  private boolean checkSnapLabels() {
    Vector snapLabels = new Vector();
    String errMessage = null;
    VmVolume sel_vol = null;


    // Get the selected volumes
    if (mParenthandle.getSelectedVolumes() != null && mParenthandle.getSelectedVolumes().size() > 0) {
      sel_vol = (VmVolume) mParenthandle.getSelectedVolumes().get(0);
    } else {
      return false;
    }

    for (int i = 0; i < model.getRowCount(); i++) {
      snapLabels.addElement(model.getValueAt(i, 2));
    }

    for (int i = 0; i < snapLabels.size(); i++) {
      String snapLabel = (String) snapLabels.elementAt(i);
      // An empty or null label is skipped, and labels in later rows are still examined.
      if (snapLabel == null || snapLabel.length() == 0) {
        continue;
      }
      // The snap label must be less than the max label size
      String fstype = sel_vol.getFileSystemType();

      String illegalCharList =
          VxVmCommon.getFileSystemLableIllegalChars(sel_vol.getIData(), fstype);
      int mxlen =
          VxVmCommon.getFileSystemLableMaxLength(sel_vol.getIData(), fstype);

      // No checks if we don't know the max length. Creation will error
      // out if we really did goof.
      if (snapLabel.length() > mxlen && mxlen > 0) {
        String String_mxlen = MessageFormat.format(VxVmCommon.resource
            .getText("VolumeSnapshotDialog_ERROR2"), new Integer(mxlen));
        VOptionPane.showMessageDialog(
            this,
            VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR2",
                String_mxlen, VLocalizedResource.WARNING),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
            JOptionPane.WARNING_MESSAGE);
        return false;
      }

      for (int j = 0; j < snapLabel.length(); j++) {
        if (illegalCharList.lastIndexOf(snapLabel.charAt(j)) != -1) {
          // OK, there is a bad character and so we bail
          String err = VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR1") + illegalCharList;
          VOptionPane.showMessageDialog(
              this,
              VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR1", err,
                  VLocalizedResource.WARNING),
              VxVmCommon.resource.getText("PRODUCT_NAME"),
              JOptionPane.WARNING_MESSAGE);
          return false;
        }
      }

    }

    return true;
  }

  @Override
  public final String actOnNext() {

    // Before doing the validation, stop any editing of the table cell
    snapshotConfigurationTable.stopCellEditing();
    if (!checkValidations()) {
      // Return the same page, so that the user has information about the error
      return PAGE_ID;
    }

    // the actual snp names are typed..
    Vector snapNames = new Vector();
    Vector dgNames = new Vector();
    Vector driveLetters = new Vector();
    Vector plexes = new Vector();
    // The actual values are taken from the data displayed in the table
    for (int i = 0; i < model.getRowCount(); i++) {
      snapNames.addElement(model.getValueAt(i, 2));
      Bug.log("+++ DL = " + model.getValueAt(i, 3));
      // Column 3 holds the drive letter even though it is collected into dgNames.
      dgNames.addElement(model.getValueAt(i, 3));
      Bug.log("+++ plex = " + model.getValueAt(i, 4));
      plexes.addElement(model.getValueAt(i, 4));
    }

    // Format the drive letter vector before setting into the parent
    Vector formattedDriveLettersVector = formateDriveLetterVector(dgNames);

    mParenthandle.setSelectedSnapNames(snapNames);
    mParenthandle.setSelectedDriveLetters(formattedDriveLettersVector);
    Bug.log("+++ setSelectedPlexes = " + plexes);
    mParenthandle.setSelectedPlexes(plexes);

    String nPageID = VSSSnapshotSchedulerPage4.PAGE_ID;
    // The wait cursor covers building the next page's UI. If buildUI or the sync check throws, the
    // cursor is never hidden.
    WaitCursorUtility.showWaitCursor(this);
    // When a synchronized snapshot applies, the wizard goes to the sync page and the specification
    // is not set here. Otherwise page 4 is built and the specification is set now.
    if (mParenthandle.syncSnapshotPage.checkSynchronizedSnapshot()) {
      mParenthandle.syncSnapshotPage.setUIPanel(mParenthandle.syncSnapshotPage.buildUI());
      nPageID = "VSSSyncSnapshotSchedulerPage";
    } else {
      mParenthandle.page4.setUIPanel(mParenthandle.page4.buildUI());
      mParenthandle.setSpecification();
    }

    WaitCursorUtility.hideWaitCursor(this);
    return nPageID;
  }

  public final void actOnHelp() {
    VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", mParenthandle);
  }

  @Override
  public final void tableChanged(TableModelEvent e) {

    Object source = e.getSource();
    int col;

    // Only events from this page's own model are handled. Edits in columns 0 to 2 and whole-row
    // events are ignored.
    if (source.equals(model)) {
      col = e.getColumn();
      int firstRow = e.getFirstRow();
      // Only changes from the drive letter column onwards are propagated
      if (col < 3 && col != TableModelEvent.ALL_COLUMNS) {
        return;
      }

      if (e.getType() == TableModelEvent.UPDATE && col != TableModelEvent.ALL_COLUMNS) {
        int lastRow = e.getLastRow();
        rowsChanged(col, firstRow, lastRow);
      }
    }
  }


  /**
   * Copies the changed cell value to the same column of every other row with the same volume name.
   * The setValueAt calls fire nested UPDATE events, and the equals test stops that recursion once
   * the rows already match. A null value, or an event with ALL_COLUMNS as the column, would fail
   * in getValueAt or equals.
   */
  public final void rowsChanged(int col, int firstRow, int lastRow) {
    for (int row = firstRow; row <= lastRow; row++) {
      Object obj = model.getValueAt(row, col);

      // If the volume is same as the selected row volume, then
      // change its value to the same value, so that duplicate letters
      // are avioded for the same volume
      String rowSelCompName = ((VmVolume) model.getValueAt(row, 1)).getName();

      for (int i = 0; i < model.getRowCount(); i++) {
        if (i != row) {
          String rowCompName = ((VmVolume) model.getValueAt(i, 1)).getName();

          if (rowSelCompName.equals(rowCompName)) {
            Object currObj = model.getValueAt(i, col);

            if (!obj.equals(currObj)) {
              model.setValueAt(obj, i, col);
            }
          }

        }

      }
    }
  }

}
