/*
 * A wizard page that runs a disk check on the disks chosen earlier in the add-disk wizard and
 * shows the result as a three-column table: the disk, what it contains, and whether it will be
 * updated. updateDiskInfo clears the table and sends the disk list, group name and shared, LDM and
 * private settings to a VmMiscDiskcheck operation. It then reads the encapsulation flags from the
 * response, asks for any confirmations they require, and writes one row per returned disk. The
 * flag word, the empty-disk flag and the non-empty count stay in fields until actOnNext reads them
 * and hands them, with the disks read back from the table, to the wizard. updateDiskInfo must
 * therefore run before actOnNext for those values to reflect the current check.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class DiskAddInfoPage extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    private DiskAddWizard m_parentHandle;

    public static final String PAGE_ID = "DiskAddInfoPage";
    /**
     * Comparator that fixes the order of the disk rows in sortDiskList.
     */
    private VmCompareNumberInString compare;

    /**
     * Disk list and disk group captured from the wizard once, in the constructor; updateDiskInfo
     * reads the wizard's current disks instead.
     */
    private Vector disks;
    private VmDiskGroup diskgroup;

    private VTable infoTable;
    /**
     * Set to true for each disk row and cleared when that disk shows content, so after
     * updateDiskInfo it holds the result for the last disk row written.
     */
    private boolean bEmptyDisk;

    // Count of non-empty disks found by the disk check.
    private int nNonEmptyDisksNum = 0;
    /**
     * Object whose parent container is used to resolve each MEMBERID from the check results into a
     * disk object.
     */
    private IData node;
    /**
     * Keeps its previous value, initially 0, when a response lacks ENCAP_INFO_FLAGS.
     */
    private int encapInfoFlag = 0;
    /**
     * Never added to the panel; its preferred height only sets the table row height to match a
     * label in the current font.
     */
    private JLabel label = new JLabel("A");

    public DiskAddInfoPage(DiskAddWizard parent, String baseHelpID, String title) {
        super(parent, baseHelpID, title);
        m_parentHandle = parent;
        compare = new VmCompareNumberInString();
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);

        disks = m_parentHandle.getDisks();
        diskgroup = m_parentHandle.getDiskGroup();
        // With no selected disks, the disk group's object is used as the lookup node instead.
        if (disks.size() > 0) {
            node = ((VmDisk) disks.elementAt(0)).getIData();
        } else {
            node = diskgroup.getIData();
        }
        // Add Title.
        setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText(
                "CreateDiskGroupWizard_DESCRIPTION1"));

        JPanel panel = layoutUIPanel();
        setUIPanel(panel);

    }

    /**
     * Builds the table and puts it in a scroll pane that fills the panel. Columns are fetched by
     * their localized header text, so the DiskInfoTableModel headers must match these resource
     * strings, since JTable.getColumn throws IllegalArgumentException for an unknown identifier.
     */
    public JPanel layoutUIPanel() {
        JPanel uiPanel = new VPanel(new GridBagLayout());
        infoTable = new VTable(new DiskInfoTableModel());
        Dimension labelDimension = label.getPreferredSize();
        infoTable.setRowHeight((int) labelDimension.getHeight());
        infoTable.setRowSelectionAllowed(false);
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID"))
                .setPreferredWidth(150);
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID"))
                .setPreferredWidth(300);
        infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID"))
                .setPreferredWidth(150);

        infoTable.setPreferredScrollableViewportSize(new Dimension(400, 300));
        infoTable.setShowGrid(false);
        infoTable.getAccessibleContext().setAccessibleName(
            VxVmCommon.resource.getText("AddDisk_Info_TABLE"));
        infoTable.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("AddDisk_Info_TABLE_DESCR"));
        
        // Only the disk column's header carries the disk icon; all three headers get a raised
        // bevel border.
        ImageIcon[] icons = { VxVmImages.DISK };
        VDifTableCellRenderer dtcr = new VDifTableCellRenderer();
        dtcr.setIcon(icons[0]);
        dtcr.setBorder(new BevelBorder(BevelBorder.RAISED));
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID"))
                .setHeaderRenderer(dtcr);
        VDifTableCellRenderer dtcr1 = new VDifTableCellRenderer();
        dtcr1.setBorder(new BevelBorder(BevelBorder.RAISED));
        infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID"))
                .setHeaderRenderer(dtcr1);
        VDifTableCellRenderer dtcr2 = new VDifTableCellRenderer();
        dtcr2.setBorder(new BevelBorder(BevelBorder.RAISED));
        infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID"))
                .setHeaderRenderer(dtcr2);

        // Rows are created up front for as many disks as the wizard reports, so later setValueAt
        // calls have rows to write into.
        int nSelectDisks = m_parentHandle.getTableSize();
        setDiskTableSize(nSelectDisks);
        VScrollPane infoScroll = new VScrollPane(infoTable, VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        infoScroll.setBorder(UIManager.getDefaults().getBorder("List.border"));
        infoScroll.setPreferredSize(new Dimension(400, 300));
        uiPanel.add(infoScroll,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 20, 50, 20), 0, 0));

        return uiPanel;
    }

    /**
     * Blanks every cell in the three columns without removing rows; an empty string in column 0 is
     * the marker getDiskList uses to skip a row.
     */
    public void cleanDiskTable() {
        DiskInfoTableModel model = (DiskInfoTableModel) (infoTable.getModel());
        int nRowCount = model.getRowCount();
        for (int row_index = 0; row_index < nRowCount; row_index++) {
            for (int column_index = 0; column_index < 3; column_index++) {
                model.setValueAt("", row_index, column_index);
            }
        }
    }

    /**
     * Only ever grows the table. For example, 2 existing rows and 5 selected disks add 3 rows,
     * while 5 rows and 2 disks leave the table unchanged.
     */
    public void setDiskTableSize(int nSelectDisks) {
        DiskInfoTableModel model = (DiskInfoTableModel) (infoTable.getModel());
        int nRowCount = model.getRowCount();
        if (nRowCount < nSelectDisks) {
            int nAddedRows = nSelectDisks - nRowCount;
            model.sendDataSize(nAddedRows);
            model.addRows(nAddedRows);
        }
    }

    public void setDiskInfo(Object value, int row, int column) {
        ((DiskInfoTableModel) (infoTable.getModel())).setValueAt(value, row,
                column);
    }

    /**
     * Entries without MEMBERID are skipped. Each remaining entry is resolved in the node's parent
     * container and wrapped as a VmDisk; one that fails the type check is logged and left out. The
     * sorted result fixes each disk's row position.
     */
    private Vector sortDiskList(Vector vInputDiskData) {
        Vector vDiskList = new Vector();
        for (int nIndex = 0; nIndex < vInputDiskData.size(); nIndex++) {
            IData diskData = (IData) (vInputDiskData.elementAt(nIndex));
            if (diskData.getProperty("MEMBERID") == null) {
                continue;
            }

            VxObjID rawID = (VxObjID) (diskData
                    .getProperty("MEMBERID").getValue());
            IData idata = DatabaseUtility.getObject(node.getParentContainer(),
                    rawID);
            try {
                vDiskList.add(new VmDisk(idata));
            } catch (InvalidTypeException ex) {
                Bug.log(ex);
            }
        }
        Collections.sort(vDiskList, compare);
        return vDiskList;
    }

    /**
     * Linear search by disk id that returns the disk's index in the given list, used by callers as
     * the table row. When no id matches, it falls back to 0, so that disk is written into the
     * first row. For example, with the list [d3, d1] and disk d1, it returns 1.
     */
    private int getColumn(Vector vRawDiskList, VmDisk disk) {
        for (int iLoop = 0; iLoop < vRawDiskList.size(); iLoop++) {
            if (((VmDisk) (vRawDiskList.elementAt(iLoop))).getId().equals(
                    disk.getId())) {
                return iLoop;
            }
        }
        return 0;
    }

    /**
     * Returns false when the check operation throws (after an error dialog), when the user
     * declines a confirmation, or when the result database cannot be read; otherwise it returns
     * true, even when the check reports it cannot proceed.
     */
    public boolean updateDiskInfo() {
        cleanDiskTable();
        Vector vDiskList = m_parentHandle.getDisks();
        String sDGName = m_parentHandle.getDGName();
        boolean bShared = m_parentHandle.getShared();
        boolean bLDMType = m_parentHandle.getLDMType();
        boolean bPrivate = m_parentHandle.getPrivate();
        m_parentHandle.getNewDGFlag();

        boolean bEncap = false;
        PropertySet respSet = null;

        bEmptyDisk = true;
        OperationResponse response = null;
        try {
            IData disk1 = ((VmDisk) (vDiskList.elementAt(0))).getIData();
            VmMisc opp = VmObjectFactory.getMiscObject(disk1);
            VmMiscDiskcheck diskobject = new VmMiscDiskcheck(opp);
            diskobject.setCreatedg(m_parentHandle.getNewDGFlag());
            diskobject.setDisks(vDiskList);
            diskobject.setDgname(sDGName);
            diskobject.setShared(bShared);
            // The createldm and private parameters are sent only when the OS type of the first
            // disk is 0.
            if (VxVmCommon.getOSType(((VmDisk) (vDiskList.elementAt(0))).getIData()) == 0) {
                diskobject.setParameter("createldm", bLDMType);
                diskobject.setParameter("private", bPrivate);
            }
            response = diskobject.doOperation();
        } catch (XError ex) {
            JFrame DialogParent = (JFrame) Environment.getParentFrame();
            String sMsg = ex.getErrorDescription();
            VOptionPane.showErrorDialog(DialogParent,
                    VxVmCommon.resource.getText("PRODUCT_NAME"), sMsg,
                    true);
            return false;
        }
        if (bEncap) {
            for (int iLoop = 0; iLoop < vDiskList.size(); iLoop++) {
                VmDisk disk = (VmDisk) vDiskList.elementAt(iLoop);
                int nColInTable = getColumn(vDiskList, disk);
                bEmptyDisk = true;
                setDiskInfo(disk, nColInTable, 0);
                setDiskInfo("", nColInTable, 1);
                setDiskInfo(VxVmCommon.resource.getText("WILL_UPGRADE_ID"),
                        nColInTable, 2);
            }
            return true;
        }
        if (response != null)
        {
            int nColInTable;
            // The table is filled only when the operation returned a response; with no response,
            // only the cannot-proceed handling below can still run, using the earlier flag value.
            respSet = new PropertySet();
            respSet = response.getPropertySet();

            Property prop = respSet.getProperty("ENCAP_INFO_FLAGS");
            if (prop != null) {
                encapInfoFlag = ((Uint32) prop.getValue()).intValue();
            }
            // Ask before continuing if partition numbers change.
            if (((encapInfoFlag & Codes.ENCAP_INFO_PART_NR_CHANGE) != 0)
                    && (VOptionPane.showConfirmationDialog(
                            (JFrame) Environment.getParentFrame(),
                            VxVmCommon.resource.getText("CONFIRM_ID"),
                            VxVmCommon.resource.getText(
                                    "ENCAP_PART_NUM_CHANGE"), false, false) != VOptionPane.YES_ANSWER)) {
                return false;
            }
            // Ask before continuing if a reboot is required.
            if (((encapInfoFlag & Codes.ENCAP_INFO_REBOOT_REQD) != 0)
                    && (VOptionPane
                    .showConfirmationDialog((JFrame) Environment
                            .getParentFrame(),
                            VxVmCommon.resource.getText("CONFIRM_ID"),
                            VxVmCommon.resource.getText("WARN_REBOOT_REQD_ID"),
                            false, false) != VOptionPane.YES_ANSWER)) {
                return false;
            }
            // The disks are read in the database's raw order, but each row position comes from the
            // sorted list, so the table shows them in comparator order.
            prop = respSet.getProperty("QUERY_ENCAP_RESULTS");
            if (prop != null) {
                Database db = (Database) prop.getValue();
                Vector vRawDiskObjects;
                try {
                    vRawDiskObjects = db.getObjects("vrts_vxvm_disk");
                    Vector vSortedDiskList = sortDiskList(vRawDiskObjects);
                    int nRawObjectsSize = vRawDiskObjects.size();
                    // Reset on every call so the count reflects only this check.
                    nNonEmptyDisksNum = 0;
                    for (int iLoop = 0; iLoop < nRawObjectsSize; iLoop++) {
                        IData diskObject = (IData) (vRawDiskObjects
                                .elementAt(iLoop));
                        // Null entries and objects of any other type are skipped and leave no row.
                        if (diskObject == null
                                || !(diskObject.getType().equals("vrts_vxvm_disk"))) {
                            continue;
                        }
                        VmDisk diskTmp = null;
                        IData diskData = null;
                        if (diskObject.getProperty("MEMBERID") != null) {
                            VxObjID rawid = (VxObjID) (diskObject
                                    .getProperty("MEMBERID")
                                    .getValue());
                            diskData = DatabaseUtility.getObject(node
                                    .getParentContainer(), rawid);
                        }
                        try {
                            diskTmp = new VmDisk(diskData);
                            nColInTable = getColumn(vSortedDiskList, diskTmp);
                            bEmptyDisk = true;
                            setDiskInfo(diskTmp, nColInTable, 0);

                            Property p1 = diskObject
                                    .getProperty("ENCAP_DISK_FLAGS");
                            int nEncapDiskFlags = 0;
                            if (p1 != null) {
                                nEncapDiskFlags = ((Uint32) p1.getValue())
                                        .intValue();
                            }
                            // bFirstField records whether text has already been added, so a ", "
                            // separator goes only between labels. For example, flags 0x600 give
                            // the SYSTEM_PARTITION_ID text, then ", ", then the BOOT_PARTITION_ID
                            // text.
                            boolean bFirstField = false;
                            String sFieldVal = "";
                            if ((nEncapDiskFlags & 0x200) != 0) {
                                if (bFirstField == true) {
                                    sFieldVal += ", ";
                                }
                                sFieldVal += VxVmCommon.resource
                                    .getText("SYSTEM_PARTITION_ID");
                                bFirstField = true;
                            }
                            if ((nEncapDiskFlags & 0x400) != 0) {
                                if (bFirstField == true) {
                                    sFieldVal += ", ";
                                }
                                sFieldVal += VxVmCommon.resource
                                    .getText("BOOT_PARTITION_ID");
                                bFirstField = true;
                            }
                            if ((nEncapDiskFlags & 0x100) != 0) {
                                if (bFirstField == true) {
                                    sFieldVal += ", ";
                                }
                                sFieldVal += VxVmCommon.resource
                                    .getText("ACTIVE_PARTITION_ID");
                                bFirstField = true;
                            }
                            if ((nEncapDiskFlags & 0x20) != 0) {
                                if (bFirstField == true) {
                                    sFieldVal += ", ";
                                }
                                sFieldVal += VxVmCommon.resource
                                    .getText("NoFreeSpace_ID");
                                bFirstField = true;
                            }

                            // Bit 0x10 adds the LOCKED_VOLUME_ID text when bit 1 is also set, and
                            // the LOCKED_PARTITION_ID text otherwise.
                            if ((nEncapDiskFlags & 1) != 0) {
                                if ((nEncapDiskFlags & 0x10) != 0) {
                                    if (bFirstField == true) {
                                        sFieldVal += ", ";
                                    }
                                    sFieldVal += VxVmCommon.resource
                                        .getText("LOCKED_VOLUME_ID");
                                    bFirstField = true;
                                }
                            } else {
                                if ((nEncapDiskFlags & 0x10) != 0) {
                                    if (bFirstField == true) {
                                        sFieldVal += ", ";
                                    }
                                    sFieldVal += VxVmCommon.resource
                                        .getText("LOCKED_PARTITION_ID");
                                    bFirstField = true;
                                }
                            }
                            // With no flag text, the contents column is built from the disk's
                            // children. Partitions replace the text with PARTITION_ID. A container
                            // volume adds the logical-volume text when its first container volume
                            // has partitions, and the empty-extended-partition text when it has
                            // none. For example, a disk with partitions and an empty container
                            // volume shows the PARTITION_ID text, then ", ", then the
                            // EMPTY_EXT_PARTITION_ID text. Only when neither child kind exists
                            // does the disk show NoVolume_ID and stay counted as empty.
                            if (sFieldVal.length() == 0) {
                                boolean bFlag = true;
                                IData idata = diskTmp.getIData();
                                Vector vChildren = idata
                                        .getChildren("vrts_vxvm_partition");
                                if (vChildren != null && vChildren.size() > 0) {
                                    sFieldVal = VxVmCommon.resource
                                            .getText("PARTITION_ID");
                                    bFirstField = true;
                                    bFlag = false;
                                    bEmptyDisk = false;
                                }
                                Vector vChildrenVols = idata
                                        .getChildren("vrts_vxvm_containervolume");
                                if (vChildrenVols != null
                                        && vChildrenVols.size() > 0) {
                                    IData objVols = (IData) idata
                                            .getParentContainer().getObjects(vChildrenVols).elementAt(0);
                                    Vector vLogicalPart = VxVmCommon.getChildren(
                                            objVols,
                                            "vrts_vxvm_partition");

                                    if (vLogicalPart != null
                                            && vLogicalPart.size() > 0) {
                                        if (bFirstField == true) {
                                            sFieldVal += ", ";
                                        }
                                        sFieldVal += VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
                                        bFirstField = true;
                                        bFlag = false;
                                        bEmptyDisk = false;
                                    } else {
                                        if (bFirstField == true) {
                                            sFieldVal += ", ";
                                        }
                                        sFieldVal += VxVmCommon.resource.getText("EMPTY_EXT_PARTITION_ID");
                                        bFirstField = true;
                                        bEmptyDisk = false;
                                        bFlag = false;
                                    }
                                }
                                if (bFlag == true) {
                                    sFieldVal = VxVmCommon.resource.getText("NoVolume_ID");
                                }
                            } else {
                                // Any flag-derived label marks the disk as non-empty.
                                bEmptyDisk = false;
                            }

                            setDiskInfo(sFieldVal, nColInTable, 1);
                            String sWillUpdate = "";
                            // The third column depends only on the overall cannot-proceed bit, so
                            // every disk row shows the same text.
                            if ((encapInfoFlag & Codes.ENCAP_INFO_CANT_PROCEED) != 0) {
                                sWillUpdate += VxVmCommon.resource.getText("WILL_NOT_UPGRADE_ID");
                            } else {
                                sWillUpdate += VxVmCommon.resource.getText("WILL_UPGRADE_ID");
                            }

                            setDiskInfo(sWillUpdate, nColInTable, 2);
                            if (!bEmptyDisk) {
                                nNonEmptyDisksNum++;

                            }
                        } catch (InvalidTypeException ex) {
                            Bug.log(ex);
                        }
                    }
                } catch (XError ex) {
                    return false;
                }

            }
        }
        // The reason text is taken from the first matching bit in this priority order. If none
        // matches, sActive stays empty and the warning is formatted with an empty argument.
        if ((encapInfoFlag & Codes.ENCAP_INFO_CANT_PROCEED) != 0) {
            String sActive = "";
            String sNoFreeSpace = "";
            if ((encapInfoFlag & Codes.ENCAP_INFO_NO_FREE_SPACE) != 0) {
                sActive = VxVmCommon.resource.getText("ENCAP_NO_FREE_SPACE");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_BAD_ACTIVE) != 0) {
                sActive = VxVmCommon.resource.getText("IENCAP_BAD_ACTIVE");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_UNKNOWN_PART) != 0) {
                sActive = VxVmCommon.resource.getText("ENCAP_UNKNOWN_PART");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_UNHEALTHY) != 0) {
                sActive = VxVmCommon.resource.getText("ENCAP_FT_UNHEALTHY");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_QUERY_FAILED) != 0) {
                sActive = VxVmCommon.resource
                    .getText("ENCAP_FT_QUERY_FAILED");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_HAS_RAID5) != 0) {
                sActive = VxVmCommon.resource.getText("ENCAP_FT_HAS_RAID5");
            } else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_ON_BOOT) != 0) {
                sActive = VxVmCommon.resource.getText("ENCAP_FT_ON_BOOT");
            } else if (((encapInfoFlag & Codes.ENCAP_INFO_CONTAINS_FT) != 0)
                    && ((encapInfoFlag & Codes.ENCAP_INFO_VOLUME_BUSY) != 0)) {
                sActive = VxVmCommon.resource
                    .getText("ENCAP_IS_BUSY_CONTAINS_FT");
            }

            // The warning is shown only for non-LDM groups, judged from the disk group captured at
            // construction. With no non-empty disks, the cannot-proceed text is used; otherwise
            // the some-disks text is used.
            if (!diskgroup.isLDMGroup()) {
                if (nNonEmptyDisksNum == 0) {
                    String sMsg = MessageFormat.format(VxVmCommon.resource
                            .getText("ENCAP_CANT_PROCEED"), sActive);
                    VOptionPane.showMessageDialog(
                            this,
                            VxVmCommon.resource.getUMIMessage(
                                    "ENCAP_CANT_PROCEED", sMsg, VLocalizedResource.WARNING),
                            VxVmCommon.resource.getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
                } else
                {
                    String sMsg = MessageFormat.format(VxVmCommon.resource
                            .getText("SOME_DISKS_UPGRADE"), sActive);
                    VOptionPane.showMessageDialog(this,
                            VxVmCommon.resource.getUMIMessage(
                                    "SOME_DISKS_UPGRADE", sMsg, VLocalizedResource.WARNING),
                            VxVmCommon.resource.getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        }
        return true;
    }

    /**
     * Rebuilds the disk list from column 0 in table order, which is the sorted order, skipping
     * rows blanked by cleanDiskTable. Cell values must be VISISObject instances; a value whose
     * data fails the VmDisk type check is silently dropped.
     */
    public Vector getDiskList() {
        Vector vDiskList = new Vector();
        DiskInfoTableModel dtimodel = (DiskInfoTableModel) infoTable.getModel();
        int nRowCount = dtimodel.getRowCount();
        for (int iLoop = 0; iLoop < nRowCount; iLoop++) {
            if (dtimodel.getValueAt(iLoop, 0).equals("")) {
                continue;
            }
            try {
                vDiskList.addElement(new VmDisk(
                        ((VISISObject) dtimodel.getValueAt(iLoop, 0))
                        .getIData()));
            } catch (InvalidTypeException ex) {
                continue;
            }
        }
        return vDiskList;
    }

    /**
     * When any disk has content, the user must confirm. Declining cancels the wizard and returns
     * null instead of a next page. Otherwise the flag word, the empty-disk flag and the table's
     * disks are stored on the wizard before setSpecification is called.
     */
    @Override
    public String actOnNext() {
        if (nNonEmptyDisksNum != 0) {
            if (VOptionPane.showConfirmationDialog(
                    (JFrame) Environment.getParentFrame(),
                    VxVmCommon.resource.getText("CONFIRM_ID"),
                    VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),
                    false, false) != VOptionPane.YES_ANSWER) {
                actOnCancel();
                return null;
            }
        }
        m_parentHandle.setEncapInfoFlag(encapInfoFlag);
        m_parentHandle.setEmptyDiskFlag(bEmptyDisk);
        m_parentHandle.setDisks(getDiskList());
        m_parentHandle.setSpecification();
        return m_nextPage;
    }

    /**
     * Opens the AddDiskConfirmScreen help topic for this wizard.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskConfirmScreen", m_parentHandle);
    }
}
