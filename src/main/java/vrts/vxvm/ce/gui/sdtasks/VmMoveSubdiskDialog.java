/*
 * Lets the user move one subdisk, either to a disk chosen automatically or to a disk and optional
 * offset picked by hand, then runs the move through the supplied action. buildUI gathers candidate
 * disks from the subdisk's disk group, limited to the subdisk's site when its volume is
 * site-aware, and keeps those with enough unallocated space. It drops the subdisk's own disk and
 * shows the rest in a single-selection picker. The automatic/manual radio buttons and the offset
 * checkbox, handled in actionPerformed, switch the picker and offset field on and off. OK and
 * Apply validate the manual choice, fill a VmSubdiskMove from the controls, keep it for
 * getMoveSubdiskOp and then call doOperation.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VmMoveSubdiskDialog extends VmTaskDialog implements ActionListener {

    //----------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * The subdisk being moved; its disk, volume, disk group, size and IData determine the
     * candidate disks, block size and whether track alignment is offered.
     */
    private VmSubdisk subdisk;

    // common controls
    private VDecIntTextCombo cmbOffset;

    // Automatic Allocation UI controls
    private VoRadioButton aadRB;

    // Manual Allocation UI controls
    private VoRadioButton madRB;
    private ButtonGroup groupBG = new ButtonGroup();
    private VoCheckBox chkOffset;
    private TreeTable2ListPanel tree2list;


    /**
     * Created only when the subdisk's misc object enables track alignment; it stays null
     * otherwise, which performOperation checks before reading it.
     */
    private VoCheckBox chkTrackAlignment;

    private VmIAction action;

    /**
     * Move request built on each OK or Apply that passes validation; null before that.
     */
    private VmSubdiskMove moveSubdiskOp;

    //----------------------------------------------------------

    public VmMoveSubdiskDialog(VBaseFrame mainFrame, VmSubdisk subdisk, VmIAction action) {
        super(mainFrame, false, "VmMoveSubdisk_TITLE", subdisk);
        this.action = action;
        this.subdisk = subdisk;
        buildUI();
    }

    //----------------------------------------------------------

    private void buildUI() {
        // OS type from the subdisk's IData; any nonzero value makes each listed disk use its dm
        // name as its default name.
        int type = VxVmCommon.getOSType(subdisk.getIData());
        aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmMoveSubdiskDialog_AUTO"));
        madRB = new VoRadioButton(VxVmCommon.resource.getText("VmMoveSubdiskDialog_MANUAL"));
        Vector selectedDiskList = new Vector();
        Vector allAvailableDisks = new Vector();
        Vector excludeDisk = new Vector();
        VmDisk sdDisk = subdisk.getDisk();
        VmVolume volObj = subdisk.getVolume();
        VmDiskGroup dg = sdDisk.getDiskGroup();

        excludeDisk.add(sdDisk);

        java.util.Vector diskList = dg.getDisks();
        diskList = EnumerateDiskListBySite(dg, subdisk);
        for (int i = 0; i < diskList.size(); i++) {
            VmDisk dm = (VmDisk) diskList.elementAt(i);
            // Only disks whose unallocated space is at least the subdisk's size can take it; for
            // example, a subdisk of size 2048 skips a disk reporting 1024 unallocated.
            if ((dm.getUnallocated()) >= (subdisk.getSize())) {
                if (type != 0) {
                    dm.setDmNameAsDefaultName(true);
                }
                allAvailableDisks.addElement(dm);
            }
        }
        // In the site-aware case EnumerateDiskListBySite keeps the subdisk's own disk, so it is
        // removed here for both cases.
        allAvailableDisks = VxVmCommon.getExcludedDisksLists(allAvailableDisks, excludeDisk);
        final int blkSize = VxVmCommon.getBlockSize(subdisk.getIData());
        cmbOffset = new VDecIntTextCombo("", 8, 0, 0);
        // The block size is set on the offset field before performOperation reads it back as a
        // sector value.
        cmbOffset.setBlockSize(blkSize);

        tree2list = new VxVmDiskTreeTable2ListPanel(allAvailableDisks, true, true, false);
        // Single selection gives the manual path one destination, and performOperation reads only
        // element 0. The picker starts disabled because automatic allocation is the default.
        tree2list.setSingleSelectionMode();
        tree2list.enableAll(false);
        VContentPanel treePanel = new VContentPanel();
        treePanel.setConstraints(0, 0, 1, 1, 1.0, 1.0,
                                 GridBagConstraints.CENTER, GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        treePanel.add(tree2list);
        treePanel.setPreferredSize(new Dimension(550, 200));

        groupBG.add(aadRB);
        // Automatic allocation is preselected, matching the disabled picker and offset controls.
        aadRB.setSelected(true);
        groupBG.add(madRB);

        aadRB.addActionListener(this);
        madRB.addActionListener(this);
        VContentPanel radioPanel = new VContentPanel();
        radioPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);

        tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

        aadRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMoveSubdiskDialog_AUTO_DESCR"));
        radioPanel.add(aadRB);

        radioPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        madRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMoveSubdiskDialog_MANUAL_DESCR"));
        radioPanel.add(madRB);

        // layout
        int rowIndex = 0;

        VContentPanel captionPanel = new VContentPanel();
        VContentPanel indentedContentPanel = new VContentPanel();
        VContentPanel mainPanel = new VContentPanel();
        VLabel subdiskCaptionLB = new VLabel(VxVmCommon.resource.getText("SUBDISK"));
        VLabel subdiskNameLB = new VLabel(subdisk.getName());

        chkOffset = new VoCheckBox(VxVmCommon.resource.getText("VmMoveSubdisk_DISK_OFFSET"));
        chkOffset.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMoveSubdisk_DISK_OFFSET_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMoveSubdisk_DISK_OFFSET"), chkOffset);
        chkOffset.addActionListener(this);

        // Both offset controls start disabled; actionPerformed enables the checkbox only in manual
        // mode, and the field only when that checkbox is also ticked.
        cmbOffset.setEnabled(false);
        chkOffset.setEnabled(false);


        // place caption - means subdisk name
        captionPanel.placeComponentCaption(subdiskCaptionLB, subdiskNameLB, 0, rowIndex++, 1, 0);

        mainPanel.setConstraints(0, rowIndex++, 1, 1, 0.0, 0.0,
                                 GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);

        mainPanel.setConstraints(0, rowIndex++, 1, 1, 0.0, 0.0,
                                 GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(15, 0, 0, 0), 0, 0);
        mainPanel.add(radioPanel);
        mainPanel.setConstraints(0, rowIndex++, 1, 1, 1.0, 1.0,
                                 GridBagConstraints.WEST, GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        mainPanel.add(treePanel);


        /* Track alignment checkbox is shown only on machines
           which support it
           */
        if (VmObjectFactory.getMiscObject(subdisk.getIData()).isEnableTrackAlignment()) {
            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            // rowIndex has reached 4 here, so the checkbox sits in the row just below the tree
            // panel at row 3.
            mainPanel.setConstraints(0, rowIndex++, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            mainPanel.add(chkTrackAlignment);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
            chkTrackAlignment.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
        }

        this.setVContentPanel(mainPanel);

        // set mnemonics
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_AUTO"), aadRB);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_MANUAL"), madRB);
    }

    //----------------------------------------------------------

    protected void okAction(java.awt.event.ActionEvent event) {
        // A failed validation returns before the wait cursor is set. Otherwise the cursor is
        // cleared after success, failure or a logged exception, and the superclass OK handling
        // runs only when performOperation returns true.
        if (!validateData()) {
            return;
        }
        setWaitCursor(true);

        try {
            if (performOperation()) {
                super.okAction(event);
            }
        } catch (Exception ex) {
            Bug.log(ex);
        }

        setWaitCursor(false);
    }

    /**
     * Mirrors okAction, but success goes to the superclass Apply handling.
     */
    protected void applyAction(java.awt.event.ActionEvent event) {
        if (!validateData()) {
            return;
        }
        setWaitCursor(true);

        try {
            if (performOperation()) {
                super.applyAction(event);
            }
        } catch (Exception ex) {
            Bug.log(ex);
        }

        setWaitCursor(false);
    }

    //----------------------------------------------------------

    protected boolean validateData() {
        // Automatic mode needs no destination, so only manual mode requires a disk in the selected
        // pane.
        if (madRB.isSelected()) {
            Vector allList = tree2list.getAllListObjects();
            if (allList == null || allList.size() == 0) {
                VOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getUMIMessage("VmMoveSubdisk_ERROR", VLocalizedResource.WARNING),
                                              VxVmCommon.resource.getText("PRODUCT_NAME"),
                                              JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        return true;
    }

    //----------------------------------------------------------

    protected void cancelAction(java.awt.event.ActionEvent event) {
        super.cancelAction(event);
    }

    //----------------------------------------------------------

    public void helpAction(java.awt.event.ActionEvent event) {
        showHelpDocument("SubdiskMoveHeader");
    }

    //----------------------------------------------------------

    public void actionPerformed(ActionEvent event) {
        // Switching to automatic disables the picker and both offset controls. Switching to manual
        // re-enables the picker and checkbox, but enables the offset field only if the checkbox
        // was already ticked, so its earlier state survives a mode toggle.
        if (event.getSource().equals(aadRB)) {
            tree2list.enableAll(false);
            chkOffset.setEnabled(false);
            cmbOffset.setEnabled(false);
        } else if (event.getSource().equals(madRB)) {
            tree2list.enableAll(true);
            chkOffset.setEnabled(true);
            if (chkOffset.isSelected()) {
                cmbOffset.setEnabled(true);
            }
        } else if (event.getSource().equals(chkOffset)) {
            // Reachable only in manual mode, since the checkbox is disabled otherwise; the field
            // simply follows the checkbox.
            cmbOffset.setEnabled(chkOffset.isSelected());
        }
    }

    //----------------------------------------------------------

    public VmSubdiskMove getMoveSubdiskOp() {
        return moveSubdiskOp;
    }

    /**
     * This function enumerates the list of disks in a DiskGroup
     * those that have the same site tag as the disk that contains
     * the subdisk
     * or a list of plain old disks in a DiskGroup, if the volume
     * is not site-aware
     * @param dg the diskgroup
     * @param sd the subdisk
     * @return Vector the list of disks; the disk holding this subdisk
     * is left out only when the volume is not site-aware
     *
     **/
    public Vector EnumerateDiskListBySite(VmDiskGroup dg, VmSubdisk sd) {
        /* get the volume from the subdisk */

        VmVolume volObj = sd.getVolume();
        VmDiskGroup currentDiskGroup = null;
        Vector AllDisks = null;

        Vector selectedDisks = new Vector();
        String siteName = "";
        VmDisk disk = sd.getDisk();


        if (volObj.getVolumeSiteType() == 0) {
            /* The volume is not site-aware. Enumerate all disks in this diskgroup */
            selectedDisks = dg.getDisks();
            // Vector.remove drops the subdisk's disk from the vector getDisks returned and does
            // nothing if it is absent.
            selectedDisks.remove(disk);

        } else {
            /* The volume is site-aware. Just enumerate disks based on it's site name */
            siteName = disk.getSiteName();
            AllDisks = dg.getDisks();
            for (int i = 0; i < AllDisks.size(); i++) {
                // The subdisk's own disk has the same site name and so is included here; buildUI
                // removes it afterwards.
                if (((VmDisk) AllDisks.elementAt(i)).getSiteName().equals(siteName)) {
                    selectedDisks.add((VmDisk) AllDisks.elementAt(i));
                }
            }
        }
        return selectedDisks;
    }

    private boolean performOperation() throws Exception {
        try {
            // A new request is built on every call, so settings from an earlier Apply do not carry
            // over.
            moveSubdiskOp = new VmSubdiskMove(subdisk);
            long diskOffset;

            if (madRB.isSelected()) {
                // assuming the vector has only one object
                Vector allListObj = tree2list.getAllListObjects();

                // In automatic mode, or with nothing selected, no destination disk is set on the
                // request.
                if (allListObj != null && allListObj.size() != 0) {
                    VmDisk dm = (VmDisk) allListObj.elementAt(0);
                    moveSubdiskOp.setDest_diskid(dm);
                }
            }
            // The flag is passed only when the checkbox exists, that is, when track alignment is
            // enabled for this subdisk.
            if (chkTrackAlignment != null) {
                moveSubdiskOp.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
            }
            // An offset is sent only in manual mode with the checkbox ticked; otherwise
            // setDmoffset is never called.
            if (madRB.isSelected() && chkOffset.isSelected()) {
                diskOffset = cmbOffset.getSectorValue();
                moveSubdiskOp.setDmoffset(diskOffset);
            }

            // moveSubdiskOp is fully set up before this call, so the action can read it through
            // getMoveSubdiskOp. An XError is logged and returns false, while other exceptions go
            // to the caller's catch.
            action.doOperation();
            return true;
        } catch (XError e) {
            Bug.log(e);
            return false;
        }
    }

}
