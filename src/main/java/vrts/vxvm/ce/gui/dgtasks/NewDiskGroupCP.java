package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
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
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.AddDiskChecks;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

/**
 * The content panel for Disk Group wizard.
 */

class NewDiskGroupCP extends VContentPanel implements ActionListener {

    //
    // statics
    //

    private static final long serialVersionUID = 1L;

    //
    // local members
    //
    private VBaseFrame parent;
    private VmCreateDiskGroupDialog dialog;
    private CreateDGActivateDialog dgActivate;
    private Vector disks;

    // data object is passed to several other instantiated objects
    private IData dataObj;

    // List2List instantiated object
    private List2ListPanel list2list;

    // DISPLAY VARIABLES
    private VLabel dgName_l;
    private VLabel disksName_l;
    private VLabel comment_l;
    private VButton activateDGBtn;

    private VoTextField dgName;
    private VoTextField disksName;
    private VoTextField comment;

    private VoCheckBox cbShared;
    private VoCheckBox cbLDMType;
    private VoCheckBox cbPrivate;

    private boolean preSelect;

    // variables for UNIX & Linux
    private int OSType;
    private Vector selecteddisks = new Vector();
    private Vector dgList;

    private boolean bDiskCheck;
    private int nEncapInfoFlag;

    private String theComment;
    private String allDisksName; // String ALL DISKS TYPED IN BY USER
    private Vector vDisksName = new Vector(); // String

    private String activationMode = null;

    // seperate the disks into sets
    private boolean bEncaponly = false;
    private boolean bEncapreboot = false;
    private boolean bInit = false;
    private boolean bAction = false; // true if any action done

    // variables for NEW DG
    private String newDGName = "";
    private boolean bShared = false;
    // variable for LDM Wizard
    private boolean bLDMType = false;
    // variables for Private
    private boolean bPrivate = false;

    // variables for check
    private boolean bSupportCVM = false;

    /**
     * Constructor ( includes the build() call )
     */
    public NewDiskGroupCP(VBaseFrame _parent, VmCreateDiskGroupDialog _dialog, Vector _disks, boolean _preSelect) {
	parent = _parent;
	dialog = _dialog;
	disks = _disks;
	preSelect = _preSelect;
	dataObj = dialog.getDataObject();
	build(); // build the stuff :-)
    }

