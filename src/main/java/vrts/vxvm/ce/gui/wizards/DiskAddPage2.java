/*
 * Second wizard page for adding disks. It lets the user pick a target disk group (an existing
 * enabled group, or a new name returned by a dialog) and the disks to add in a two-list panel,
 * with an optional seed name, per-disk names and a comment. When Next is pressed, actOnNext
 * validates the input and copies every choice into the owning DiskAddWizard. It then goes one of
 * three ways: to DiskAddPage3 after an LDM disk check, through the wizard's fillInfoTable, or
 * through a disk-check operation whose results doCheck judges. The constructor must read the disks
 * and group from the wizard before layoutUIPanel builds dgList, whose order matches the combo
 * items. The fields diskgroup, node, newDGName, hasNewDG and bNewDG are changed by combo events
 * and dialog callbacks and read back in actOnNext.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.disktasks.ActivateDGDialog;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VDSDiskcheck;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Receives button, combo and checkbox events itself, and is passed as the callback target to the
 * new-group and activation dialogs it opens, which report back through the setter methods below.
 */
public class DiskAddPage2 extends DefaultWizardPage
implements ActionListener, NewDGInfoImplementer, ActivateDGImplementer {

    private static final long serialVersionUID = 1L;

    /**
     * Returned from actOnNext whenever validation fails, so the wizard stays on this page; also
     * recorded with savePrevPage before moving to DiskAddPage3.
     */
    public static final String PAGE_ID = "DiskAddPage2";

    // parent frame
    private VBaseFrame parent;

    // dialog for the new disk group
    private VmCollectNewDGInfoDialog newDGDialog;

    // dialog for the activation mode
    private ActivateDGDialog activateDialog;

    // OS type of the node
    private int OSType;

    // owning wizard
    DiskAddWizard m_parentHandle;

    // CVM root node
    private IData node;

    // disks passed in from the wizard
    private Vector disks;

    // chosen disks
    private Vector selecteddisks;

    // selected disk group
    private VmDiskGroup diskgroup = null;

    /**
     * First disk passed in by the wizard, or null when none were; used as the context for the
     * new-group dialog when no group is selected.
     */
    private VmDisk disk = null;

    /**
     * Enabled imported disk groups, filtered and sorted in layoutUIPanel; item i of the combo is
     * dgList element i, and a new group name, when added, is appended after all of them.
     */
    private Vector dgList;

    /**
     * Set once in the constructor from the root node; decides whether the activation-mode button
     * gets a mnemonic and, together with OSType 3, whether it is shown.
     */
    private boolean bSupportCVM = false;

    /**
     * Becomes true only when the user confirms the plain add in doCheck.
     */
    private boolean bInit = false;

    /**
     * Disk-name field text with commas already turned into spaces.
     */
    private String allDisksName;

    /**
     * Parsed disk names handed to the wizard; emptied when the field is blank or validation fails,
     * so the wizard never keeps a partial list.
     */
    private Vector vDisksName = new Vector();

    private String theComment;

    private List2ListPanel list2list;

    private VoComboBox diskGroupCombo;

    private VLabel dgTextLabel = new VLabel(VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));
    private VLabel disksName_l;
    private VLabel comment_l;

    private VoCheckBox chkSeedName = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_SEED"));
    /**
     * Editable and enabled only while chkSeedName is selected, and disabled when the chosen group
     * is an LDM group.
     */
    private VoTextField txtSeedName;

    private VoTextField disksName;
    private VoTextField comment;

    /**
     * Created only when OSType is not 0, and registered and shown only when CVM is supported and
     * OSType is 3, so it may be null or never on screen; every use checks for null.
     */
    private VButton activateDGBtn;

    private VButton newDGButton;

    /**
     * Null until the new-group dialog returns a non-empty name; at most one such name sits in the
     * combo at a time.
     */
    private String newDGName;

    /**
     * These four flags are filled by the new-group dialog callbacks and copied to the wizard in
     * actOnNext only when a new group is being created.
     */
    private boolean bLDMType = false;

    private boolean bPrivate = false;

    private boolean bShared = false;

    /**
     * Set by setVDSType for a new group; for an existing group actOnNext overwrites it with that
     * group's isLDMGroup result.
     */
    private boolean bVDSType = false;

    /**
     * True when Next should create the new group instead of adding to the selected existing one.
     */
    private boolean bNewDG = false;

    /**
     * True once a new group name has been put into the combo, or once setVDSType(true) has locked
     * the page to a new group.
     */
    private boolean hasNewDG = false;


    /**
     * The constructor takes three params, which are:
     *   1) parent class
     *   2) page ID
     *   3) page title
     */
    public DiskAddPage2(DiskAddWizard parent, String pageID, String pageTitle) {
        super(parent, pageID, pageTitle);

        // set skip and finish button flags
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);

        // set watermark
        setWaterMark(VxVmImages.ADD_DISK_BANNER);

        m_parentHandle = parent;
        // The wizard's disk vector; may be replaced below by a filtered copy for OSType 0.
        disks = m_parentHandle.getDisks();

        diskgroup = m_parentHandle.getDiskGroup();
        // With no disks passed in, the root node comes from the wizard's group, so in that case
        // the wizard must supply a non-null group.
        if (disks.size() > 0) {
            disk = (VmDisk) disks.elementAt(0);
            node = ((VmDisk) disks.elementAt(0)).getIData();
        } else {
            node = diskgroup.getIData();
        }
        // Frame used as owner for the dialogs and message boxes opened from this page.
        this.parent =
            (VBaseFrame) Environment.getParentFrame();
        bSupportCVM = VxVmCommon.checkCVMSupport(node);

        // set page title
        setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));

        // set page description
        setDescription(VxVmCommon.resource.getText("AddDiskWizard_DESCRIPTION"));

        // set the panel
        setUIPanel(layoutUIPanel());
    }

    /**
     * Construct our own UI panel
     */
    public VContentPanel layoutUIPanel() {

        // Only groups that are not disabled are offered; tempList itself is left untouched.
        Vector tempList = VmObjectFactory.getImportedDiskGroups(node);
        dgList = new Vector();
        for (int i = 0; i < tempList.size(); i++) {
            VmDiskGroup dg = (VmDiskGroup) tempList.elementAt(i);
            if (!dg.getDisabled()) {
                dgList.addElement(dg);
            }
        }

        //init the OS type
        OSType = VxVmCommon.getOSType(node);

        VContentPanel panel = new VContentPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        diskGroupCombo = new VoComboBox(10);
        // OSType is read from node before the combo is filled because the basic-group removal for
        // type 0 must happen before sorting and indexing.
        if (OSType == 0) {
            //drop the basic disk groups from the options
            dgList = VxVmCommon.removeNTBasicGroup(dgList);
        }
        // Sorting uses the natural order of VmDiskGroup, and it must happen before the items are
        // added so that combo indices and dgList indices stay aligned.
        Collections.sort(dgList);
        if (dgList.size() > 0) {
            for (int i = 0; i < dgList.size(); i++) {
                VmDiskGroup dg = (VmDiskGroup) dgList.elementAt(i);
                diskGroupCombo.addItem(dg.toString());
                // The group handed in by the wizard is preselected by name, comparing with
                // compareTo == 0.
                if (diskgroup != null &&
                     dg.getName().compareTo(diskgroup.getName()) == 0) {
                        diskGroupCombo.setSelectedItem(dg.toString());
                    }
            }
        }
        panel.placeComboBoxCaption(
            dgTextLabel, diskGroupCombo,
            0, 0,
            VGuiGlobals.insets_0_5_0_0);
        // The listener is registered only after the combo is filled and preselected, so building
        // the page does not run actionPerformed.
        diskGroupCombo.addActionListener(this);

        // init newDG Button
        newDGButton = new VButton(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"));
        // The new-group button sits in column 2 of row 0, to the right of the combo caption.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 5, 0, 0);
        panel.add(newDGButton, gbc);
        newDGButton.addActionListener(this);

        Vector uninitialDisk = new Vector();
        Vector avaliableDisk = new Vector();

        // Uninitialized and free disks are merged into one candidate list; addAll changes the
        // vector returned for uninitialized disks.
        uninitialDisk = VmObjectFactory.getUninitializedDisks(node);
        avaliableDisk = VmObjectFactory.getFreeDisks(node);
        uninitialDisk.addAll(avaliableDisk);

        //make the dialog panel ready for more than 1 disk to be added to the table
        m_parentHandle.setTableSize(uninitialDisk.size() + 1);

        list2list = new List2ListPanel();
        if (OSType == 0) {
            // For OSType 0, avaliableDisk is emptied and refilled with the merged candidates,
            // leaving out any disk for which either of the two exclusion checks is true.
            avaliableDisk.removeAllElements();
            for (int i = 0; i < uninitialDisk.size(); i++) {
                VmDisk uninitDisk = (VmDisk) uninitialDisk.elementAt(i);
                if (!(uninitDisk.isMSCSResource() || uninitDisk.isDiskNoSignature())) {
                    avaliableDisk.add(uninitDisk);
                }
            }
            list2list.addList1Objects(avaliableDisk);
        } else {
            list2list.addList1Objects(uninitialDisk);
        }
        if (OSType == 0) {
            // The same exclusion is applied to the disks passed in, so the preselected disks match
            // what the left list offers.
            Vector tmpVec = new Vector();
            for (int i = 0; i < disks.size(); i++) {
                VmDisk uninitDisk = (VmDisk) disks.elementAt(i);
                if (!(uninitDisk.isMSCSResource() || uninitDisk.isDiskNoSignature())) {
                    tmpVec.add(uninitDisk);
                }
            }
            disks  = tmpVec;
        }
        // Disks passed in are preselected on the right-hand list only when the wizard was not
        // opened from the task assistant.
        if (!m_parentHandle.isFromTaskAssistant()) {
            list2list.setSelectedList(disks);
        }

        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
        // The disk lists span four columns across rows 1 to 4.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.gridheight = 4;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 0, 0, 0);
        panel.add(list2list, gbc);
        list2list.setPreferredSize(new Dimension(350, 200));

        VContentPanel opsPartPanel = new VContentPanel();
        // Seed checkbox and seed text field share one row of a nested panel, placed at row 5 of
        // the main panel.
        opsPartPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        opsPartPanel.add(chkSeedName);
        txtSeedName = new VoTextField(20);
        opsPartPanel.setConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        opsPartPanel.add(txtSeedName);
        chkSeedName.addActionListener(this);
        // The seed field starts locked; actionPerformed unlocks it when the checkbox is selected.
        txtSeedName.setEditable(false);
        txtSeedName.setEnabled(false);
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 0, 0, 0);
        panel.add(opsPartPanel,gbc);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_SEED"), chkSeedName);

        // disk name and comment fields are not shown for OS type 0
        if (OSType != 0) {
            disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));

            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 0.0;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(5, 0, 0, 0);
            gbc.fill = GridBagConstraints.NONE;

            panel.add(disksName_l, gbc);

            // One field for all disk names, separated by commas or spaces; actOnNext requires the
            // count to match the number of selected disks.
            disksName = new VoTextField(20);
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(5, 2, 0, 0);
            panel.add(disksName, gbc);

            comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));

            gbc.gridx = 0;
            gbc.gridy = 6;
            gbc.weightx = 0.0;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(2, 2, 0, 0);
            panel.add(comment_l, gbc);

            comment = new VoTextField(20);

            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 2, 0, 0);
            panel.add(comment, gbc);

            activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
            // add activation mode button when CVM is supported on OS type 3
            if (bSupportCVM && OSType == 3) {

                // The activation button goes in row 7 and starts disabled; it is enabled only
                // while a new group name is selected in the combo.
                gbc.gridx = 1;
                gbc.gridy = 7;
                gbc.weightx = 0.0;
                gbc.insets = new Insets(2, 2, 0, 0);
                panel.add(activateDGBtn, gbc);
                activateDGBtn.addActionListener(this);
                activateDGBtn.setEnabled(false);
            }
        }

        // set mnemonics, mnemonic display indices, and documentation help
        dgTextLabel.setLabelFor(diskGroupCombo);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddDiskWizard_DGNAME"), dgTextLabel);
        dgTextLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddDiskWizard_DGNAME_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("NEW_DGDLG_TITLE"), newDGButton);
        newDGButton.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("NEW_DGDLG_DESCR"));

        if (OSType != 0) {
            disksName_l.setLabelFor(disksName);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"), disksName_l);
            disksName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));

            comment_l.setLabelFor(comment);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), comment_l);
            comment_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));

            // activateDGBtn is non-null here because this block also needs OSType not 0.
            if (bSupportCVM) {
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"), activateDGBtn);
                activateDGBtn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
            }
        }
        //disable the seed name for an LDM disk group
        int index = diskGroupCombo.getSelectedIndex();
        // The index is -1 when the combo has no selection, for example when no groups are listed;
        // diskgroup then becomes null and the seed controls stay as they are.
        diskgroup = index >= 0 ? (VmDiskGroup) dgList.elementAt(index) : null;
        if (diskgroup != null && diskgroup.isLDMGroup()) {
            chkSeedName.setEnabled(false);
            txtSeedName.setEnabled(false);
        }

        return panel;
    }

    /**
     * Handles the combo, the seed checkbox and the two buttons; each source is tested separately,
     * so one event runs at most the matching block.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(diskGroupCombo)) {
            String sGroupName = (String) diskGroupCombo.getSelectedItem();
            // An existing group was chosen: its combo index is also its dgList index, because any
            // new name is appended after all the groups. node moves to that group's IData so later
            // checks run against it.
            if (!hasNewDG || !sGroupName.equals(newDGName)) {
                bNewDG = false;
                int index = diskGroupCombo.getSelectedIndex();
                diskgroup = (VmDiskGroup) dgList.elementAt(index);
                node = diskgroup.getIData();
                if (activateDGBtn != null) {
                    activateDGBtn.setEnabled(false);
                }
            } else if (hasNewDG && sGroupName.equals(newDGName)) {
                // The new group name was chosen; diskgroup and node keep their previous values.
                bNewDG = true;
                if (activateDGBtn != null) {
                    activateDGBtn.setEnabled(true);
                }
            } else if (hasNewDG && bVDSType) {
                bNewDG = true;
                if (activateDGBtn != null) {
                    activateDGBtn.setEnabled(true);
                }
            }
            // diskgroup still holds the last existing group, if any, when the new name is chosen,
            // so the seed controls follow that group's LDM type.
            if (diskgroup != null && diskgroup.isLDMGroup()) {
                chkSeedName.setEnabled(false);
                txtSeedName.setEnabled(false);
            } else {
                chkSeedName.setEnabled(true);
                txtSeedName.setEnabled(true);
            }
        }
        if (e.getSource().equals(chkSeedName)) {
            // Checking the box makes the seed field editable; unchecking locks it again.
            if (chkSeedName.isSelected()) {
                txtSeedName.setEditable(true);
                txtSeedName.setEnabled(true);
            } else {
                txtSeedName.setEditable(false);
                txtSeedName.setEnabled(false);
            }
        }
        if (e.getSource().equals(newDGButton)) {
            // Only one new-group dialog is kept: the previous one is disposed before a new one
            // opens, with the selected group as context, or the first disk when no group is
            // selected.
            if (newDGDialog != null) {
                newDGDialog.dispose();
            }
            if (diskgroup != null) {
                newDGDialog = new VmCollectNewDGInfoDialog(parent, this, diskgroup);
            } else {
                newDGDialog = new VmCollectNewDGInfoDialog(parent, this, disk);
            }
            newDGDialog.setVisible(true);
        }
        if (e.getSource().equals(activateDGBtn)) {
            // When diskgroup is null the first entry of dgList is used, so this path needs at
            // least one listed group. bShared and bNewDG tell the dialog the current choice.
            if (activateDialog != null) {
                activateDialog.dispose();
            }

            VmDiskGroup vdg = null;
            if (diskgroup == null) {
                vdg = (VmDiskGroup) dgList.elementAt(0);
            } else {
                vdg = diskgroup;
            }
            activateDialog = new ActivateDGDialog(parent, this, vdg, bShared, bNewDG);
            activateDialog.setVisible(true);
        }
    }


    /**
     * Runs three checks on newDGName in order and returns false at the first failure after a
     * warning: the name already exists on node, the name is empty, the name contains a space. For
     * example "dg 1" passes the first two checks and fails the third, while an unused "dg1"
     * returns true. newDGName must be non-null when this is called.
     */
    public boolean checkNewDGName() {
        if (VxVmCommon.diskGroupExists(node, newDGName)) {
            String msg1 = newDGName + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR");

            VOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR",
                                            msg1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);

            return false;
        } else if (newDGName.length() < 1) {
            VOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODG_MESSAGE_ERROR",
                                            VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        } else if (newDGName.indexOf(" ") != -1) {
            VOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR",
                                            VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Implementation for Interface <CODE>NewDGInfoImplementer</CODE>.
     */
    public void setNewDGName(String name) {
        // A null or empty name is ignored, so cancelling the dialog keeps any earlier new name.
        if (name == null || name.length() == 0) {
            return;
        }
        if (newDGName != null && newDGName.length() != 0) {
            // The earlier new name is removed first so the combo never holds two new-group
            // entries.
            diskGroupCombo.removeItem(newDGName);
        }
        // The fields are set before addItem and setSelectedItem, so the combo event those calls
        // can fire takes the new-group branch of actionPerformed and does not index dgList with
        // the appended position.
        newDGName = name;
        hasNewDG = true;
        bNewDG = true;
        diskGroupCombo.addItem(newDGName);
        diskGroupCombo.setSelectedItem(newDGName);
    }
    /**
     * These setters only store the dialog's choices; actOnNext copies them to the wizard when a
     * new group is being created.
     */
    public void setShared(boolean b) {
        bShared = b;
    }
    public void setLDMType(boolean b) {
        bLDMType = b;
    }

    public void setPrivate(boolean b) {
        bPrivate = b;
    }

    /**
     * true locks the page to a new group: the combo is disabled, the seed option is cleared and
     * disabled, and both new-group flags are raised. false re-enables only the checkbox and leaves
     * the combo and flags as they are.
     */
    public void setVDSType(boolean b) {
        bVDSType = b;
        if (bVDSType) {
            diskGroupCombo.setEnabled(false);
            chkSeedName.setSelected(false);
            chkSeedName.setEnabled(false);
            txtSeedName.setEnabled(false);
            hasNewDG = true;
            bNewDG = true;
        } else {
            chkSeedName.setEnabled(true);
        }
    }

    public String getNewDGName() {
        return newDGName;
    }

    /**
     * Returns the page's own vector, not a copy, so changes by the caller affect the combo-index
     * mapping.
     */
    public Vector getDGList() {
        return dgList;
    }

    /**
     * Implementation for Interface <CODE>ActivateDGImplementer</CODE>.
     */
    public void setActivationMode(String mode) {
        // Passed straight to the wizard; this page keeps no copy of the mode.
        m_parentHandle.setActivationMode(mode);
    }


    /**
     * Checks each name against node in list order and stops at the first invalid one; an empty
     * list returns true.
     */
    private boolean validateNames(Vector nameList) {
        for (int i = 0; i < nameList.size(); i++) {
            String diskname = (String) nameList.elementAt(i);
            if (!VxVmCommon.validateObjectName
                (VxVmCommon.resource.getText("VxGuiUtil_DISK"), diskname, node)) {
                return false;
            }
        }
        return true;
    }


    /**
     * A null or empty field means no explicit names: the wizard's name list is cleared and the
     * method returns true. Otherwise the parsed names must be valid and their count must equal the
     * number of selected disks. For example, 3 disks with 2 names warns with 1 under the MORE
     * message, and 2 disks with 3 names warns with 1 under the LESS message.
     */
    private boolean validateDisksName(String allDisksName,
                                      Vector vSelDisks) {
        if (allDisksName == null || allDisksName.length() == 0) {
            vDisksName.removeAllElements();
            m_parentHandle.setDisksName(vDisksName);
            return true;
        }
        // vDisksName is replaced here, before validation, so on failure it holds the rejected
        // names; actOnNext clears it.
        vDisksName = VoStringUtil.parseString(allDisksName);
        if (!validateNames(vDisksName)) {
            return false;
        }
        if (vSelDisks.size() > vDisksName.size()) {
            int num = vSelDisks.size() - vDisksName.size();
            Object[] args = new Object[] {
                    Integer.toString(num)
            };
            String resMsg = MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"),
                                                 args);

            VOptionPane.showMessageDialog(
                this,
                VxVmCommon.resource.getUMIMessage("VmAddDiskDialog_MORE_DISK_NAME",
                                        resMsg, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE
                );

            return false;
        }
        if (vSelDisks.size() < vDisksName.size()) {
            int num = vDisksName.size() - vSelDisks.size();
            Object[] args = new Object[] {
                    Integer.toString(num)
            };
            String resMsg = MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"),
                                                 args);

            VOptionPane.showMessageDialog(this,
                                          VxVmCommon.resource.getUMIMessage("VmAddDiskDialog_LESS_DISK_NAME",
                                                                  resMsg,
                                                                  VLocalizedResource.WARNING),
                                          VxVmCommon.resource.getText("PRODUCT_NAME"),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Returns the id of the page to show next. PAGE_ID keeps the wizard here after a warning.
     * Checks run in order: disk selection, seed name, disk names, group, then the branch for
     * OSType.
     */
    public String actOnNext() {
        String dgName = "";

        // save group name

        dgName = (String) diskGroupCombo.getSelectedItem();

        // ensure that at least one disk is selected

        selecteddisks = list2list.getAllList2Objects();
        if (selecteddisks.size() < 1) {
            VOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getUMIMessage("AddDiskWizard_NODISKS_MESSAGE_ERROR",
                                            VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);

            return PAGE_ID;
        }

        // set the disk table parameter for device task
        m_parentHandle.setDisks(selecteddisks);


        // The seed flag is always recorded; the seed text is trimmed, validated and stored only
        // when the box is checked.
        m_parentHandle.setSeedNameEnable(chkSeedName.isSelected());
        if (chkSeedName.isSelected()) {
            if (!validateSeedName(txtSeedName.getText().trim())) {
                return PAGE_ID;
            }
            m_parentHandle.setSeedName(txtSeedName.getText().trim());
        }

        //check the disk name
        if (OSType != 0) {

            // get the comment

            theComment = comment.getText();
            // Commas become spaces, so "d1,d2" and "d1 d2" reach the parser in the same form.
            allDisksName = disksName.getText().replace(',',' ');//for more than one disk

            if (!validateDisksName(allDisksName, selecteddisks)) {
                // A failed check also clears the names held by the wizard, so a stale list is not
                // reused.
                vDisksName.removeAllElements();
                m_parentHandle.setDisksName(vDisksName);
                return PAGE_ID;
            }

            // set the disk and comment parameter for device task

            m_parentHandle.setDisksName(vDisksName);
            m_parentHandle.setComment(theComment);
        }

        // For a new group the wizard gets newDGName and the dialog's flags; otherwise it gets the
        // combo text and the group at the selected index.
        if (bNewDG) {
            m_parentHandle.setNewDGFlag(true);
            m_parentHandle.setDiskGroupName(newDGName);
            m_parentHandle.setShared(bShared);

            m_parentHandle.setLDMType(bLDMType);
            m_parentHandle.setPrivate(bPrivate);
            m_parentHandle.setVDSType(bVDSType);
        } else {
            m_parentHandle.setNewDGFlag(false);
            m_parentHandle.setDiskGroupName(dgName);
            int index = diskGroupCombo.getSelectedIndex();
            // An index of -1 means no group is selected, which happens when dgList is empty and no
            // new name was given.
            if (index < 0) {
                VOptionPane.showMessageDialog(
                        this,
                        VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODG_MESSAGE_ERROR",
                                                VLocalizedResource.WARNING),
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return PAGE_ID;
            }
            diskgroup = (VmDiskGroup) dgList.elementAt(index);
            m_parentHandle.setDiskGroup(diskgroup);

            // diskgroup is read back from the wizard, and its LDM state then decides bVDSType for
            // the existing group.
            diskgroup = m_parentHandle.getDiskGroup();
            bVDSType = diskgroup.isLDMGroup();
            m_parentHandle.setVDSType(bVDSType);
        }

        // set the specification for device task

        m_parentHandle.setSpecification();

        //Check whether EMC is enabled
        boolean bEMCEnabled = VxVmCommon.isEMCRunning(node);
        // When this check on node is true, the wizard's tp.addDiskAction decides: 0 continues, 1
        // or 2 keep this page, and any other value also continues.
        if (bEMCEnabled) {
            int resp = 0;
            resp = m_parentHandle.tp.addDiskAction(bEMCEnabled, parent);
            if (resp == 0) {
                // do nothing
            } else if (resp == 1) {
                return PAGE_ID;
            } else if (resp == 2) {
                return PAGE_ID;
            }
        }

        // Only OS type 0 checks the new group name and IDE disks and chooses between the LDM check
        // page and fillInfoTable; other OS types run the disk check.
        if (OSType == 0) {
            // The flag was set on the wizard above from bNewDG, so this reads the same choice
            // back.
            if (m_parentHandle.getNewDGFlag()) {
                if (!checkNewDGName()) {
                    return PAGE_ID;
                } else if (bShared || bPrivate) {
                    boolean bClustered = true;
                    //If an IDE disk is selected, pop up the dialog
                    for (int i = 0; i < selecteddisks.size(); i ++) {
                        if (((VmDisk) selecteddisks.elementAt(i)).getBusType().compareTo(
                                                VxVmLibCommon.resource.getText("IDE_BUS")) == 0) {
                            String msg = "";
                            if (bShared) {
                                msg = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_IDEDISK_CLUSTER_MESSAGE_ERROR",
                                                          VLocalizedResource.WARNING);
                            } if (bPrivate) {
                                msg = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_IDEDISK_PRIVATE_MESSAGE_ERROR",
                                                          VLocalizedResource.WARNING);
                            }
                            VOptionPane.showMessageDialog(
                                    this,
                                    msg,
                                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
                            return PAGE_ID;
                        }
                    }
                    if (!bClustered) {
                        VOptionPane.showMessageDialog(
                            this,
                                VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR",
                                                          VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                        return PAGE_ID;
                    }
                }
            }
            // For an existing group, bVDSType is taken again from the group held by the wizard.
            if (!bNewDG) {
                diskgroup = m_parentHandle.getDiskGroup();
                bVDSType = diskgroup.isLDMGroup();
            }
            if (bVDSType) {

                // An LDM group goes through checkLDMDisks, which can stop the wizard when the user
                // declines a reboot, and then to DiskAddPage3.
                if (!checkLDMDisks()) {
                    return PAGE_ID;
                }
                m_parentHandle.savePrevPage(DiskAddPage2.PAGE_ID);
                //We need a check dialog after seleting the disks
                return "DiskAddPage3";
            } else {
                // For a group that is not LDM, the wizard fills its info table, and a false result
                // keeps this page.
                if (!m_parentHandle.fillInfoTable()) {
                    return PAGE_ID;
                }
            }
        } else {
            // Other OS types check the disks as the Add Disk dialog does, and doCheck fills the
            // check page from the result.
            try {
                // The check object is built on the first selected disk but is given the whole
                // selection, so its results line up with selecteddisks by index, as doCheck
                // expects.
                VmMiscDiskcheck diskCheck = new VmMiscDiskcheck((VmDisk) selecteddisks.elementAt(0));
                diskCheck.setDisks(selecteddisks);
                diskCheck.doOperation();
                if (!doCheck(diskCheck.getResults())) {
                    return PAGE_ID;
                }
            } catch (XError e) {
                // A failed operation keeps this page without a message from this method.
                return PAGE_ID;
            }
        }


        return m_nextPage;
    }

    /**
     * Runs the disk check for an LDM group on the disks, group name and create flag already stored
     * in the wizard, with shared forced to false. It returns false when the operation throws or
     * when the result asks for a reboot and the user does not answer yes. The disks list must be
     * non-empty because element 0 supplies the node.
     */
    public boolean checkLDMDisks() {
        //Get the disks
        Vector disks = m_parentHandle.getDisks();

        //Get the diskgroup name
        String dgName = m_parentHandle.getDGName();

        // The shared, LDM and private values are fetched from the wizard here, but the results are
        // not kept.
        m_parentHandle.getShared();
        m_parentHandle.getLDMType();
        m_parentHandle.getPrivate();
        boolean bCreateDG = true;

        bCreateDG = m_parentHandle.getNewDGFlag();

        //Now check whether a reboot is needed
        OperationResponse or = null;
        VmMisc vm = null;
        VDSDiskcheck vdsDisk;
        try {
            vm = VmObjectFactory.getMiscObject(((VmDisk) disks.elementAt(0)).getIData());

            vdsDisk = new VDSDiskcheck(vm);
            vdsDisk.setCreatedg(bCreateDG);
            vdsDisk.setDisks(disks);
            vdsDisk.setDgname(dgName);
            vdsDisk.setShared(false);
            // This local OSType hides the field and is computed from the first disk's node; for
            // type 0 the createldm and private parameters are sent as false.
            int OSType = VxVmCommon.getOSType(((VmDisk) disks.elementAt(0)).getIData());
            if (OSType == 0) {
                vdsDisk.setParameter("createldm", false);
                vdsDisk.setParameter("private", false);
            }
            vdsDisk.setInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
            or = vdsDisk.doOperation();
        } catch (XError e) {
            return false;
        }

        // Stays 0 when the response or the ENCAP_INFO_FLAGS property is missing, so no reboot
        // prompt appears in that case.
        int encapFlags = 0;
        //Check for post operation response
        if (or != null) {
            //See if the user wants to reboot
            PropertySet outps = new PropertySet();
            outps = or.getPropertySet();
            Property p = outps.getProperty("ENCAP_INFO_FLAGS");
            if (p != null) {
                encapFlags = ((Uint32)p.getValue()).intValue();
            }
            // Bit 0x100 of the returned flags asks for a reboot. Any answer other than YES_ANSWER stops
            // the wizard here.
            if ((encapFlags & Codes.ENCAP_INFO_REBOOT_REQD) != 0) {
                if (VOptionPane.showConfirmationDialog((JFrame) Environment.getParentFrame(),
                                VxVmCommon.resource.getText("CONFIRM_ID"),
                                VxVmCommon.resource.getText("WARN_REBOOT_REQD_ID"),
                                 false, false) != VOptionPane.YES_ANSWER) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validates the trimmed seed text as an object name against node; any rejection keeps the page
     * in actOnNext.
     */
    private boolean validateSeedName(String seedName) {
        if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_SEED"), seedName, node, false)) {
            return false;
        }
        return true;
    }

    /**
     * results[i] holds the check flags for selecteddisks[i]. A first pass sets f to 1 at the first
     * disk that cannot be added and works out the encapsulation choice. On f it lists every
     * problem and returns false. Otherwise it either passes the encapsulation info to the wizard's
     * dcp or asks the user to confirm a plain add.
     */
    public boolean doCheck(Vector results) {

        int f = 0;

        int encapFlags = 0;

        // do not encap by default

        boolean doEncap = false;

        // doEncap, encapFlags and convertRootDisk are overwritten by each disk that carries the
        // FS, swap or mounted flag, so after the loop they reflect the last such disk.
        boolean convertRootDisk = false;


        for (int i = 0; i < results.size(); i++) {

            int flags = ((Int32) results.elementAt(i)).intValue();
            // A disk in the free state counts as uninitialized, and encapsulation is never offered
            // for it.
            boolean uninited =
                ((VmDisk) selecteddisks.elementAt(i)).isDiskStateFree();

            // unknown, foreign owned, deported, offline, locked or dump disks cannot be added
            if (flags == Codes.DISKCHECK_UNKNOWN ||
                    (flags & Codes.DISKCHECK_FOREIGNOWNED) != 0 ||
                    (flags & Codes.DISKCHECK_DEPORTED) != 0 ||
                    (flags & Codes.DISKCHECK_OFFLINE) != 0 ||
                    (flags & Codes.DISKCHECK_LOCKED) != 0 ||
                    (flags & Codes.DISKCHECK_DUMP) != 0) {
                f = 1;
                break;
            }
            if ((flags & Codes.DISKCHECK_SWAP) != 0 ||
                    (flags & Codes.DISKCHECK_FS) != 0 ||
                    (flags & Codes.DISKCHECK_MOUNTED) != 0) {
                // File-system flag only, neither mounted nor swap. On OS types other than 3 and 6
                // encapsulation is offered unless NOENCAP is set or the disk is free; encapFlags
                // becomes 1 either way. For example, FS alone on type 1 for a disk that is not
                // free gives doEncap true and encapFlags 1.
                if ((flags & Codes.DISKCHECK_MOUNTED) == 0 && (flags & Codes.DISKCHECK_SWAP) == 0) {
                    if ((flags & Codes.DISKCHECK_FS) != 0) {
                        if (OSType != 3 && OSType != 6) {
                            doEncap = true;
                            encapFlags = 1;
                            if (((flags & Codes.DISKCHECK_NOENCAP) != 0) ||
                                uninited)
                                doEncap = false;
                        } else {
                            doEncap = false;
                            encapFlags = 1;
                        }
                    }
                } else {
                    // Mounted or swap. This blocks the add on OS types 3 and 6. Elsewhere it
                    // selects root-disk conversion with encapFlags 0, and it still blocks when
                    // NOENCAP is set or the disk is free.
                    if (OSType == 3 || OSType == 6) {
                        f = 1;
                        break;
                    }
                    doEncap = true;
                    encapFlags = 0;
                    convertRootDisk = true;
                    if (((flags & Codes.DISKCHECK_NOENCAP) != 0) ||
                        uninited) {
                        f = 1;
                        break;
                    }
                }
            }
        }

        // OS types 3 and 6 never encapsulate, whatever the loop decided.
        if (OSType == 3 || OSType == 6) {
            doEncap = false;
        }

        if (f != 0)  {

            String detailedMessage = "";
            String tempstr = "";

            // for each disk that cannot be added

            StringBuffer message = new StringBuffer();
            message.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
            message.append("\n");

            // This second pass covers every result, not only those before the blocking disk. Each
            // disk with non-zero flags gets its own heading and one line per set flag.
            for (int i = 0; i < results.size(); i++) {
                int flags;

                flags =
                      ((Int32) results.elementAt(i)).intValue();

                if (flags != 0) {
                    message.append(selecteddisks.elementAt(i).toString());
                    message.append(":\n");
                }

                // UNKNOWN is matched by equality and excludes every other message for that disk;
                // the other flags are tested bit by bit and can add several lines.
                if (flags == Codes.DISKCHECK_UNKNOWN) {
                    String message_s = "VmAddDiskDialog_UNKNOWN";
                    String message_l = VxVmCommon.resource.getText(message_s);
                    message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                              message_l,
                                              VLocalizedResource.WARNING));
                } else {
                    if ((flags & Codes.DISKCHECK_OFFLINE) != 0) {
                        String message_s = "VmAddDiskDialog_OFFLINE";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_FOREIGNOWNED) != 0) {
                        String message_s = "VmAddDiskDialog_FOREIGNOWNED";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_DEPORTED) != 0) {
                        String message_s = "VmAddDiskDialog_DEPORTED";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_LOCKED) != 0) {
                        String message_s = "VmAddDiskDialog_LOCKED";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    // The file-system message appears only when the disk is also mounted; FS alone
                    // adds no line here.
                    if ((flags & Codes.DISKCHECK_FS) != 0 &&
                        (flags & Codes.DISKCHECK_MOUNTED) != 0) {
                        String message_s = "VmAddDiskDialog_FSMOUNTED";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_SWAP) != 0) {
                        String message_s = "VmAddDiskDialog_SWAP";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }


                    if ((flags & Codes.DISKCHECK_DUMP) != 0) {
                        String message_s = "VmAddDiskDialog_DUMP";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_NOENCAP) != 0) {
                        String message_s = "VmAddDiskDialog_CANNOT_ENCAP";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }

                    if ((flags & Codes.DISKCHECK_NOINIT) != 0) {
                        String message_s = "VmAddDiskDialog_CANNOT_INIT";
                        String message_l = VxVmCommon.resource.getText(message_s);
                        message.append(VxVmCommon.resource.getUMIMessage(message_s,
                                                   message_l,
                                                   VLocalizedResource.WARNING));
                    }
                }
            }

            // One warning lists every disk that cannot be added, under the ERROR_ID title, and
            // then the page is kept.
            VOptionPane.showMessageDialog(
                parent,
                message.toString(),
                VxVmCommon.resource.getText("ERROR_ID"),
                JOptionPane.WARNING_MESSAGE
                );
            return false;
        } else {

            // When encapsulation applies, the disk info is handed to dcp and no confirmation is
            // asked here. Otherwise the user must confirm the plain add, and bInit is set only on
            // the result YES_ANSWER.
            if (doEncap || encapFlags == 1) {
                m_parentHandle.dcp.updateInfo(selecteddisks, results, doEncap, convertRootDisk);
            } else {
                StringBuffer message = new StringBuffer();
                message.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));

                // Each selected disk is listed on its own indented line under the ADD text in the
                // confirmation dialog.
                for (int i = 0; i < selecteddisks.size(); i++) {
                    message.append("    ");
                    message.append(selecteddisks.elementAt(i).toString());
                    message.append("\n");
                }

                if (VOptionPane.showConfirmationDialog(
                       parent,
                       VxVmCommon.resource.getText(
                       "VmAddDiskDialog_TITLE"),
                       message.toString(),
                       false, false) != VOptionPane.YES_ANSWER)

                    return false;
                else
                    bInit = true;
            }
        }

        return true;
    }

    public void actOnHelp() {
        // Opens the help topic for the disk selection screen, using the wizard as context.
        VxVmCommon.showDocument("AddDiskSelectDiskScreen", m_parentHandle);
    }

}
