/*
 * Builds a Swing panel inside VmAddDiskDialog where the user picks a target disk group and moves
 * disks from an available list to a selected list. The target can be an existing group or a
 * pending new one. When OSType is not 0, the panel also takes disk names and a comment.
 * validateData is the gate: it checks the selection and the names, then either adds the disks at
 * once when EMC is running, or runs per-disk checks and builds an add or encapsulation operation
 * for the dialog. The sub-dialogs report back through setParams, setDiskCheck and setAction. The
 * target is tracked in shared fields (dg, dataObj, newDGName, bNewDG and hasNewDG), and
 * selecteddisks is indexed in step with the check results.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

//----------------------------------------------------------------------
//
// AddDiskCP
//
// This is a content panel allows for addDisk parameters to be entered.
// The internal dialogs are:
//  - VmCollectNewDGInfoDialog to handle all of the new DG related information
//  - DiskAddInfoDialog to display warnings/messages for each disk selected
//  - AddDiskChecks to enter appropriate checks/messages about warning
//    messages if necessary.
//----------------------------------------------------------------------
class AddDiskCP extends VContentPanel implements ActionListener, NewDGInfoImplementer {

    private static final long serialVersionUID = 1L;
    /**
     * Owner window for the sub-dialogs and for most warning boxes.
     */
    private VBaseFrame parent;

    private VmAddDiskDialog dialog;
    /**
     * At most one activation dialog is kept; an open one is disposed before a new one replaces it.
     */
    private ActivateDGDialog activateDialog;
    /**
     * Same single-instance rule as activateDialog, for the new-disk-group dialog.
     */
    private VmCollectNewDGInfoDialog newDGDialog;

    // disks parameters
    private Vector disks;
    // diskgroup parameters
    private VmDiskGroup dg;
    /**
     * Starts as the dialog's data object and is replaced by the chosen group's IData whenever the
     * combo moves to an existing group. All later lookups, name checks and EMC checks use
     * whichever object is current.
     */
    private IData dataObj;
    // all private UI components
    private List2ListPanel list2list;
    /**
     * disksName_l and comment_l exist only when OSType is not 0, so any use of them must sit
     * behind the same test.
     */
    private VLabel dgName_l, disksName_l, comment_l;
    private VButton newDGBtn;
    /**
     * Built whenever OSType is not 0, but only placed on the panel and wired to this listener when
     * CVM is supported and OSType is 3.
     */
    private VButton activateDGBtn;
    private VoComboBox dgCombo;
    /**
     * Free text of disk names, separated by commas or blanks, one per selected disk. It stays null
     * when OSType is 0.
     */
    private VoTextField disksName;
    private VoTextField comment;
    /**
     * Combo index that getDiskgroupList picks. It keeps its old value if the wanted group is no
     * longer in the list.
     */
    private int nSelIndex = 0;
    private int OSType;
    /**
     * Snapshot of the right-hand list, taken in validateData. Position j must match entry j of the
     * disk-check results that doCheck walks.
     */
    private Vector selecteddisks;
    private Vector dgList;
    /**
     * True for the disk-vector constructor. getDiskgroupList then ignores any preset dg and
     * selects the first sorted group.
     */
    private boolean bFromDisks;
    /**
     * Read by validateData right after DiskAddInfoDialog is constructed, so it must be set through
     * setDiskCheck before that constructor returns.
     */
    private boolean bDiskCheck;
    private int nEncapInfoFlag;
    private String theComment;
    private String allDisksName;
    /**
     * Names parsed from disksName. It is emptied when the field is blank and passed as dm names to
     * the add and encapsulation operations.
     */
    private Vector vDisksName;
    private String activationMode;
    /**
     * bEncaponly, bEncapreboot and bInit are set only through setParams. They decide whether
     * validateData builds an encapsulation, a plain add, or nothing at all.
     */
    private boolean bEncaponly;
    private boolean bEncapreboot;
    private boolean bInit;
    /**
     * Result that AddDiskChecks leaves through setAction; doCheck returns it unchanged.
     */
    private boolean bAction;
    private String newDGName;
    private boolean bShared;
    private boolean bLDMType;
    private boolean bPrivate;
    private boolean bVDSType;
    /**
     * True while the pending new group is the combo's current choice.
     */
    private boolean bNewDG;
    private boolean bSupportCVM;
    /**
     * True while the combo holds a pending new-group entry, whether or not that entry is selected.
     */
    private boolean hasNewDG;

    /**
     * Entry point when disks were chosen first. Those disks start in the selected list and the
     * first sorted enabled group is preselected.
     */
    public AddDiskCP(VBaseFrame parent, VmAddDiskDialog dialog, Vector disks) {
        this.parent = parent;
        this.dialog = dialog;
        this.disks = disks;
        bFromDisks = true;
        newDGName = "";
        bShared = false;
        bLDMType = false;
        bPrivate = false;
        bVDSType = false;
        bNewDG = false;
        bSupportCVM = false;
        hasNewDG = false;
        vDisksName = new Vector();
        activationMode = null;
        bEncaponly = false;
        bEncapreboot = false;
        bInit = false;
        bAction = false;
        // build reads dialog, disks and bFromDisks, so every field must be set before it runs.
        build();
    }

    /**
     * Entry point when a disk group was chosen first. The selected list starts empty and the combo
     * is positioned on the group whose name matches dg.
     */
    public AddDiskCP(VBaseFrame parent, VmAddDiskDialog dialog, VmDiskGroup dg) {
        this.parent = parent;
        this.dialog = dialog;
        this.dg = dg;
        disks = new Vector();
        newDGName = "";
        bShared = false;
        bLDMType = false;
        bPrivate = false;
        bVDSType = false;
        bNewDG = false;
        bSupportCVM = false;
        bFromDisks = false;
        hasNewDG = false;
        vDisksName = new Vector();
        activationMode = null;
        bEncaponly = false;
        bEncapreboot = false;
        bInit = false;
        bAction = false;
        build();
    }

    // construct the panel
    public void build() {
        selecteddisks = new Vector();
        dataObj = dialog.getDataObject();
        // dataObj must come from the dialog before the CVM and OSType queries, and OSType must be
        // known before getDiskgroupList, because that method filters groups by it.
        bSupportCVM = VxVmCommon.checkCVMSupport(dataObj);
        OSType = VxVmLibCommon.getOSType(dataObj);
        // get a vector of enabled imported diskgroups
        dgList = getDiskgroupList();

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gb);

        // group list
        dgName_l = new VLabel(VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));
        dgCombo = new VoComboBox(10);

        for(int i = 0; i < dgList.size(); i++)
            dgCombo.addItem(dgList.elementAt(i).toString());
        // Done before this panel is registered as a listener, so the initial selection does not
        // trigger actionPerformed.
        dgCombo.setSelectedIndex(nSelIndex);
        placeComboBoxCaption(
            dgName_l, dgCombo, 0, 0,
            VGuiGlobals.insets_0_5_0_0);
        dgCombo.addActionListener(this);
        newDGBtn = new VButton(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"));
        newDGBtn.addActionListener(this);
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 5, 0, 0);
        gb.setConstraints(newDGBtn, gbc);
        add(newDGBtn);

        list2list = new List2ListPanel();
        // On Windows, filter out the disks that are MSCS resources
        if (OSType == 0) {
            // When OSType is 0, MSCS-resource disks are removed from the passed-in vector before
            // resetList2ListPanel puts that vector into the selected list.
            Vector tmpDisks = new Vector();
            for (int i = 0; i < disks.size(); i++) {
                VmDisk theDisk = (VmDisk) disks.elementAt(i);
                if (!theDisk.isMSCSResource()) {
                    tmpDisks.add(theDisk);
                }
            }
            disks = tmpDisks;
        }
        resetList2ListPanel(); // handles disks, uninitializedDisks, freeDisks
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

        /* forte ui guide stuff */
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(
            VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(
            VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
        /* forte ui guide stuff */

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.gridheight = 4;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 0, 0, 0);
        gb.setConstraints(list2list, gbc);
        add(list2list);

        // min size
        list2list.setPreferredSize(new Dimension(500, 200));

        if (OSType != 0) {
            // The disk-name and comment rows are built only here. Every later use of disksName,
            // comment and their labels is guarded by OSType != 0.
            disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(10, 0, 0, 0);
            gbc.fill = GridBagConstraints.NONE;
            gb.setConstraints(disksName_l, gbc);
            add(disksName_l);

            disksName = new VoTextField(25);
            // Any typing or deletion re-enables OK/Apply. changedUpdate covers attribute-only
            // changes, so it is left empty.
            disksName.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    dialog.enableOkApply(true);
                }

                public void changedUpdate(DocumentEvent e1) {
                }

                public void removeUpdate(DocumentEvent e2) {
                    dialog.enableOkApply(true);
                }

            });
            gbc.gridx = 1;
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(10, 2, 0, 0);
            gb.setConstraints(disksName, gbc);
            add(disksName);

            // Description
            comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
            gbc.gridx = 0;
            gbc.gridy = 6;
            gbc.weightx = 0;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(0, 2, 0, 0);
            gb.setConstraints(comment_l, gbc);
            add(comment_l);

            comment = new VoTextField(25);
            // Same OK/Apply behaviour as the disk-name field.
            comment.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    dialog.enableOkApply(true);
                }

                public void changedUpdate(DocumentEvent e1) {
                }

                public void removeUpdate(DocumentEvent e2) {
                    dialog.enableOkApply(true);
                }

            });
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 2, 0, 0);
            gb.setConstraints(comment, gbc);
            add(comment);
            activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
            if (bSupportCVM && OSType == 3) {
                gbc.gridx = 1;
                gbc.gridy = 7;
                gbc.weightx = 0;
                gbc.insets = new Insets(5, 2, 0, 0);
                gb.setConstraints(activateDGBtn, gbc);
                add(activateDGBtn);
                activateDGBtn.addActionListener(this);
                // Starts disabled. actionPerformed enables it only while the pending new group is
                // selected.
                activateDGBtn.setEnabled(false);
            }
        }
        // mnemonics and accessibility

        dgName_l.setLabelFor(dgCombo);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("AddDiskWizard_DGNAME"),
            dgName_l);
        dgName_l.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("AddDiskWizard_DGNAME_DESCR"));

        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("NEW_DGDLG_TITLE"),
            newDGBtn);
        newDGBtn.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("NEW_DGDLG_DESCR"));

        if (OSType != 0) {
            disksName_l.setLabelFor(disksName);
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"),
                disksName_l);
            disksName_l.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));

            comment_l.setLabelFor(comment);
            MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"),
                comment_l);
            comment_l.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));
            // Mnemonic and description are attached whenever CVM is supported, even when the
            // button was not placed on the panel.
            if ( bSupportCVM ) {
                MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"),
                    activateDGBtn);
                activateDGBtn.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
            }
        }

    }

    /**
     * Rebuilds both lists: the left side is uninitialized disks followed by free disks, and the
     * right side is the current disks vector.
     */
    public void resetList2ListPanel() {
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        // List1: uninitialized disks followed by free disks
        Vector uninitDisksList = getUninitDisksList();
        Vector freeDisksList = getFreeDisksList();
        // addAll appends the free disks onto the vector returned for uninitialized disks, then
        // that combined vector is handed to the left pane.
        uninitDisksList.addAll(freeDisksList);
        list2list.addList1Objects(uninitDisksList);
        // List 2: the disks passed in
        list2list.setSelectedList(disks);
    }

    // get uninitialized disks
    public Vector getUninitDisksList() {
        return VmObjectFactory.getUninitializedDisks(dataObj);
    }

    public Vector getFreeDisksList() {
        return VmObjectFactory.getFreeDisks(dataObj);
    }

    // get a sorted vector of enabled imported diskgroups and select the current one
    private Vector getDiskgroupList() {
        // Keeps only groups that are not disabled, sorts them, and then chooses dg and nSelIndex
        // as a side effect.
        Vector dgs = VmObjectFactory.getImportedDiskGroups(dataObj);
        Vector resultdgs = new Vector();
        VmDiskGroup g = null;
        for(int i = 0; i < dgs.size(); i++) {
            g = (VmDiskGroup)dgs.elementAt(i);
            if(g.getDisabled() == false)
                resultdgs.addElement(g);
        }

        // remove NTBasicGroup for Windows
        if(OSType == 0)
            resultdgs = VxVmCommon.removeNTBasicGroup(resultdgs);

        if (bFromDisks || dg == null) {
            // Sorting depends on VmDiskGroup being Comparable. The selection below is made on the
            // sorted order, which is the same order the combo is filled in.
            Collections.sort(resultdgs);
            nSelIndex = 0;
            dg = ((VmDiskGroup)resultdgs.elementAt(0));
        } else {
            Collections.sort(resultdgs);
            // Matches by name, not by object identity, because the group objects come fresh from
            // VmObjectFactory.
            for (int i = 0; i < resultdgs.size(); i++)
                if(((VmDiskGroup)resultdgs.elementAt(i)).getName().equals(dg.getName())) {
                    nSelIndex = i;
                    break;
                }

        }
        return resultdgs;
    }

    /**
     * Sets the same default-name flag on every disk in the given vector.
     */
    protected void setDmNameAsDefault(Vector vDisks, boolean bAsDefault) {

        for(int i = 0; i < vDisks.size(); i++)
            ((VmDisk)vDisks.elementAt(i)).setDmNameAsDefaultName(bAsDefault);
    }

    // take action on button clicks
    public void actionPerformed(ActionEvent e) {
        // Every action from this panel re-enables OK/Apply, including a plain combo change.
        dialog.enableOkApply(true);
        // handle dgList selection
        if(e.getSource().equals(dgCombo)) {
            String selected = (String)dgCombo.getSelectedItem();
            // The pending new entry is appended after all dgList items. Any other selection
            // therefore has an index that lines up with dgList.
            if (hasNewDG && selected.equals(newDGName)) {

                if (hasNewDG && selected.equals(newDGName)) {
                    bNewDG = true;
                    if (activateDGBtn != null)
                        activateDGBtn.setEnabled(true);
                }
            } else {
                bNewDG = false;

                int selIndex = dgCombo.getSelectedIndex();
                // For example, with dgList [a, b] plus a pending entry "c", picking "b" gives
                // index 1, so dgList.elementAt(1) is b.
                dg = (VmDiskGroup) dgList.elementAt(selIndex);
                // get the selected dg and its object data
                dataObj = dg.getIData();

                if (activateDGBtn != null)
                    activateDGBtn.setEnabled(false);
            }
        }

        // to display new DG dialog
        else if(e.getSource().equals(newDGBtn)) {
            // Only one new-group dialog is kept open. This panel is passed in as its
            // NewDGInfoImplementer, along with the current dg.
            if (newDGDialog != null) {
                newDGDialog.dispose();
            }

            newDGDialog = new VmCollectNewDGInfoDialog(parent, this, dg);
            newDGDialog.setVisible(true);
        }

        // activation modes
        else if (e.getSource().equals(activateDGBtn)) {
            if ( activateDialog != null )
                 activateDialog.dispose();
            // bShared and bNewDG are captured now, so the dialog sees the values at the moment the
            // button was clicked.
            activateDialog = new ActivateDGDialog(parent, dialog, dg, bShared, bNewDG);
            activateDialog.setVisible(true);
        }
    }

    // gets the newDG name and then selects it in the comboBox
    // note, no checks run yet (ie group exists already)
    public void setNewDGName(String DGName) {
        if(DGName != null && DGName != "") {
            if(newDGName != null || newDGName != "")
                dgCombo.removeItem(newDGName);
            // Only one pending name lives in the combo at a time: the previous one is removed
            // before the new one is added and selected.
            newDGName = DGName;
            hasNewDG = true;
            bNewDG = true;
            dgCombo.addItem(newDGName);
            dgCombo.setSelectedItem(newDGName);
        }
    }

    public void setShared(boolean shared) {
        bShared = shared;
    }

    public void setLDMType(boolean LDM) {
        bLDMType = LDM;
    }

    public void setPrivate(boolean privateDG) {
        bPrivate = privateDG;
    }

    public void setVDSType(boolean VDS) {
        bVDSType = VDS;
    }

    // check new dg name
    public boolean checkNewDGName() {
        if(VxVmCommon.diskGroupExists(dataObj, newDGName)) {
            VOptionPane.showMessageDialog(
                this,
                newDGName + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
                VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else if(newDGName.length() <= 0) {
            VOptionPane.showMessageDialog(
                this,
                VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
                VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else if(newDGName.indexOf(" ") != -1) {
            VOptionPane.showMessageDialog(
                this,
                  VxVmCommon.resource.getText("CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR"),
                VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    // validate the entered disk names
    private boolean validateNames(Vector names) {
        // check all object names
        String name = null;
        for(int i = 0; i < names.size(); i++) {
            name = (String)names.elementAt(i);
            if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), name, dataObj))
                return false;
        }
        return true;
    }

    /////////////////////////////////////////////////////////////////////
    // method to validate properties changes - if not valid return false
    /////////////////////////////////////////////////////////////////////
    public boolean validateData() {
        // Clears bNewDG if the user moved away from the pending new entry since it was last set,
        // so the target group is decided from the current combo choice.
        String selected = dgCombo.getSelectedItem().toString();
        if(bNewDG && !selected.equals(newDGName))
                bNewDG = false;

        // The snapshot taken here is what doCheck, the operation builders and getSelectedDisks all
        // use afterwards.
        selecteddisks = list2list.getAllList2Objects();
        if(selecteddisks.size() < 1) {
            VOptionPane.showMessageDialog(
                parent,
                VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
                VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // not on Windows
        if (OSType != 0) {
            theComment = comment.getText();
            // Need to change , in the name to blank.
            allDisksName = disksName.getText();
            allDisksName = allDisksName.replace(',',' ');
            if ( (allDisksName != null) && (allDisksName.length() != 0) ) {
                vDisksName = VoStringUtil.parseString(allDisksName);

                if (!validateNames(vDisksName))
                    return false;

                // The number of names must equal the number of selected disks. With 3 disks and 2
                // names, 1 is formatted into the MORE_DISK_NAME message; with 2 disks and 3 names,
                // 1 goes into LESS_DISK_NAME.
                if (selecteddisks.size() > vDisksName.size()) {
                    int iTmp = selecteddisks.size() - vDisksName.size();
                    Object args[] = { Integer.toString(iTmp) };
                    VOptionPane.showMessageDialog(
                            this,
                            MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"), args),
                            VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                } else if (selecteddisks.size() < vDisksName.size()) {
                    int iTmp = vDisksName.size() - selecteddisks.size();
                    Object args[] = { Integer.toString(iTmp) };
                    VOptionPane.showMessageDialog(
                            this,
                            MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"), args),
                            VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } else {
                vDisksName.removeAllElements();
            }
        }
        // with EMC running, add the disks right away
        boolean EMCRunning = VxVmCommon.isEMCRunning(dataObj);
        // With EMC running, the add is performed immediately and none of the checks below run. A
        // non-zero result from addDiskAction keeps the dialog open.
        if (EMCRunning) {
            int retVal = addDiskAction(EMCRunning);
            if (retVal != 0)
                return false;
            return true;
        }
        if(OSType == 0) {
            // A new shared group is accepted only if every selected disk reports getShared. One
            // unshared disk blocks the request.
            if(bNewDG && bShared) {
                boolean defaultVal = true;
                for(int i = 0; i < selecteddisks.size(); i++) {
                    if(!((VmDisk)selecteddisks.elementAt(i)).getShared()) {
                        defaultVal = false;
                        break;
                    }
                }

                if(defaultVal == false) {
                    VOptionPane.showMessageDialog(
                        parent,
                        VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
                        VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }

            boolean result = false;
            VmDisk theDisk = null;
            // Any MSCS-resource disk in the selection blocks the request with the cluster warning.
            for (int i = 0; i < selecteddisks.size(); i++) {
                theDisk = (VmDisk)selecteddisks.elementAt(i);
                if (theDisk.isMSCSResource()) {
                    result = true;
                    break;
                }
            }
            if (result) {
                VOptionPane.showMessageDialog(parent,
                    VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE2_ERROR"),
                    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return false;
            }

            // The dialog is expected to record its outcome through setDiskCheck before returning;
            // a false result stops the request here.
            new DiskAddInfoDialog(parent, dialog, selecteddisks, dg);
            if(!bDiskCheck)
                return false;
        }
        if(OSType != 0) {
            try {
                // A single check operation is built from the first disk and then given the whole
                // selection. validateData has already ensured the selection is not empty.
                VmDisk disk = (VmDisk)selecteddisks.elementAt(0);
                VmMiscDiskcheck diskCheck = new VmMiscDiskcheck(disk);
                diskCheck.setDisks(selecteddisks);
                diskCheck.doOperation(); // do disk check on selected disks

                // doCheck turns the per-disk result codes into setParams flags, or into an error
                // report.
                if(!doCheck(diskCheck.getResults()))
                    return false;
            }
            catch(XError xError) {
                // A failed disk check is logged and the request is refused.
                Bug.log(dialog.getID() + xError);
                return false;
            }
        }

        // nothing to do unless an encapsulation or initialisation was chosen;
        // encapsulation takes precedence over a plain disk add
        if(!bEncaponly && !bEncapreboot && !bInit)
            return false;
        if(bEncaponly || bEncapreboot) {
            createEncapDiskAction();
        }
        else {
            if(bInit)
                createAddDiskAction();
        }
        return true;
    }

    /**
     * Displays needed checks and queries plus handles return values if Enc and Init
     * update flags to reflect checks for simple case where flags are boolean
     */
    public boolean doCheck(Vector disklist) {
        int diskinfo;
        boolean bReturn = false;
        boolean bError = false; // if error adding, then we must halt
        boolean bEncap = false; // if encap needed
        boolean bInitNeeded = false;  // if init needed
        boolean bSpaceChk = false;
        for(int j = 0; j < disklist.size(); j++) {
            diskinfo = ((Int32)disklist.elementAt(j)).intValue();
            // Reading selecteddisks at index j assumes the results list is no longer than the
            // selection.
            boolean bStateFree = ((VmDisk)selecteddisks.elementAt(j)).isDiskStateFree();
            // handles unknown case -1
            if(diskinfo == -1 || (diskinfo & (1 << 6)) != 0 ||
                (diskinfo & (1 << 7)) != 0 || (diskinfo & (1 << 5)) != 0 || (diskinfo & (1 << 8)) != 0 ||
                (diskinfo & (1 << 3)) != 0) {
                bError = true;
                break;
            } else if((diskinfo & (1 << 2)) != 0 || (diskinfo & (1 << 0)) != 0 || (diskinfo & (1 << 1)) != 0) {
                // Bits 1 or 2 lead toward encapsulation, but OSType 3 and 6 refuse it outright.
                // For example, code 3 (bits 0 and 1) on another OS sets bEncap and bSpaceChk,
                // unless bit 9 is set or the disk state is free, which makes it an error.
                if((diskinfo & (1 << 1)) != 0 || (diskinfo & (1 << 2)) != 0) {
                    if(OSType == 3 || OSType == 6) {
                        bError = true;
                        break;
                    }
                    bEncap = true;
                    bInitNeeded = false;
                    bSpaceChk = true;
                    if((diskinfo & (1 << 9)) != 0 || bStateFree) {
                        bError = true;
                        break;
                    }
                }
                // only bit 0 is set here
                else if((diskinfo & 1 << 0) != 0) {
                    if(OSType == 3 || OSType == 6)
                    {
                        bEncap = false;
                        bInitNeeded = true;
                    } else {
                        bEncap = true;
                        bInitNeeded = true;
                        if((diskinfo & (1 << 9)) != 0 || bStateFree) {
                            bEncap = false;
                        }
                    }
                }
            }
        }

        // Final guard: encapsulation is never offered on OSType 3 or 6, whatever the per-disk loop
        // set.
        if(OSType == 3 || OSType == 6)
            bEncap = false;

        if(bError) {
            // The report skips disks whose code is 0 and lists each remaining disk with one line
            // per set bit. Code -1 gets only the unknown line, and bits 0 and 1 together give the
            // mounted-file-system line.
            StringBuffer buf = new StringBuffer();
            buf.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
            for(int j = 0; j < disklist.size(); j++) {
                diskinfo = ((Int32)disklist.elementAt(j)).intValue();
                if(diskinfo == 0) 
                    continue;
                buf.append(selecteddisks.elementAt(j).toString()).append(":\n");
                if(diskinfo == -1) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
                    continue;
                }
                if((diskinfo & (1 << 5)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
                }
                if((diskinfo & (1 << 6)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
                }
                if((diskinfo & (1 << 7)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
                }
                if((diskinfo & (1 << 8)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
                }
                if((diskinfo & (1 << 0)) != 0 && (diskinfo & (1 << 1)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
                }
                if((diskinfo & (1 << 2)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
                }
                if((diskinfo & (1 << 3)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
                }
                if((diskinfo & (1 << 9)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_ENCAP"));
                }
                if((diskinfo & (1 << 10)) != 0) {
                    buf.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_INIT"));
                }
            }
            VOptionPane.showMessageDialog(
                parent, buf.toString(),
                VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            bReturn = false;
        } else if(!bEncap && !bInitNeeded) {
            StringBuffer buf = new StringBuffer();
            buf.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
            for (int iDndx = 0; iDndx < selecteddisks.size(); iDndx++) { 
                buf.append("    ").append(selecteddisks.elementAt(iDndx).toString()).append("\n"); 
            }             
            if(VOptionPane.showConfirmationDialog(
                    parent, VxVmCommon.resource.getText("VmAddDiskDialog_TITLE"), 
                    buf.toString(),
                    false, false) == VOptionPane.YES_ANSWER) {
                setParams(false, false, true);
                bReturn = true;
            } else {
                bReturn = false;
            }
        } else {
            String title;
            // The title is passed as a resource key, not as resolved text.
            if(bNewDG) // then use different string
                title = "VmAddDiskDialog_NEWDG_TITLE";
            else
                title = "VmAddDiskDialog_ADD_TITLE";
            // AddDiskChecks must call setAction, and presumably setParams, before its constructor
            // returns, because bAction is read on the very next line.
            new AddDiskChecks(parent, dialog, dataObj, title,
                                            selecteddisks, disklist, bEncap, bSpaceChk);
            bReturn = bAction;
        }
        return bReturn;
    }

    //////////////////////////////////////////////////////////////
    //  Create disk add operation - Just hands op to the dialog!
    /////////////////////////////////////////////////////////////
    public boolean createAddDiskAction() {
        VmDisk disk = (VmDisk)selecteddisks.elementAt(0);
        String theDgName = dg.getName();
        if(bNewDG)
            theDgName = newDGName;
        try {
            VmMiscDiskadd addDisk = new VmMiscDiskadd(disk);
            addDisk.setDaids(selecteddisks);
            addDisk.setDgname(theDgName);
            addDisk.setCreatedg(bNewDG);
            addDisk.setShared(bShared);
            // When OSType is 0, the LDM and private choices from the new-group dialog travel as
            // named parameters; otherwise the comment and disk names are sent.
            if(OSType != 0) {
                addDisk.setComment(theComment);
                if(vDisksName != null || vDisksName.size() != 0)
                    addDisk.setDmnames(vDisksName);
            } else {
                addDisk.setParameter("createldm", bLDMType);
                addDisk.setParameter("private", bPrivate);
            }
            dialog.setDiskAddOp(addDisk);
            return true;
        }
        catch(XError xError) {
            Bug.log(dialog.getID() + xError);
        }
        return false;
    }

    //////////////////////////////////////////////////////////////
    //  Create disk encap operation - Just hands op to the dialog!
    /////////////////////////////////////////////////////////////
    public boolean createEncapDiskAction() {

        VmDisk disk = (VmDisk)selecteddisks.elementAt(0);
        String theDgName = dg.getName();
        if(bNewDG)
            theDgName = newDGName;
        try {
            VmMiscDiskencap encapDisk = new VmMiscDiskencap(disk);
            encapDisk.setDaids(selecteddisks);
            encapDisk.setDgname(theDgName);
            encapDisk.setCreatedg(bNewDG);
            if(OSType != 0) {
                if(vDisksName != null || vDisksName.size() != 0) {
                    encapDisk.setDmnames(vDisksName);
                }
                encapDisk.setReboot(bEncapreboot);
            }
            dialog.setDiskEncapOp(encapDisk);
            return true;
        }
        catch(XError xError) {
            Bug.log(dialog.getID() + xError);
        }
        return false;
    }

    // Adds the selected disks to the current dg, or creates the new dg, immediately.
    // Returns 0 on success, otherwise the result of the EMC error check.
    public int addDiskAction(boolean isEMCRunning) {
        try {
            VmDisk disk = (VmDisk)selecteddisks.elementAt(0);
            VmMiscDiskadd addDisk = new VmMiscDiskadd(disk);
            addDisk.setCreatedg(bNewDG);
            addDisk.setDaids(selecteddisks);
            // Targets newDGName when a new group is being created, otherwise the current dg.
            addDisk.setDgname(bNewDG ? newDGName : dg.getName());
            if (isEMCRunning) {
                addDisk.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
            }
            dialog.setDiskAddOp(addDisk);
            // Unlike the create methods, this one runs the stored operation at once through the
            // dialog's action.
            dialog.getAction().doOperation();
            return 0;
        } catch (XError xError) {
            Bug.log(dialog.getID() + xError);
            // On failure the EMC helper decides the return code. validateData treats 0 as success
            // and anything else as failure.
            return VxVmCommon.isProceedOKwithEMCErrors(xError, parent);
        }
    }

    //////////////////////////////////////////////////////////////
    //  Return all the contents for lower level panels.
    /////////////////////////////////////////////////////////////
    // get the data object
    public IData getDataObject() {
        return dataObj;
    }

    // get list of disk being added
    public Vector getSelectedDisks() {
        return selecteddisks;
    }

    // set list of disk being added
    public void setSelectedDisks(Vector newSelectedDisks) {
        selecteddisks = newSelectedDisks;
    }

    // get name of dg to add disks to
    public String getDGName() {
        String theDGName;
        if(bNewDG)
            theDGName = newDGName;
        else
            theDGName = dg.getName();
        return theDGName;
    }

    // get the dg object
    public VmDiskGroup getDiskGroup() {
        return dg;
    }

    // get name of the new dg
    public String getNewDGName() {
        return newDGName;
    }

    public boolean getLDMType() {
        return bLDMType;
    }

    public boolean getVDSType() {
        return bVDSType;
    }

    public boolean getPrivate() {
        return bPrivate;
    }

    public boolean getShared() {
        return bShared;
    }

    // true if disks are added to a new dg
    public boolean getNewDGFlag() {
        return bNewDG;
    }

    /**
     * nEncapInfoFlag is only stored and returned here.
     */
    public void setEncapInfoFlag(int infoFlag) {
        nEncapInfoFlag = infoFlag;
    }

    public int getEncapInfoFlag() {
        return nEncapInfoFlag;
    }

    public void setEmptyDiskFlag(boolean bValue) {
    }

    // true if no errors encountered in the disk checks
    public void setDiskCheck(boolean bValue) {
        bDiskCheck = bValue;
    }

    /**
     * The only way the action flags change. validateData gives encapsulation precedence over init.
     */
    public void setParams(boolean encapOnly, boolean encapReboot, boolean init) {
        bEncaponly = encapOnly;
        bEncapreboot = encapReboot;
        bInit = init;
    }

    public void setAction(boolean act) {
        bAction = act;
    }

    public void resetNewDGParams() {
        if ((String)dgCombo.getSelectedItem() == newDGName) {
            // Clears all new-group state and sets dg to null, so that getDiskgroupList falls back
            // to the first sorted group and index 0.
            newDGName = "";
            bShared = false;
            bLDMType = false;
            bVDSType = false;
            bPrivate = false;
            bNewDG = false;
            hasNewDG = false;
            dg = null;
            dgList = getDiskgroupList();
            // The listener is detached while the combo is refilled, so removeAllItems and
            // setSelectedIndex do not re-enter actionPerformed and overwrite dg or dataObj.
            dgCombo.removeActionListener(this);
            dgCombo.removeAllItems();
            for(int i = 0; i < dgList.size(); i++)
                dgCombo.addItem(dgList.elementAt(i).toString());
            dgCombo.setSelectedIndex(nSelIndex);
            dgCombo.addActionListener(this);
            // Also reset Activation Mode.
            setActivationMode(null);
        }
    }

    public void resetFields() {
        // Clears only the selected-disk list. The disk-name and comment fields exist only when
        // OSType is not 0, so they are reset only then.
        list2list.removeList2Objects();
        if (OSType != 0) {
            disksName.setText("");
            vDisksName.removeAllElements();
            comment.setText("");
        }
    }

    public void setActivationMode (String mode) {
        activationMode = mode;
    }

    public String getActivationMode() {
        return activationMode;
    }
    
    public Vector getDGList(){
    	return dgList;
    }

    /**
     * Detaches the combo listener and drops references. Most other methods would then fail on null
     * fields, so this must be the last call on the panel.
     */
    public void cleanup() {
        dgCombo.removeActionListener(this);
        disks = null;
        selecteddisks = null;
        dg = null;
        dataObj = null;
        vDisksName = null;
        list2list = null;
        activateDialog = null;
        newDGDialog = null;
    }
}
