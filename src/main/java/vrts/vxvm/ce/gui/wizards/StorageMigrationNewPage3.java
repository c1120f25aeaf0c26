/*
 * Shows the migration source and a read-only, sortable table of candidate objects taken from the
 * parent wizard's model, so the user can choose what to migrate. The objects are volumes, or disks
 * for array migration. The wizard's migration type drives every branch: titles, labels, sizes,
 * help key, validation and which page is built next. buildUI lays the page out once and only
 * refreshes labels, model and selection on later visits. On Next, the first-column values of the
 * selected rows are stored in the wizard and validated. Only then is the next page's panel built
 * (pageNew4 for volumes, pageNew6 for disks).
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Wizard page that turns table selection into the wizard's list of objects to migrate; listens for
 * mouse motion on the table to keep its tooltip current.
 */
public class StorageMigrationNewPage3 extends DefaultWizardPage implements ActionListener, ItemListener, MouseMotionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Owning wizard; supplies the migration type, the table model, the source names and the shared
     * selection list this page writes.
     */
    private StorageMigrationWizard mParentHandle;
    private IData mObject;
    public static final String PAGE_ID = "StorageMigrationPage3";
    private JPanel topPanel;
    private JScrollPane scrollPane;
    private VmDiskGroup diskgroup = null;
    private JTable table;
    /**
     * Content panel; null until the first buildUI call, after which buildUI takes the refresh path
     * and returns this same instance.
     */
    VPanel cp = null;
    VPanel pnlSourceLabel = null;
    JLabel lblSource;
    private Vector rowData;
    private Vector columnNames;
    private Vector columndata;
    private Vector volumes;
    /**
     * Rebuilt from the selected rows on each Next, holding VmVolume or VmDisk objects depending on
     * migration type; validations later reassigns it to the wizard's list.
     */
    private Vector SelectedVolList;
    private Vector vVolumes;
    private Vector virtualMachines;
    private Vector vhdPaths;
    private JCheckBox chkBoxVolSelectAll;
    /**
     * Default help key, replaced in actOnHelp when the migration type matches one of the three
     * known types.
     */
    private String helpText = "StorageMigrationDynDiskGrp";

    /**
     * diskGp must be non-null, since its IData is read immediately.
     */
    public StorageMigrationNewPage3(StorageMigrationWizard mParentHandle, String pageId, final String helpKey, final VmDiskGroup diskGp) {
        super(mParentHandle, pageId, helpKey);
        this.setSkipButtonFlags(1);
        this.setFinishButtonFlags(1);
        this.mObject = diskGp.getIData();
        this.setTitle(VxVmCommon.resource.getText("StorageMigrationWizard_TITLE"));
        this.setDescription(VxVmCommon.resource.getText("StorageMigrationNewPage3_DESCRIPTION"));
        this.setWaterMark(VxVmImages.ADD_DISK_BANNER);
        this.diskgroup = diskGp;
        this.mParentHandle = mParentHandle;
    }

    public VPanel buildUI() {
        if (this.mParentHandle.getMigrationType() != StorageMigrationWizard.ARRAY_MIGRATION) {
            this.setTitle(VxVmCommon.resource.getText("StorageMigrationPage3_Volume_TITLE"));
            this.setDescription(VxVmCommon.resource.getText("StorageMigrationPage3_volume_description"));
        } else {
            this.setTitle(VxVmCommon.resource.getText("StorageMigrationPage3_Disk_TITLE"));
            this.setDescription(VxVmCommon.resource.getText("StorageMigrationNewPage3_DESCRIPTION"));
        }
        // Later visits: the source label and model are refreshed, because the wizard may now hold
        // a different source and row set.
        if (this.cp != null) {
            if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION) {
                // The label concatenates the object's string form, but the tooltip calls toString,
                // so the wizard's disk group must be non-null on this path.
                this.lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceDiskGroup") + this.mParentHandle.getDiskGroup());
                this.lblSource.setToolTipText(this.mParentHandle.getDiskGroup().toString());
            } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.HYPER_V_MIGRATION) {
                this.lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceHyper-V") + this.mParentHandle.getVirtualMachineName());
                this.lblSource.setToolTipText(this.mParentHandle.getVirtualMachineName().toString());
            } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
                this.lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceArray") + this.mParentHandle.getSouceEnclosure());
                this.lblSource.setToolTipText(this.mParentHandle.getSouceEnclosure().toString());
            }
            this.table.setModel(this.mParentHandle.getModel());
            // If the box is already checked, setSelected(true) below changes nothing and fires no
            // change event, so all rows of the new model are selected here directly; if unchecked,
            // the setSelected call fires the listener, which does the same.
            if (this.chkBoxVolSelectAll.isSelected()) {
                this.selectAllAction();
            }
            this.chkBoxVolSelectAll.setSelected(true);
            return this.cp;
        }
        this.cp = new VPanel();
        // One constraints object is mutated and reused for every add; GridBagLayout keeps its own
        // copy at each add, so later changes do not move earlier components.
        final GridBagConstraints gbcons = new GridBagConstraints();
        gbcons.gridx = 0;
        gbcons.gridy = 0;
        gbcons.gridwidth = 1;
        gbcons.gridheight = 1;
        gbcons.weightx = 1.0;
        gbcons.weighty = 1.0;
        gbcons.anchor = GridBagConstraints.WEST;
        (pnlSourceLabel = new VPanel()).setLayout(new BorderLayout());
        lblSource = new JLabel("");
        // Default width, overridden per type (558 for disk group and Hyper-V, 557 for array); with
        // no matching type the label keeps 555 and empty text.
        lblSource.setPreferredSize(new Dimension(555, 15));
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION) {
            lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceDiskGroup") + this.mParentHandle.getDiskGroup());
            lblSource.setToolTipText(this.mParentHandle.getDiskGroup().toString());
            lblSource.setPreferredSize(new Dimension(558, 15));
        } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.HYPER_V_MIGRATION) {
            lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceHyper-V") + this.mParentHandle.getVirtualMachineName());
            lblSource.setToolTipText(this.mParentHandle.getVirtualMachineName().toString());
            lblSource.setPreferredSize(new Dimension(558, 15));
        } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            lblSource.setText(VxVmCommon.resource.getText("StorageMigrationPage3_SourceArray") + this.mParentHandle.getSouceEnclosure());
            lblSource.setToolTipText(this.mParentHandle.getSouceEnclosure().toString());
            lblSource.setPreferredSize(new Dimension(557, 15));
        }
        lblSource.setAlignmentY(2.0f);
        pnlSourceLabel.add(lblSource, "West");
        // Cells are never editable, so clicking a row only changes the selection that actOnNext
        // reads.
        this.table = new JTable(this.mParentHandle.getModel()) {
            public boolean isCellEditable(final int rowIndex, final int colIndex) {
                return false;
            }
        };
        this.scrollPane = new JScrollPane(this.table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // The array layout adds an extra label row above the table, so its viewport is 23 pixels
        // shorter (242 versus 265).
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            this.table.setPreferredScrollableViewportSize(new Dimension(550, 242));
        } else {
            this.table.setPreferredScrollableViewportSize(new Dimension(550, 265));
        }
        this.table.addMouseMotionListener(this);
        // Sorting changes the row order on screen; getSelectedRows and getValueAt both use view
        // indexes, so the rows read on Next match what the user selected.
        this.table.setAutoCreateRowSorter(true);
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            this.chkBoxVolSelectAll = new JCheckBox(" " + VxVmCommon.resource.getText("StorageMigrationPage3_checkBoxDisk"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationPage3_checkBoxDisk"), this.chkBoxVolSelectAll);
        } else {
            this.chkBoxVolSelectAll = new JCheckBox(" " + VxVmCommon.resource.getText("StorageMigrationPage3_checkBoxVol"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationPage3_checkBoxVol"), this.chkBoxVolSelectAll);
        }
        // Checked means "all rows": every row is selected and the table disabled so the selection
        // cannot be changed; unchecking clears the selection and re-enables the table for manual
        // picks.
        this.chkBoxVolSelectAll.addChangeListener(new ChangeListener() {
            public void stateChanged(final ChangeEvent e) {
                if (StorageMigrationNewPage3.this.chkBoxVolSelectAll.isSelected()) {
                    StorageMigrationNewPage3.this.selectAllAction();
                } else {
                    StorageMigrationNewPage3.this.table.clearSelection();
                    StorageMigrationNewPage3.this.table.setEnabled(true);
                }
            }
        });
        // Set after the listener is registered so the listener runs and the page opens with all
        // rows selected.
        this.chkBoxVolSelectAll.setSelected(true);
        final VPanel rightPanel = new VPanel();
        rightPanel.setLayout(new GridBagLayout());
        gbcons.gridy = 0;
        // Default right inset, widened by two pixels for the array label below.
        gbcons.insets = new Insets(0, 10, 0, 170);
        JLabel volLabel;
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            volLabel = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage3_selectVolumes"));
            gbcons.insets = new Insets(0, 10, 0, 172);
        } else {
            volLabel = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage2_selectVolumes"));
        }
        gbcons.anchor = GridBagConstraints.WEST;
        rightPanel.add(volLabel, gbcons);
        // Row counter for the right panel: label at 0, check box at 1, then the optional array
        // label, so the table lands at row 2, or row 3 for array migration.
        int row = 1;
        gbcons.gridy = row++;
        gbcons.insets = new Insets(5, 6, 0, 460);
        rightPanel.add(this.chkBoxVolSelectAll, gbcons);
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            gbcons.gridy = row++;
            gbcons.insets = new Insets(5, 10, 5, 280);
            rightPanel.add(new JLabel(VxVmCommon.resource.getText("StorageMigrationWizard_page3_arrayLabel")), gbcons);
        }
        gbcons.insets = new Insets(5, 10, 2, 0);
        gbcons.gridy = row++;
        rightPanel.add(this.scrollPane, gbcons);
        // The same constraints then place the source label and, one row lower, the selection panel
        // on the content panel, centered and without side insets.
        gbcons.gridy = 3;
        gbcons.ipadx = 0;
        gbcons.insets = new Insets(0, 0, 0, 0);
        gbcons.anchor = GridBagConstraints.CENTER;
        this.cp.add(pnlSourceLabel, gbcons);
        gbcons.gridy = 4;
        gbcons.insets = new Insets(0, 0, 2, 0);
        this.cp.add(rightPanel, gbcons);
        return this.cp;
    }

    /**
     * Selects rows 0 through rowCount-1 (for 4 rows, 0..3); an empty table gives end -1 and is
     * skipped, because setRowSelectionInterval rejects negative indexes. The table is disabled in
     * both cases.
     */
    private void selectAllAction() {
        final int start = 0;
        final int end = this.table.getRowCount() - 1;
        if (end >= 0) {
            this.table.setRowSelectionInterval(start, end);
        }
        this.table.setEnabled(false);
    }

    /**
     * Returning this page's own id keeps the wizard on this page; m_nextPage advances. Each branch
     * first copies the table selection into the wizard, then validates it, then builds the next
     * page's panel.
     */
    @Override
    public String actOnNext() {
        final int type = this.mParentHandle.getMigrationType();
        if (type != StorageMigrationWizard.ARRAY_MIGRATION) {
            this.fill_source_vol_info();
            if (!this.validations()) {
                return "StorageMigrationPage3";
            }
            WaitCursorUtility.showWaitCursor(this);
            this.mParentHandle.pageNew4.setUIPanel(this.mParentHandle.pageNew4.buildUI());
            WaitCursorUtility.hideWaitCursor(this);
            return this.m_nextPage;
        }
        this.fillSourceDiskInfo();
        if (!this.validations()) {
            return "StorageMigrationPage3";
        }
        WaitCursorUtility.showWaitCursor(this);
        // Drops disk mappings left from an earlier pass whose source disk is no longer selected:
        // with keys {d1, d2, d3} and selection {d1, d3}, d2's entry is removed.
        final Vector src = this.mParentHandle.getSelectedObjectsForMigration();
        // Removal goes through the iterator, so the key set can shrink during the loop without a
        // ConcurrentModificationException.
        final Iterator keyList = this.mParentHandle.sourceAndTargetDisks.keySet().iterator();
        while (keyList.hasNext()) {
            final VmDisk key = (VmDisk)keyList.next();
            if (!src.contains(key)) {
                keyList.remove();
            }
        }
        // pageNew6 is built only after the pruning, so it sees just the disks still selected.
        this.mParentHandle.pageNew6.setUIPanel(this.mParentHandle.pageNew6.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return this.m_nextPage;
    }

    /**
     * Chooses the help topic by migration type; an unmatched type reuses whatever key helpText
     * last held.
     */
    public void actOnHelp() {
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION) {
            this.helpText = "StorageMigrationDynDiskGrp";
        } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.HYPER_V_MIGRATION) {
            this.helpText = "StorageMigrationHypV";
        } else if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            this.helpText = "StorageMigrationDynDiskEncl";
        }
        VxVmCommon.showDocument(this.helpText, this.mParentHandle);
    }

    /**
     * No-op required by ActionListener.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    /**
     * Reads column 0 of each selected row as the volume and hands a fresh list to the wizard,
     * replacing any earlier selection; no selection yields an empty list, which validations
     * rejects.
     */
    public void fill_source_vol_info() {
        final int[] rows = this.table.getSelectedRows();
        this.SelectedVolList = new Vector();
        for (int i = 0; i < rows.length; ++i) {
            final VmVolume vol = (VmVolume)this.table.getValueAt(rows[i], 0);
            this.SelectedVolList.addElement(this.table.getValueAt(rows[i], 0));
        }
        this.mParentHandle.setSelectedVolumesForMigration(this.SelectedVolList);
    }

    /**
     * Disk counterpart of fill_source_vol_info; column 0 holds VmDisk objects here and goes to the
     * same wizard setter.
     */
    private void fillSourceDiskInfo() {
        final int[] rows = this.table.getSelectedRows();
        this.SelectedVolList = new Vector();
        for (int i = 0; i < rows.length; ++i) {
            final VmDisk vol = (VmDisk)this.table.getValueAt(rows[i], 0);
            this.SelectedVolList.addElement(this.table.getValueAt(rows[i], 0));
        }
        this.mParentHandle.setSelectedVolumesForMigration(this.SelectedVolList);
    }

    /**
     * Checks in order: something is selected (both types), then for volume migration no basic,
     * offline or RAID-5 volume, then one shared disk group. Each failure shows an error dialog and
     * returns false at once; array migration passes after the first check.
     */
    public boolean validations() {
        Vector volumes = null;
        Vector data = null;
        Vector nFSLocations = null;
        boolean isBasicDisk = false;
        boolean diffDiskGroup = false;
        if (this.mParentHandle.getSelectedObjectsForMigration().size() < 1) {
            if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage3_diskSelectionError", VLocalizedResource.ERROR), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
            } else {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage3_volSelectionError", VLocalizedResource.ERROR), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        if (this.mParentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION) {
            return true;
        }
        // Works on the wizard's stored list, the one fill_source_vol_info just set.
        this.SelectedVolList = this.mParentHandle.getSelectedObjectsForMigration();
        for (int count = 0; count < this.SelectedVolList.size(); ++count) {
            final VmVolume vol = (VmVolume)this.SelectedVolList.elementAt(count);
            // One offending volume is enough; the scan stops at the first match.
            if (vol.isBasicVolume() || vol.isOffline() || vol.isRaid5()) {
                isBasicDisk = true;
                break;
            }
        }
        if (isBasicDisk == true) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage3_VolumeSelectionError", VLocalizedResource.ERROR), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The list holds at least one element here, thanks to the size check above. Every other
        // volume's disk group name is compared with the first one's; a volume without a disk
        // group is compared as "-", as shown in the table.
        final VmVolume vmVol = (VmVolume)this.SelectedVolList.elementAt(0);
        final VmDiskGroup vmDg = vmVol.getDiskGroup();
        final String vmDgName = (vmDg != null) ? vmDg.getName() : "-";
        for (int count = 1; count < this.SelectedVolList.size(); ++count) {
            final VmVolume diffDgVol = (VmVolume)this.SelectedVolList.elementAt(count);
            final VmDiskGroup diffDg = diffDgVol.getDiskGroup();
            // With disk group names dg1, dg1, dg2, the loop stops at the third volume and the
            // selection is rejected.
            if (!vmDgName.equals((diffDg != null) ? diffDg.getName() : "-")) {
                diffDiskGroup = true;
                break;
            }
        }
        if (diffDiskGroup == true) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage3_DifferentDiskGroup", VLocalizedResource.ERROR), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * No-op required by MouseMotionListener.
     */
    @Override
    public void mouseDragged(final MouseEvent e) {
    }

    /**
     * Keeps the table's single tooltip set to the string form of the cell under the pointer,
     * recomputed on each movement.
     */
    @Override
    public void mouseMoved(final MouseEvent e) {
        final Point p = e.getPoint();
        final int rowIndex = this.table.rowAtPoint(p);
        final int colIndex = this.table.columnAtPoint(p);
        final String stringToDisplay = String.valueOf(this.table.getValueAt(rowIndex, colIndex));
        this.table.setToolTipText(stringToDisplay);
    }

    /**
     * No-op required by ItemListener.
     */
    @Override
    public void itemStateChanged(final ItemEvent e) {
    }
}
