/*
 * Builds the content panel of a dialog that moves disks, picked directly or through their volumes,
 * from one disk group into another imported disk group. The constructor loads the starting group's
 * disks and volumes into a two-list picker. build then lays out the source and target combos, the
 * expand checkbox, the dependency button and the by-disk/by-volume radio buttons, all handled by
 * this panel's own actionPerformed. The dialog calls validateData to check the selection; only
 * when every check passes does createMoveOperation hand a VmDiskGroupMove back to the dialog.
 * reset restores the starting choices, and cleanup detaches the combo listeners and drops
 * references.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * The panel is the listener for all of its controls, so actionPerformed tells them apart by
 * comparing the event source against each field.
 */
class MoveDGCP extends VContentPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private VBaseFrame parent;
    private VmMoveDiskGroupDialog dialog;
    private VoldiskView voldiskPanel;
    private List2ListPanel list2list;

    private IData dataObj;
    private String sdgName, tdgName;
    private VmDiskGroup origDG, sourceDG, targetDG;
    /**
     * Disks of the current source group, shown in the picker in disk mode; resetListToList reloads
     * it when the source changes.
     */
    Vector disks;
    Vector volumes;
    /**
     * Shared result vector: getSelecteddisks empties and refills it on every call, and
     * createMoveOperation passes it to the move operation.
     */
    Vector selecteddisks;
    /**
     * Imported groups found by build; excludeSelectedDG refills the target combo from this vector,
     * never from the group query.
     */
    Vector onlineDG;

    private VLabel source_l, target_l;
    private VoComboBox sourceDGCombo, targetDGCombo;
    private VoCheckBox cbExpand;
    private VButton dependency;
    private VoRadioButton byDisk, byVol;
    private VButtonGroup rbGroup = new VButtonGroup();

    public MoveDGCP(VBaseFrame parent, VmMoveDiskGroupDialog dialog, VmDiskGroup vmDiskGroup) {
        this.parent = parent;
        this.dialog = dialog;
        this.origDG = vmDiskGroup;
        sourceDG = vmDiskGroup;
        dataObj = sourceDG.getIData();

        disks = new Vector();
        volumes = new Vector();
        selecteddisks = new Vector();
        onlineDG = new Vector();

        disks = sourceDG.getDisks();
        // Volumes are built from the source group's data-object children of type
        // "vrts_vxvm_volume".
        volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(dataObj, "vrts_vxvm_volume"));
        list2list = new List2ListPanel();

        // The picker starts in disk mode, which matches byDisk being created already selected in
        // build.
        list2list.addList1Objects(disks);
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

        // build may stop early, after warning and calling dialog.setCancel(true), when no target
        // group is available; the later widgets are then never created.
        build();
    }

    public void build() {
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        VPanel diskgroupPanel = new VPanel(gbl);
        source_l = new VLabel(VxVmCommon.resource.getText("MoveDiskGroupDialog_DG_SOURCE"));
        sourceDGCombo = new VoComboBox(20);
        targetDGCombo = new VoComboBox(20);
        
        // Primary and LDM groups are left out of both combos. Any other group can be a source, but
        // only an imported one can be a target.
        Vector diskGroups = VmObjectFactory.getDiskGroups(sourceDG.getIData());
        if (diskGroups != null) {
            for (int i = 0; i < diskGroups.size(); i++) {
                VmDiskGroup diskGroup = (VmDiskGroup) diskGroups.elementAt(i);
                if (!diskGroup.isPrimaryGroup() && !diskGroup.isLDMDiskGroup()) {
                    sourceDGCombo.addItem(diskGroup);
                    if (diskGroup.getImported() == true) {
                        targetDGCombo.addItem(diskGroup);
			onlineDG.addElement(diskGroup);
                    }
                    // The group passed to the constructor is preselected by exact name match.
                    if (sourceDG != null && diskGroup.getName().compareTo(sourceDG.getName()) == 0) {
                        sourceDGCombo.setSelectedItem(diskGroup);
                    }
                }
            }
        }

        sourceDGCombo.addActionListener(this);
        targetDGCombo.addActionListener(this);
        // The target combo must not offer the selected source, so it is rebuilt from onlineDG
        // without that group.
        excludeSelectedDG();
       
        // No target left means nothing can be moved; the warning is shown and the dialog is marked
        // cancelled before any layout is done.
        if (targetDGCombo.getItemCount() == 0) {
            String oDest = VxVmCommon.resource.getText("MoveDiskGroupDialog_NO_DG_MOVE_TO");
            String msg = VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_NO_DG_MOVE_TO", oDest, VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, msg,
                                          VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            dialog.setCancel(true);
            return;
        }
        // The first remaining target is chosen by default and cached, because targetDG otherwise
        // changes only on a later target-combo event.
        targetDGCombo.setSelectedIndex(0);
        targetDG = (VmDiskGroup) targetDGCombo.getSelectedItem();

        target_l = new VLabel(VxVmCommon.resource.getText("MoveDiskGroupDialog_DG_TARGET"));
        cbExpand = new VoCheckBox(VxVmCommon.resource.getText("MoveDiskGroupDialog_EXPAND"));
        dependency = new VButton(VxVmCommon.resource.getText("MoveDiskGroupDialog_DEPENDENCY"));

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        diskgroupPanel.add(source_l, gbc);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 2, 0, 0);
        diskgroupPanel.add(sourceDGCombo, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(0, 0, 0, 0);
        diskgroupPanel.add(target_l, gbc);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 2, 0, 0);
        diskgroupPanel.add(targetDGCombo, gbc);
        // The checkbox and the dependency button sit in column 1, under the target combo, in rows
        // 2 and 3.
        gbc.gridy = 2;
        diskgroupPanel.add(cbExpand, gbc);
        // Expand starts selected; reset restores the same default.
        cbExpand.setSelected(true);
        cbExpand.setSelected(true);
        cbExpand.addActionListener(this);

        gbc.gridy = 3;
        gbc.insets = new Insets(0, 0, 0, 0);
        diskgroupPanel.add(dependency, gbc);
        dependency.addActionListener(this);

        VPanel movePanel = new VPanel(new GridBagLayout());
        byDisk = new VoRadioButton(VxVmCommon.resource.getText("MoveDiskGroupDialog_MOVE_DG_BYDISKS"),
                                   true);
        byVol = new VoRadioButton(VxVmCommon.resource.getText("MoveDiskGroupDialog_MOVE_DG_BYVOLUMES"),
                                  false);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        movePanel.add(byDisk, gbc);
        gbc.gridy = 1;
        movePanel.add(byVol, gbc);
        rbGroup.add(byDisk);
        rbGroup.add(byVol);
        byDisk.addActionListener(this);
        byVol.addActionListener(this);
        // gridx is still 0 here, so the radio-button panel goes in column 0, row 4 of
        // diskgroupPanel, with 10 pixels of space above it.
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10, 0, 0, 0);
        diskgroupPanel.add(movePanel, gbc);

        // The checkbox is only hidden, not cleared, so it stays selected and createMoveOperation
        // still passes true for expand.
        if (VxVmCommon.isStorAppRunning(dataObj) == true) {
            cbExpand.setVisible(false);
        }

        // The same constraints object is reused; it is reset here for the outer panel's own grid.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 0, 0);

        list2list.setPreferredSize(new Dimension(500, 250));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 20, 10, 20);
        // The group controls take row 0 and fill horizontally. The picker goes in row 1 with
        // weights of 100, so it takes nearly all the extra space when the dialog grows.
        placeComponent(diskgroupPanel, gbc);

        gbc.gridy = 1;
        gbc.weightx = 100.0;
        gbc.weighty = 100.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        placeComponent(list2list, gbc);

        // Each control's mnemonic and accessible description come from the same resource key as
        // its text, plus a _DESCR suffix for the description.
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_DEPENDENCY"),
                                          dependency);
        dependency.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_DEPENDENCY_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_EXPAND"),
                                          cbExpand);
        cbExpand.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_EXPAND_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_MOVE_DG_BYDISKS"),
                                          byDisk);
        byDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_MOVE_DG_BYDISKS_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_MOVE_DG_BYVOLUMES"),
                                          byVol);
        byVol.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_MOVE_DG_BYVOLUMES_DESCR"));

        // setLabelFor makes the label's mnemonic move focus to its combo.
        source_l.setLabelFor(sourceDGCombo);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_DG_SOURCE"), source_l);
        source_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_DG_SOURCE_DESCR"));

        target_l.setLabelFor(targetDGCombo);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_DG_TARGET"), target_l);
        target_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MoveDiskGroupDialog_DG_TARGET_DESCR"));

    }
    
    /**
     * Matching is on toString, ignoring case. For example, with online groups A, B and C and
     * source B, the target combo ends up holding A and C. This reads the source combo's selected
     * item, so that combo must already have a selection.
     */
    private  void  excludeSelectedDG() {
	String selsource = sourceDGCombo.getSelectedItem().toString();
	targetDGCombo.removeAllItems();
	for (int i = 0; i < onlineDG.size(); i++) {
	     if (!onlineDG.elementAt(i).toString().equalsIgnoreCase(selsource))
		targetDGCombo.addItem(onlineDG.elementAt(i));
	}
    }

    /**
     * Both lists are cleared, so switching mode drops whatever the user had already moved to the
     * selected list. The cached disks vector is used, not a fresh query.
     */
    private void setDisksToList() {
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(disks);
    }

    /**
     * Same as setDisksToList but for volumes, with volume titles; the current selection is
     * discarded.
     */
    private void setVolumesToList() {
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(volumes);
    }

    /**
     * This refetches disks and volumes from sourceDG, so sourceDG must already hold the newly
     * chosen group. It fills the available list according to the current radio button and leaves
     * the titles as they are.
     */
    private void resetListToList() {
        disks = sourceDG.getDisks();
        volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(sourceDG.getIData(), "vrts_vxvm_volume"));
        list2list.removeList1Objects();
        list2list.removeList2Objects();

        if (byDisk.isSelected()) {
            list2list.addList1Objects(disks);
        } else {
            list2list.addList1Objects(volumes);
        }
    }

    /**
     * Any event, including the dependency button, enables OK/Apply before the handler checks which
     * control sent it.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.enableOkApply(true);
        if (e.getSource().equals(byDisk)) {
            setDisksToList();
        } else if (e.getSource().equals(byVol)) {
            setVolumesToList();
        } else if (e.getSource().equals(sourceDGCombo)) {
            // sourceDG is updated first, because both excludeSelectedDG's result and
            // resetListToList depend on the new source.
            sourceDG = (VmDiskGroup) sourceDGCombo.getSelectedItem();
	    excludeSelectedDG();
            resetListToList();
        } else if (e.getSource().equals(targetDGCombo)) {
            targetDG = (VmDiskGroup) targetDGCombo.getSelectedItem();
        } else if (e.getSource().equals(dependency)) {
            // Only one disk view is kept; an earlier one is disposed before a new one opens.
            if (voldiskPanel != null) {
                voldiskPanel.dispose();
            }
            Vector selectedDisks = getSelecteddisks();
            // An empty selection is passed to the view as null, not as an empty vector.
            if (selectedDisks.size() > 0) {
                voldiskPanel = new VoldiskView(sourceDG, selectedDisks, this.parent);
            } else {
                voldiskPanel = new VoldiskView(sourceDG, null, this.parent);
            }
            voldiskPanel.setVisible(true);
        }
    }

    /**
     * Merges affecteddisks into selecteddisks, using equals to skip disks that are already there.
     * Example: selected [d1, d2] and affected [d2, d3] gives [d1, d2, d3]. New entries are checked
     * only against the list as it stood before the call, so a disk repeated inside affecteddisks
     * is added each time it appears.
     */
    public void addToSelectDiskList(Vector affecteddisks) {
        boolean addThisDisk = true;
        Vector selectdiskToAdd = new Vector();

        for (int i = 0; i < affecteddisks.size(); i++) {
            addThisDisk = true;
            for (int j = 0; j < selecteddisks.size(); j++) {
               if (affecteddisks.elementAt(i).equals(selecteddisks.elementAt(j)))
                  addThisDisk = false;
            }
            if (addThisDisk == true) {
               selectdiskToAdd.addElement(affecteddisks.elementAt(i));
            }
       }

       for (int i = 0; i < selectdiskToAdd.size(); i++) {
           selecteddisks.addElement(selectdiskToAdd.elementAt(i));
       }
    }

    /**
     * Returns the shared selecteddisks vector itself, after clearing it, so an earlier result held
     * by a caller changes too. In volume mode the disks of every selected volume are merged. For
     * example, v1 on d1, d2 and v2 on d2, d3 give [d1, d2, d3]. With neither radio button selected
     * the result is empty.
     */
    public Vector getSelecteddisks() {
        Vector diskListObj = new Vector();
        selecteddisks.removeAllElements();
        if (byDisk.isSelected()) {
            diskListObj = list2list.getAllList2Objects();
            for (int i = 0; i < diskListObj.size(); i++) {
                selecteddisks.addElement((VmDisk) diskListObj.elementAt(i));
            }
        } else if (byVol.isSelected()) {
            Vector volListObj = new Vector();
            diskListObj = list2list.getAllList2Objects();

            for (int i = 0; i < diskListObj.size(); i++) {
                volListObj.addElement((VmVolume) diskListObj.elementAt(i));
            }
            for (int j = 0; j < volListObj.size(); j++) {
                VmVolume v = (VmVolume) volListObj.elementAt(j);
                addToSelectDiskList(v.getDisksForVolume());
            }
        }

        return selecteddisks;
    }

    /**
     * The checks run in this order: a target group is chosen, an empty selection, then all of the
     * source's disks selected, then the source group exists, then the target group exists. The
     * move operation is created only if every check passes.
     */
    public boolean validateData() {
        // Both group names are taken from the combos' toString and used later for the existence
        // checks.
        sdgName = sourceDGCombo.getSelectedItem().toString();
        if (targetDGCombo.getSelectedItem() == null) {
            String oDest = VxVmCommon.resource.getText("MoveDiskGroupDialog_NO_DG_MOVE_TO");
            String msg = VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_NO_DG_MOVE_TO", oDest, VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(MoveDGCP.this, msg, VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }
        tdgName = targetDGCombo.getSelectedItem().toString();
        // The empty-selection warning depends on the mode: a no-volumes message in volume mode and
        // a no-disks message in disk mode.
        selecteddisks = getSelecteddisks();
        if (selecteddisks.size() < 1) {
            String msg = "";
            if (byVol.isSelected()) {
                msg = VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_NOVOLS_MESSAGE_ERROR", VLocalizedResource.WARNING);
            } else if (byDisk.isSelected()) {
                msg = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR", VLocalizedResource.WARNING);
            }
            VOptionPane.showMessageDialog(MoveDGCP.this, msg, VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // A move may not take every disk of the source group. In volume mode the count is of disks
        // under the selected volumes. For example, in a 3-disk group, volumes spanning all 3 disks
        // are rejected.
        Vector ddisks = sourceDG.getDisks();

        if ((selecteddisks.size() == ddisks.size()) && byDisk.isSelected()) {
            String msg = VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_NO_DISK_AFTER_MOVE",
                                                           VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(MoveDGCP.this, msg, VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (byVol.isSelected() && (sourceDG.getDisks().size() == selecteddisks.size())) {
            String msg = VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_NO_DISK_AFTER_MOVE",
                                                           VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(MoveDGCP.this, msg, VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // The source name is looked up through the source group's data object, and the target name
        // through targetDG's data object.
        if (!VxVmCommon.diskGroupExists(sourceDG.getIData(), sdgName)) {
            String msg = VxVmCommon.resource.getText("MoveDiskGroupDialog_INVALID_DISKGROUP")
                         + sdgName;
            VOptionPane.showMessageDialog(MoveDGCP.this,
                                          VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_INVALID_DISKGROUP", msg, VLocalizedResource.WARNING),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (!VxVmCommon.diskGroupExists(targetDG.getIData(), tdgName)) {
            String msg = VxVmCommon.resource.getText("MoveDiskGroupDialog_INVALID_DISKGROUP")
                         + tdgName;
            VOptionPane.showMessageDialog(MoveDGCP.this,
                                          VxVmCommon.resource.getUMIMessage("MoveDiskGroupDialog_INVALID_DISKGROUP", msg, VLocalizedResource.WARNING),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // The operation is built only after every check has passed, so a failed check leaves the
        // dialog's move operation untouched.
        createMoveOperation();

        return true;
    }

    /**
     * Copies the source name, the target group, the selected disks and the expand flag into a new
     * move object and gives it to the dialog. If an XError is thrown, it is only logged with the
     * dialog ID, the dialog gets no new operation from this call, and validateData still returns
     * true.
     */
    private void createMoveOperation() {
        try {
            VmDiskGroupMove diskGroupMove = new VmDiskGroupMove(sourceDG);
            diskGroupMove.setDGname(sourceDG.getName());
            diskGroupMove.setDestdg(targetDG);
            diskGroupMove.setDaids(selecteddisks);
            diskGroupMove.setExpand(cbExpand.isSelected());
            dialog.setDiskGroupMoveOp(diskGroupMove);
        } catch (XError exc) {
            Bug.log(dialog.getID() + exc);
        }
    }

    public VmDiskGroup getSourceDG() {
        return sourceDG;
    }

    /**
     * Restores the original source, the first target and disk mode. doClick sends an action event
     * to this panel, so actionPerformed reloads the disk list and clears the selected list. The
     * target combo is rebuilt only if the source combo fires its own event.
     */
    public void reset() {
        sourceDGCombo.setSelectedItem(origDG);
        sourceDG = origDG;
	targetDGCombo.setSelectedIndex(0);
        targetDG = (VmDiskGroup)targetDGCombo.getSelectedItem();
        byDisk.setSelected(true);
        byDisk.doClick();
        cbExpand.setSelected(true);
    }

    /**
     * Only the combo listeners are removed; the buttons and checkbox keep this panel as their
     * listener. The shared fields are nulled, so methods that read them must not run after
     * cleanup. Any open disk view is disposed.
     */
    public void cleanup() {
        sourceDGCombo.removeActionListener(this);
        targetDGCombo.removeActionListener(this);
        this.dataObj = null;
        this.disks = null;
        this.volumes = null;
        this.selecteddisks = null;
        this.sourceDG = null;
        this.targetDG = null;
	if (this.voldiskPanel != null) {
	    this.voldiskPanel.dispose();
            this.voldiskPanel = null;
       }
    }

}