    /**
     * Build the content panel
     */
    public void build() {
	bSupportCVM = VxVmCommon.checkCVMSupport(dataObj);
	OSType = VxVmLibCommon.getOSType(dataObj);
	dgList = getDiskgroupList();

	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	setLayout(gridbag);

	//
	// Shared:
	//
	cbShared = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_SHARED"), cbShared);
	cbShared.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED_DESCR"));

	//
	// LDM TYPE:
	//
	cbLDMType = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"), cbLDMType);
	cbLDMType.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG_DESCR"));

	//
	// Private:
	//
	cbPrivate = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"), cbPrivate);
	cbPrivate.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE_DESCR"));

	//
	// Disk group name:
	//
	dgName = new VoTextField(20);
	dgName_l = new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
	dgName_l.setLabelFor(dgName);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_DGNAME"), dgName_l);
	dgName_l.getAccessibleContext()
		.setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME_DESCR"));

	//
	// add components *************************************
	//
	int y = 0;
	// dgName
	c.gridx = 0;
	c.gridy = y;
	c.weightx = 1.0;
	c.anchor = GridBagConstraints.EAST;
	c.insets = new Insets(0, 0, 0, 0);
	add(dgName_l, c);
	c.gridx = 1;
	c.anchor = GridBagConstraints.WEST;
	add(dgName, c);
	y++;

	// shared
	if (bSupportCVM || (OSType == 0)) {
	    c.gridy = y;
	    c.anchor = GridBagConstraints.WEST;
	    add(cbShared, c);
	    cbShared.addActionListener(this);
	    y++;
	}

	// LDMTYPE
	if (OSType == 0) {
	    // LDM TYPE
	    c.gridy = y;
	    add(cbLDMType, c);
	    cbLDMType.addActionListener(this);
	    y++;
	    // PRIVATE
	    c.gridy = y;
	    add(cbPrivate, c);
	    cbPrivate.addActionListener(this);
	    y++;
	}

	// With StorApp running, the group is forced shared and the choice is hidden. No listener
	// event fires here, so bShared is set directly.
	if (VxVmCommon.isStorAppRunning(dataObj)) {
	    cbShared.setSelected(true);
	    bShared = true;
	    cbShared.setVisible(false);
	}

	list2list = new List2ListPanel();
	if (OSType == 0) {
	    // currently, we do not consider about MSCS Resource
	    Vector sList = new Vector();
	    for (int i = 0; i < disks.size(); i++) {
		VmDisk disk = (VmDisk) disks.elementAt(i);
		if (disk.isMSCSResource()) {
		    continue;
		} else {
		    sList.add(disk);
		}
	    }
	    disks = sList;
	}
	resetList2ListPanel();
	if (preSelect) {
	    // user has pre-selected the disks
	    list2list.setSelectedList(disks);
	    // With preselection, the selected list shares the same Vector as disks.
	    selecteddisks = disks;
	}
	// set list-titles
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
	// left pane (list1)
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	// right pane (list2)
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

	c.gridx = 0;
	c.gridy = y;
	c.gridwidth = 4;
	c.anchor = GridBagConstraints.CENTER;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(10, 0, 0, 0);
	add(list2list, c);
	// size it nicely
	list2list.setPreferredSize(new Dimension(500, 250));
	y++;

	if (OSType != 0) {
	    disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
	    c.gridx = 0;
	    c.gridy = y;
	    c.gridwidth = 1;
	    c.gridheight = 1;
	    c.anchor = GridBagConstraints.EAST;
	    c.insets = new Insets(10, 0, 0, 0);
	    c.fill = GridBagConstraints.NONE;
	    add(disksName_l, c);

	    disksName = new VoTextField(25);
	    disksName.getDocument().addDocumentListener(new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
		    dialog.enableOkApply(true);
		}

		public void changedUpdate(DocumentEvent e) {
		    /* do nothing */ }

		public void removeUpdate(DocumentEvent e) {
		    dialog.enableOkApply(true);
		}
	    });
	    c.gridx = 1;
	    c.weightx = 1.0;
	    c.anchor = GridBagConstraints.WEST;
	    c.insets = new Insets(10, 2, 0, 0);
	    add(disksName, c);
	    disksName_l.setLabelFor(disksName);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"),
		    disksName_l);
	    disksName_l.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));
	    y++;

	    comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
	    c.gridx = 0;
	    c.gridy = y;
	    c.anchor = GridBagConstraints.EAST;
	    c.insets = new Insets(2, 0, 0, 0);
	    add(comment_l, c);

	    comment = new VoTextField(25);
	    comment.getDocument().addDocumentListener(new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
		    dialog.enableOkApply(true);
		}

		public void changedUpdate(DocumentEvent e) {
		    /* do nothing */ }

		public void removeUpdate(DocumentEvent e) {
		    dialog.enableOkApply(true);
		}
	    });
	    c.gridx = 1;
	    c.weightx = 1.0;
	    c.anchor = GridBagConstraints.WEST;
	    c.insets = new Insets(2, 2, 0, 0);
	    add(comment, c);
	    comment_l.setLabelFor(comment);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), comment_l);
	    comment_l.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));
	    y++;

	    activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
	    // The activation mode button is always created, so that resetActivateDGBtn can use it. It
	    // is added and wired only when CVM is supported on OSType 3.
	    if (bSupportCVM && (OSType == 3)) {
		c.gridx = 1;
		c.gridy = y;
		c.weightx = 0;
		c.insets = new Insets(5, 2, 0, 0);
		add(activateDGBtn, c);
		resetActivateDGBtn();
		activateDGBtn.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"), activateDGBtn);
		activateDGBtn.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
	    }
	}
    }

    /*
     * resetList2ListPanel: This will reset the List2ListPanel objects
     */
    public void resetList2ListPanel() {
	// add objects to List2List panel
	// plug in Disk states for Unix i.e.
	// Uninitialized & Free
	list2list.removeList1Objects();
	list2list.removeList2Objects();
	// load elements in to vector
	Vector uninitList = getUninitDisksList();
	Vector sList = getFreeDisksList();
	// Uninitialised and free disks form one available list. sList is reused afterwards as the
	// filtered output.
	uninitList.addAll(sList);

	if (OSType == 0) {
	    // currently, we do not consider about MSCS Resource
	    sList.removeAllElements();
	    for (int i = 0; i < uninitList.size(); i++) {
		VmDisk disk = (VmDisk) uninitList.elementAt(i);
		if (disk.isMSCSResource()) {
		    continue;
		} else {
		    sList.add(disk);
		}
	    }
	    list2list.addList1Objects(sList);
	} else {
	    list2list.addList1Objects(uninitList);
	}
    }

    /*
     * getUninitDisksList: returns the Uninitialized Disks List
     */
    public Vector getUninitDisksList() {
	return VmObjectFactory.getUninitializedDisks(dataObj);
    }

    /*
     * getFreeDisksList: return Free Disks List
     */
    public Vector getFreeDisksList() {
	return VmObjectFactory.getFreeDisks(dataObj);
    }

    private Vector getDiskgroupList() {
	return VmObjectFactory.getImportedDiskGroups(dataObj);
    }

    /*
     * setDmNameAsDefault: Set setDmNameAsDef in the Disk objects to the given value
     */
    protected void setDmNameAsDefault(Vector disks, boolean val) {
	for (int i = 0; i < disks.size(); i++) {
	    VmDisk disk = (VmDisk) disks.elementAt(i);
	    disk.setDmNameAsDefaultName(val);
	}
    }

    /**
     * actionPerformed
     */
    public void actionPerformed(ActionEvent event) {

	// Any control change re-enables OK and Apply before the source is looked at.
	dialog.enableOkApply(true);

	if (event.getSource().equals(cbShared)) {
	    bShared = cbShared.isSelected();
	    resetActivateDGBtn();
	} else if (event.getSource().equals(cbLDMType)) {
	    bLDMType = cbLDMType.isSelected();
	} else if (event.getSource().equals(cbPrivate)) {
	    bPrivate = cbPrivate.isSelected();
	} else if (event.getSource().equals(activateDGBtn)) {
	    if (dgActivate != null) {
		dgActivate.dispose();
	    }
	    // Only one activation dialog is kept open at a time, and it is seeded with the first disk
	    // in disks. This needs disks to be non-empty.
	    dgActivate = new CreateDGActivateDialog(parent, dialog, (VmDisk) disks.elementAt(0), cbShared.isSelected());
	    dgActivate.setVisible(true);
	}
    }

    /**
     * Checks for a valid disk group name or not. Checks if the disk group is already existing, no name is entered, if
     * the disk group name has invalid characters or empty name is given.
     */
    public boolean checkNewDGName() {

	// The existence check runs before the empty-name check. An empty name therefore first reaches
	// diskGroupExists.
	if (VxVmCommon.diskGroupExists(dataObj, newDGName)) {
	    // SHOW ERROR DLOG -- disk group NAME ALREADY EXISTS:
	    String errMsg = newDGName + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR");
	    String umessage = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR", errMsg,
		    VLocalizedResource.WARNING);

	    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return (false);
	}

	// NO DISK GROUP NAME ***********************************
	if (newDGName.length() <= 0) {
	    // SHOW ERROR DLOG -- INVALID DISK GROUP NAME:
	    String umessage = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODG_MESSAGE_ERROR", VLocalizedResource.WARNING);

	    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	String texttoshow = VxVmCommon.resource.getText("VxGuiUtil_DYNAMIC_DISK_GROUP");

	// validateObjectName shows its own error dialog, so only false is returned here.
	if (!VxVmCommon.validateObjectName(texttoshow, newDGName, dataObj)) {
	    // the dialog is already shown by now
	    return (false);
	}
	return (true);
    }

    private boolean validateNames(Vector newNames) {
	// loop through the newNames vector, and validate all names
	for (int i = 0; i < newNames.size(); i++) {
	    String disknm = (String) newNames.elementAt(i);
	    String texttoshow = VxVmCommon.resource.getText("VxGuiUtil_DISK");
	    if (!VxVmCommon.validateObjectName(texttoshow, disknm, dataObj)) {
		// the dialog is already shown by now
		return (false);
	    }

	}
	// no problems in the name validation
	return (true);
    }

    /**
     * Main entry point for the GUI to validate the data entered in the dialog, set the variables, and perform action.
     * This also uses few internal method calls, that do the actual work.
     */
    public boolean validateData() {
	// NEW DG
	newDGName = dgName.getText();
	// checking for a invalid name
	if (!checkNewDGName()) {
	    return (false);
	}

	// any selected disks ?
	selecteddisks = list2list.getAllList2Objects();

	if (selecteddisks.size() < 1) {
	    // SHOW ERROR DLOG -- must have >= 1 disk

	    String umessage = VxVmCommon.resource.getUMIMessage("AddDiskWizard_NODISKS_MESSAGE_ERROR", VLocalizedResource.WARNING);

	    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return (false);
	}

	// compute the full names for the disks
	if (OSType != 0) {
	    // get the full disk names given by user
	    theComment = comment.getText();
	    allDisksName = disksName.getText();
	    // Commas are turned into spaces so that "d1,d2" and "d1 d2" both split into two names.
	    allDisksName = allDisksName.replace(',', ' ');
	    if (allDisksName == null || allDisksName.length() == 0) {
		vDisksName.removeAllElements();
	    } else {
		// break up into individual disk names
		vDisksName = VoStringUtil.parseString(allDisksName);
		if (!validateNames(vDisksName)) {
		    return (false);
		}

		// When names are given there must be exactly one per selected disk. For example, 3 disks
		// with 2 names reports a difference of 1. An empty field skips this, and default names are
		// used.
		if (selecteddisks.size() > vDisksName.size()) {
		    // Show error dialog and return
		    int dif = selecteddisks.size() - vDisksName.size();
		    Object[] msgArgs = { Integer.toString(dif) };
		    // format the error message
		    String message = MessageFormat.format(
			    VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"), msgArgs);

		    String umessage = VxVmCommon.resource.getUMIMessage("VmAddDiskDialog_MORE_DISK_NAME", message, VLocalizedResource.WARNING);

		    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		    return (false);
		}

		if (selecteddisks.size() < vDisksName.size()) {
		    // Show error dialog and return
		    int dif = vDisksName.size() - selecteddisks.size();
		    Object[] msgArgs = { Integer.toString(dif) };
		    // format the error message
		    String message = MessageFormat.format(
			    VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"), msgArgs);

		    String umessage = VxVmCommon.resource.getUMIMessage("VmAddDiskDialog_LESS_DISK_NAME", message, VLocalizedResource.WARNING);

		    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		    return (false);
		}
	    }
	}

	boolean isEMCRunning = VxVmCommon.isEMCRunning(dataObj);

	// When EMC is running, all disk checks are skipped and the add runs straight away. Its result
	// code, 0 meaning success, decides the return.
	if (isEMCRunning) {
	    // do not to do checking.
	    // simply call add operation
	    int ret = addDiskAction(isEMCRunning);
	    if (ret != 0) {
		return (false);
	    } else {
		return (true);
	    }
	}

	if (OSType == 0) {
	    // CHECK FOR MSCS Cluster
	    if (bShared) {
		// A shared group on OSType 0 needs every selected disk to report shared. One unshared disk
		// rejects the whole selection.
		boolean check = true;
		for (int i = 0; i < selecteddisks.size(); i++) {
		    VmDisk disk = (VmDisk) selecteddisks.elementAt(i);
		    boolean bshared = disk.getShared();
		    if (!bshared) {
			check = false;
			break;
		    }
		}

		if (!check) {
		    String umessage = VxVmCommon.resource.getUMIMessage(
			    "CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR", VLocalizedResource.WARNING);

		    VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		    return (false);
		}
	    }
	    // currently, we do not consider about MSCS Resource
	    boolean mscsIncluded = false;
	    for (int i = 0; i < selecteddisks.size(); i++) {
		VmDisk disk = (VmDisk) selecteddisks.elementAt(i);
		if (disk.isMSCSResource()) {
		    mscsIncluded = true;
		    break;
		}
	    }
	    if (mscsIncluded) {
		String umessage = VxVmCommon.resource.getUMIMessage(
			"CreateDiskGroupWizard_CLUSTER_MESSAGE2_ERROR", VLocalizedResource.WARNING);

		VOptionPane.showMessageDialog(this, umessage, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		return (false);
	    }
	    // call DiskAddinfoDisplay dialog

	    new DiskAddInfoDialog(parent, dialog, selecteddisks, null);
	    if (!bDiskCheck) {
		return (false);
	    }
	}

	if (OSType != 0) {
	    // call misc_diskcheck..

	    try {
		// obtain a default diskcheck operation from the first selected VmDisk
		VmDisk disk = (VmDisk) selecteddisks.elementAt(0);
		VmMiscDiskcheck misc = new VmMiscDiskcheck(disk);
		misc.setDisks(selecteddisks);
		misc.doOperation();
		Vector InfoList = misc.getResults();
		if (!doCheck(InfoList)) {
		    return (false);
		}
	    } catch (XError e) {
		// A failed check is logged and stops the validation.
		Bug.log(this.dialog.getID() + e);
		return (false);
	    }
	}
	// selecteddisks are already populated

	// depending on what actions are to operate on, create that op
	if (bEncaponly || bEncapreboot || bInit) {
	    // set the action later on.
	    // NOT NOW!
	} else {
	    return (false);
	}
	// Encapsulation takes precedence. If any encap flag is set, only the encap operation is
	// created, even when bInit is also true.
	if (!bEncaponly && !bEncapreboot) {
	    if (bInit)
		createAddDiskAction();
	} else {
	    createEncapDiskAction();
	}
	return (true);
    }

    /**
     * doCheck : Handles the VmDisk Information
     */
    public boolean doCheck(Vector InfoList) {
	boolean cannotadd = false;
	boolean initneeded = false;
	boolean encapneeded = false;
	boolean needencapreboot = false;

	for (int i = 0; i < InfoList.size(); i++) {
	    int info = ((Int32) InfoList.elementAt(i)).intValue();
	    // InfoList is read in step with selecteddisks, so the check results must come back in the
	    // same order and number as the selected disks.
	    boolean empty = ((VmDisk) selecteddisks.elementAt(i)).isDiskStateFree();
	    // Any of these results blocks the whole request: -1, or any of bits 0x8, 0x20, 0x40, 0x80
	    // or 0x100. One blocked disk stops the loop, and every disk is then listed below.
	    if (info == Codes.DISKCHECK_UNKNOWN || (info & Codes.DISKCHECK_FOREIGNOWNED) != 0
		    || (info & Codes.DISKCHECK_DEPORTED) != 0
		    || (info & Codes.DISKCHECK_OFFLINE) != 0 || (info & Codes.DISKCHECK_LOCKED) != 0
		    || (info & Codes.DISKCHECK_DUMP) != 0) {
		cannotadd = true;
		break;
	    } else if ((info & Codes.DISKCHECK_SWAP) != 0
		    || (info & Codes.DISKCHECK_FS) != 0
		    || (info & Codes.DISKCHECK_MOUNTED) != 0) {
		// Bits 2 or 4 make the disk an encapsulate-with-reboot candidate. On OSType 3 or 6 that
		// path is not offered, so the disk cannot be added at all.
		if ((info & Codes.DISKCHECK_MOUNTED) != 0 || (info & Codes.DISKCHECK_SWAP) != 0) {
		    if (OSType == 3 || OSType == 6) {
			cannotadd = true;
			break;
		    }
		    encapneeded = true;
		    initneeded = false;
		    needencapreboot = true;
		    // A disk with bit 0x200 set, or one already in the free state, cannot take the
		    // encapsulation this disk requires, so the add is refused.
		    if ((info & Codes.DISKCHECK_NOENCAP) != 0 || empty) {
			// cannot encap
			cannotadd = true;
			break;
		    }
		} else if ((info & Codes.DISKCHECK_FS) != 0) {
		    encapneeded = false;
		    initneeded = true;
		    if ((OSType != 3) && (OSType != 6)) {
			encapneeded = true;
			initneeded = true;
			if ((info & Codes.DISKCHECK_NOENCAP) != 0 || empty) {
			    // cannot encap
			    encapneeded = false;
			}
		    }
		}
	    }
	}

	// disable Encapsulation for these platforms
	if (OSType == 3 || OSType == 6) {
	    encapneeded = false;
	}

	if (cannotadd) {
	    StringBuffer umessage = new StringBuffer();
	    umessage.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
	    for (int i = 0; i < InfoList.size(); i++) {
		int info = ((Int32) InfoList.elementAt(i)).intValue();
		// A disk with result 0 gets no header line, but its reasons section is still walked and
		// stays empty.
		if (info != 0) {
		    umessage.append(selecteddisks.elementAt(i).toString()).append(":\n");
		}

		if (info == Codes.DISKCHECK_UNKNOWN) {
		    umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
		} else {
		    if ((info & Codes.DISKCHECK_OFFLINE) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
		    }
		    if ((info & Codes.DISKCHECK_FOREIGNOWNED) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
		    }
		    if ((info & Codes.DISKCHECK_DEPORTED) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
		    }
		    if ((info & Codes.DISKCHECK_LOCKED) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
		    }
		    // Both bits 1 and 2 must be set for this line. Either bit alone adds nothing here.
		    if ((info & Codes.DISKCHECK_FS) != 0 && (info & Codes.DISKCHECK_MOUNTED) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
		    }
		    if ((info & Codes.DISKCHECK_SWAP) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
		    }
		    if ((info & Codes.DISKCHECK_DUMP) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
		    }
		    if ((info & Codes.DISKCHECK_NOENCAP) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_ENCAP"));
		    }
		    if ((info & Codes.DISKCHECK_NOINIT) != 0) {
			umessage.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_INIT"));
		    }
		}
	    }
	    VOptionPane.showMessageDialog(parent, umessage.toString(), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return (false);
	}

	boolean rvalue = false;
	// AddDiskChecks reports back through setParams and setAction. bAction is read only after it
	// returns, so the dialog must be modal for this to work.
	if (encapneeded || initneeded) {
	    new AddDiskChecks(parent, dialog, dataObj, "VmAddDiskDialog_NEWDG_TITLE", selecteddisks, InfoList,
		    encapneeded, needencapreboot);
	    if (bAction) {
		rvalue = true;
	    } else {
		rvalue = false;
	    }
	} else {
	    StringBuffer umessage = new StringBuffer();
	    umessage.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
	    for (int i = 0; i < selecteddisks.size(); i++) {
		umessage.append("    ");
		umessage.append(selecteddisks.elementAt(i).toString());
		umessage.append("\n");
	    }
	    int val = VOptionPane
		    .showConfirmationDialog(parent, VxVmCommon.resource.getText("VmCreateDiskGroupDialog_TITLE"),
			    umessage.toString(), false, false);
	    // Only this confirmation return value counts as acceptance; it asks for a plain add and
	    // clears encapsulation flags left from an earlier check. Any other value cancels.
	    if (val == VOptionPane.YES_ANSWER) {
		rvalue = true;
		setParams(false, false, true);
	    } else {
		rvalue = false;
	    }

	}

	return (rvalue);
    }

    public boolean createAddDiskAction() {
	// obtain a default operation from the first selected VmDisk
	VmDisk disk = (VmDisk) selecteddisks.elementAt(0);
	try {
	    VmMiscDiskadd op = new VmMiscDiskadd(disk);
	    op.setDaids(selecteddisks);
	    op.setDgname(newDGName);
	    // set the following to true, for creating a new disk group
	    op.setCreatedg(true);
	    op.setShared(bShared);

	    if (OSType != 0) {
		// add the comment to the disk operation object
		op.setComment(theComment);
		// add the disk names to the disk operation object
		if (vDisksName != null || vDisksName.size() != 0) { // user has typed something in
		    op.setDmnames(vDisksName);
		}
	    } else {
		// LDM TYPE
		op.setParameter("createldm", bLDMType);
		// Private
		op.setParameter("private", bPrivate);
	    }

	    // set operation as the one to do later
	    dialog.setDiskAddOp(op);
	} catch (XError e) {
	    Bug.log(this.dialog.getID() + e);
	    return (false);
	}
	return (true);
    }

    public boolean createEncapDiskAction() {
	// obtain a default operation from the first selected VmDisk
	VmDisk disk = (VmDisk) selecteddisks.elementAt(0);
	try {
	    VmMiscDiskencap op = new VmMiscDiskencap(disk);
	    op.setDaids(selecteddisks);
	    op.setDgname(newDGName);
	    // set the following to true, for creating a new disk group
	    op.setCreatedg(true);
	    if (OSType != 0) {
		if (vDisksName != null || vDisksName.size() != 0) { // user has typed something in
		    op.setDmnames(vDisksName);
		}
		op.setReboot(bEncapreboot);
	    }
	    // set operation as the one to do later
	    dialog.setDiskEncapOp(op);
	} catch (XError e) {
	    Bug.log(this.dialog.getID() + e);
	    return (false);
	}
	return (true);
    }

    /*
     * addDiskAction: This will create the DiskAdd operation
     */
    public int addDiskAction(boolean isEMCRunning) {
	try {
	    // get first disk
	    VmDisk firstDisk = (VmDisk) selecteddisks.elementAt(0);
	    // get the add disk operation
	    VmMiscDiskadd op = new VmMiscDiskadd(firstDisk);
	    op.setCreatedg(true);
	    // set the list of disks to operate on
	    op.setDaids(selecteddisks);
	    // set the dg name
	    op.setDgname(getDGName());
	    // Also set the interface if VxVMEMC is running.
	    if (isEMCRunning) {
		// Selects the operation interface used while EMC is running.
		op.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
	    }
	    dialog.setDiskAddOp(op);
	    dialog.getAction().doOperation();

	} catch (XError e) {
	    Bug.log(this.dialog.getID() + e);
	    return (VxVmCommon.isProceedOKwithEMCErrors(e, parent));
	}
	return (0);
    }

    /**
     * Returns the data object the this panel is using
     * 
     * @return The data object
     */
    public IData getDataObject() {
	return dataObj;
    }

    /**
     * Get a Vector containing the selected disks (as VmDisk objects)
     */
    public Vector getSelectedDisks() {
	return selecteddisks;
    }

    /*
     * setSelectedDisks: set the selected Disks
     */
    public void setSelectedDisks(Vector sDisks) {
	selecteddisks = sDisks;
    }

    /*
     * resetSelectedDisks: This should reset the selected disks
     */
    public void resetSelectedDisks() {
	selecteddisks.removeAllElements();
	return;
    }

    /**
     * getDGName: Get the disk group name chosen by the user.
     */
    public String getDGName() {
	return newDGName;
    }

    /**
     * getNewDGName: returns the new dg name
     */
    public String getNewDGName() {
	return newDGName;
    }

    /**
     * getLDMType: returns the LDM wizard type
     */

    public boolean getLDMType() {
	return bLDMType;
    }

    /**
     * getPrivate: returns the Private Type
     */

    public boolean getPrivate() {
	return bPrivate;
    }

    /**
     * getShared: returns the new Shared property
     */
    public boolean getShared() {
	return bShared;
    }

    /*
     * setEncapInfoFlag: Set the flag here
     */
    public void setEncapInfoFlag(int flag) {
	nEncapInfoFlag = flag;
    }

    /*
     * getEncapInfoFlag: will return encapInfo Flag
     */
    public int getEncapInfoFlag() {
	return nEncapInfoFlag;
    }

    /*
     * setEmptyDiskFlag: ignores the flag
     */
    public void setEmptyDiskFlag(boolean flag) {
    }

    /*
     * setDiskCheck: Set ok or not flag here
     */
    public void setDiskCheck(boolean flag) {
	bDiskCheck = flag;
    }

    /*
     * setParams: Set the Params for Encapsulation checks
     */
    public void setParams(boolean encaponly, boolean encapreboot, boolean init) {
	bEncaponly = encaponly;
	bEncapreboot = encapreboot;
	bInit = init;
    }

    /*
     * setAction: Set the Action is true or false
     */
    public void setAction(boolean flag) {
	bAction = flag;
    }

    /*
     * resetNewDGParams: method to reset New disk group params
     */
    public void resetNewDGParams() {
	newDGName = "";
	// With StorApp running the hidden shared box stays on, so bShared stays with it.
	bShared = VxVmCommon.isStorAppRunning(dataObj);
	bLDMType = false;
	bPrivate = false;
	setActivationMode(null);
    }

    /*
     * resetFields: Resets the disks and other fields
     */
    public void resetFields() {
	// The text fields exist only off OSType 0, which is why they are cleared only there.
	resetSelectedDisks();
	if (OSType != 0) {
	    disksName.setText("");
	    vDisksName.removeAllElements();
	    comment.setText("");
	}
    }

    /*
     * resetActivateDGBtn: Enables the Activation Mode button when the shared option is selected
     */
    public void resetActivateDGBtn() {
	// The button is never enabled or disabled on OSType 0 or 3. Elsewhere it follows the Shared
	// checkbox.
	if ((OSType == 0) || (OSType == 3)) {
	    // Not applicable on these platforms
	    return;
	}
	if (cbShared.isSelected()) {
	    activateDGBtn.setEnabled(true);
	} else {
	    activateDGBtn.setEnabled(false);
	}
    }

    /*
     * setActivationMode: to set activation Mode to a string
     */
    public void setActivationMode(String mode) {
	activationMode = mode;
    }

    /*
     * getActivationMode: to get activation Mode
     */
    public String getActivationMode() {
	return activationMode;
    }

    /*
     * getDGList: get Diskgroup List
     */
    public Vector getDGList() {
	return dgList;
    }

    /*
     * Cleanup objects to be GC'ed soon after this call
     */
    public void cleanup() {
	disks = null;
	selecteddisks = null;
	dataObj = null;
	vDisksName = null;
	list2list = null;
	dgActivate = null;
    }

}
