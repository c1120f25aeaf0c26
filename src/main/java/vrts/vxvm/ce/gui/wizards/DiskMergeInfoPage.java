/*
 * Fills a four-column table with the volumes affected by merging the disks chosen in the
 * disk-merge wizard. sendDataToTable sends a merge query for the wizard's disks and target disk
 * group. It stores three response properties back on the wizard and adds one row per returned
 * volume, or a single placeholder row when no volume data comes back. While filling the rows it
 * sets bWarning for any failed, degraded or missing volume. actOnNext reads that flag and asks for
 * confirmation before letting the user continue; declining cancels the wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskMergeQuery;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Page of the disk merge wizard that shows the volumes affected by the merge.
 */
public class DiskMergeInfoPage extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "DiskMergeInfoPage";

    /**
     * Supplies the disks and target disk group for the query and receives the merge properties
     * taken from its response.
     */
    private DiskMergeWizard m_parentHandle;

    private Vector disks;

    private JTable infoTable;

    private String columns[] = new String[4];

    /**
     * Reset at the start of every sendDataToTable call, so a warning reflects only the latest
     * query.
     */
    private boolean bWarning = false;

    /**
     * Never added to the panel; it is used only to measure a one-line preferred height for the
     * table rows.
     */
    private JLabel label = new JLabel("a");

    // volume state values reported in "vxvmstate"
    int VXVAL_FAILED_STATE_LL = 2;
    /**
     * States are matched by equality in sendDataToTable, so a value combining two of these, such
     * as 34 (2 plus 32), matches none of them and falls to the healthy branch.
     */
    int VXVAL_FAILED_REDUNDANCY_STATE_LL = 131072;
    int VXVAL_DEGRADED_STATE_LL = 32;
    int VXVAL_MISSING_STATE_LL = 1048576;

    /*
     * Constructor
     */
    public DiskMergeInfoPage(DiskMergeWizard parentHandle, String nextPage,
            String prevPage, Vector disks) {
        super(parentHandle, nextPage, prevPage);
        m_parentHandle = parentHandle;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.MERGE_DISK_BANNER);

        this.disks = disks;
        if (this.disks.size() > 0) {
        }

        setTitle(VxVmCommon.resource.getText("DiskMergeWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskMergeWizard_DESCRIPTION1"));

        setUIPanel(layoutUIPanel());
    }

    /*
     * Layout the panel.
     */
    public JPanel layoutUIPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        // Only column 0 reports itself as editable.
        DefaultTableModel model = new DefaultTableModel() {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(int row, int column) {
                if (column == 0)
                    return true;
                else
                    return false;
            }
        };
        infoTable = new JTable(model);
        Dimension labelDim = label.getPreferredSize();
        int nPreferredHeight = (int) labelDim.getHeight();
        // Makes each table row as tall as a one-line label in the current look and feel.
        infoTable.setRowHeight(nPreferredHeight);

        columns[0] = VxVmCommon.resource.getText("DG_TYPE_ID");
        columns[1] = VxVmCommon.resource.getText("VOL_SIZE_ID");
        columns[2] = VxVmCommon.resource.getText("VOL_STATUS_ID");
        columns[3] = VxVmCommon.resource.getText("DiskMergeWizard_DETAILS");

        // The column order here must match the data[i][0] to data[i][3] slots filled in
        // sendDataToTable.
        model.addColumn(columns[0]);
        model.addColumn(columns[1]);
        model.addColumn(columns[2]);
        model.addColumn(columns[3]);

        // getColumn looks columns up by identifier, which is the localized header text added
        // above.
        infoTable.getColumn(columns[0]).setPreferredWidth(70);
        infoTable.getColumn(columns[1]).setPreferredWidth(50);
        infoTable.getColumn(columns[2]).setPreferredWidth(80);
        infoTable.getColumn(columns[2]).setPreferredWidth(80);
        infoTable.setRowSelectionAllowed(false);
        infoTable.setPreferredScrollableViewportSize(new Dimension(300, 150));
        infoTable.getAccessibleContext().setAccessibleName(
                VxVmCommon.resource.getText("DiskMerge_Info_TABLE"));
        infoTable.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("DiskMerge_Info_TABLE_DESCR"));

        JScrollPane scrollPane = new JScrollPane(infoTable);
        scrollPane.setBorder(UIManager.getDefaults().getBorder("List.border"));
        panel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0));
        return panel;
    }

    /*
     * send data to fill the table
     */
    public boolean sendDataToTable() {
        /* Remove all the rows of the table */
        bWarning = false;
        // The row count is read once and row 0 is removed that many times, because each removal
        // shifts the rest up. For example, three rows give three removeRow(0) calls.
        DefaultTableModel model = (DefaultTableModel) infoTable.getModel();
        int nRow = model.getRowCount();
        for (int i = 0; i < nRow; i++) {
            model.removeRow(0);
        }

        // query the merge information for the selected disks
        Vector disks = m_parentHandle.getDisks();
        VmDiskGroup dg = m_parentHandle.getDiskGroup();
        VmMiscDiskMergeQuery query;
        OperationResponse response = null;
        try {
            // The misc object comes from the first selected disk, so the wizard's disk list must
            // hold at least one VmDisk, or elementAt(0) throws.
            VmMisc miscObj = VmObjectFactory
                    .getMiscObject(((VmDisk) disks.elementAt(0)).getIData());
            query = new VmMiscDiskMergeQuery(miscObj);
            query.setDaids(disks);
            query.setTargetID(dg);
            query.setFLAG(0);
            response = query.doOperation();
        } catch (XError xe) {
            return false;
        }
        PropertySet ps = null;
        if (response != null) {
            ps = new PropertySet();
            ps = response.getPropertySet();
            Property mergeCfgProp = ps.getProperty("DISKMERGE CONFIG TID");
            // The three merge properties are stored on the wizard before the volume data is read,
            // so they are kept even if reading the volumes fails later.
            m_parentHandle.setMergeCfgProp(mergeCfgProp);
            Property propNDmRid = ps.getProperty("DISKMERGE N DM RID");
            m_parentHandle.setMergeNDmRidProp(propNDmRid);
            Property propDmRids = ps.getProperty("DISKMERGE DM RIDS PB");
            m_parentHandle.setMergeDmRidsProp(propDmRids);            
        } else {
            // A null response leaves the table empty but still reports success.
            return true;
        }
        Property prop = ps.getProperty("DISKMERGE DATA DB");
        // When the response carries no volume database, a single placeholder row is shown instead
        // of volume rows.
        if (prop == null) {
            // no volume data returned; show a placeholder row
            Object data[][] = new Object[1][4];
            String sKey = VxVmCommon.resource.getText("DiskMergeWizard_NO_VOLUMES");
            data[0][0] = sKey;
            data[0][1] = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE");
            data[0][2] = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE");
            data[0][3] = VxVmCommon.resource.getText("DiskMergeWizard_DISK_IMPORTED");
            model.addRow(data[0]);
            return true;
        }
        Database dbb = (Database) ps
                .getProperty("DISKMERGE DATA DB").getValue();

        try {
            Vector volsV = dbb.getObjects("vrts_vxvm_volume");
            if (volsV == null || volsV.size() == 0) {
                // no vols on disks we are process. but gotta show something
                Object data[][] = new Object[1][4];
                String sKey = VxVmCommon.resource.getText("DiskMergeWizard_NO_VOLUMES");
                data[0][0] = sKey;
                data[0][1] = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE");
                data[0][2] = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE");
                data[0][3] = VxVmCommon.resource.getText("DiskMergeWizard_DISK_IMPORTED");
                model.addRow(data[0]);
                return true;
            }
            // Cells that are never assigned stay null. A volume without layout flags leaves column
            // 0 blank, and a null entry in the vector still adds an all-null row.
            Object data[][] = new Object[volsV.size()][4];
            for (int i = 0; i < volsV.size(); i++) {
                IData dd = (IData) volsV.elementAt(i);
                String sKey = null;
                if (dd != null) {
                    Property prop3 = dd.getProperty("VM LAYOUT FLAGS");
                    if (prop3 != null) {
                        Uint32 layoutFlags = (Uint32) prop3.getValue();
                        long lValue = layoutFlags.longValue(); 
                        sKey = getVolumeLayout(lValue);
                        data[i][0] = sKey;
                    }
                    prop = dd.getProperty("size");
                    if (prop != null) {
                        Int64 szObj = (Int64) prop.getValue();
                        sKey = "";
                        // Size is divided by 1024 twice; for 2097152 that gives 2.0 followed by
                        // the MB unit.
                        long nSize1 = szObj.longValue();
                        double dMb = nSize1 / 1024.0;
                        dMb = dMb / 1024.0;
                        sKey = dMb + VxVmCommon.resource.getText("UNIT_MB_ID");
                        data[i][1] = sKey;
                    }
                    prop = dd.getProperty("vxvmstate");
                    if (prop != null) {
                        String temp = "-";
                        String tempDetail = "-"; 
                        // The state arrives as an Int64 and is narrowed to int before being
                        // compared with the constants above.
                        int nState = ((Int64) prop.getValue()).intValue();
                        if (nState == VXVAL_FAILED_STATE_LL) {
                            temp = VxVmCommon.resource.getText("DiskMergeWizard_FAILED");
                            tempDetail = VxVmCommon.resource.getText("DiskMergeWizard_FAILED_DETAIL"); 
                            bWarning = true;
                        } else if (nState == VXVAL_FAILED_REDUNDANCY_STATE_LL) {
                            temp = VxVmCommon.resource.getText("DiskMergeWizard_FR");
                            tempDetail = VxVmCommon.resource.getText("DiskMergeWizard_MERGED_DETAIL");                            
                        } else if (nState == VXVAL_DEGRADED_STATE_LL) {
                            temp = VxVmCommon.resource.getText("DiskMergeWizard_DEGRADE");
                            tempDetail = VxVmCommon.resource.getText("DiskMergeWizard_DEGRADE_DETAIL");                            
                            bWarning = true;
                        } else if (nState == VXVAL_MISSING_STATE_LL) {
                            temp = VxVmCommon.resource.getText("DiskMergeWizard_MISSING");
                            tempDetail = VxVmCommon.resource.getText("DiskMergeWizard_MISSING_DETAIL");
                            bWarning = true;
                        } else
                            temp = "Healthy";
                        data[i][2] = temp;
                        data[i][3] = tempDetail;
                    }

                }
            }
            // Rows are added only after every volume has been processed, so an XError thrown
            // inside the loop leaves the table empty.
            for (int j = 0; j < volsV.size(); j++) {
                model.addRow(data[j]);
            }
        } catch (XError xe) {
            Bug.log(xe);
            return false;
        }

        return true;
    }

    /**
     * Maps one exact layout flag value to a localized name. A combined value such as 3 (1 plus 2)
     * matches no case and returns "-".
     */
    private String getVolumeLayout(long volLayoutFlags) {
        String volLayOut = "-";
        switch( (int)volLayoutFlags) {
            case 0:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_NO_LAYOUT_TYPE");
                break;
            case 1:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_MIRRORED_TYPE");
                break;
            case 2:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_STRIPED_TYPE");
                break;
            case 4:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_CONCAT_TYPE");
                break;
            case 8:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_RAID5_TYPE");
                break;
            case 16:
                volLayOut = VxVmCommon.resource.getText("DiskMergeWizard_LOGGING_TYPE");
                break;
            default: ;
        }
        return volLayOut;
    }

    /*
     * actOnHelp
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("MergeForeignDiskDialog", m_parentHandle);
    }

    /*
     * actOnNext
     */
    public String actOnNext() {
        // The confirmation is shown only when at least one volume was failed, degraded or missing
        // in the last fill. Any answer other than yes cancels the wizard and returns null instead
        // of a page id.
        if (bWarning) {
            JFrame parentFrame = (JFrame)Environment.getParentFrame();
            int option = VOptionPane.showConfirmationDialog(parentFrame,
                    VxVmCommon.resource.getText("CONFIRM_ID"),
                    VxVmCommon.resource.getText("DiskMergeWizard_IMPORT_WARNING"),
                    false, false);
            if (option != VOptionPane.YES_ANSWER) {
                actOnCancel();
                return null;
            }
        }
        return m_nextPage;
    }
}
