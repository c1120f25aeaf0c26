/*
 * Builds the content panel of a disk-group split dialog, in which the user names a target group
 * and picks either disks directly or volumes whose disks are then gathered. The constructor loads
 * the source group's disks and volumes and fills the two-pane list with disks, and build() lays
 * out the controls. The radio buttons swap the list between disks and volumes. validateData
 * recomputes the shared selecteddisks vector through getSelecteddisks and runs its checks in a
 * fixed order. A confirmed force split stores flag 32 on the dialog, which createSplitOperation
 * later reads when it builds the operation handed to the dialog.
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * Acts as its own listener for the two radio buttons, and also for the expand checkbox and
 * dependency button when build() adds them.
 */
class SplitDGCP extends VContentPanel implements ActionListener {

    private static final long serialVersionUID = 1L;

    private VBaseFrame parent;

    private VmSplitDiskGroupDialog dialog;

    private VoldiskView voldiskPanel;

    private List2ListPanel list2list;

    private IData dataObj;

    private String sdgName, tdgName;

    private VmDiskGroup sourceDG;

    /**
     * disks holds the source group's disks and volumes the group's volume objects; selecteddisks
     * is emptied and refilled on every getSelecteddisks call and can be swapped for another vector
     * by setInfoSelectedDisks.
     */
    Vector disks, volumes, selecteddisks;

    private VLabel splitDG, splitDG_l, targetDG_l;

    private VoCheckBox cbExpand;

    private VButton dependency;

    private VoTextField tfTargetDG;

    private VoRadioButton byDisk, byVol;

    private VButtonGroup rbGroup;

    /**
     * A value of 0 hides the expand checkbox and dependency button and makes validateData show the
     * split info dialog; any other value shows both controls and skips that dialog.
     */
    private int OSType;

    /**
     * build() must run last because the layout reads sdgName, dataObj, OSType and the prepared
     * list2list.
     */
    public SplitDGCP(VBaseFrame parent, VmSplitDiskGroupDialog dialog, VmDiskGroup sourceDG) {
	this.parent = parent;
	this.dialog = dialog;
	this.sourceDG = sourceDG;
	sdgName = this.sourceDG.getName();
	dataObj = this.sourceDG.getIData();
	OSType = VxVmCommon.getOSType(dataObj);
	disks = new Vector();
	volumes = new Vector();
	selecteddisks = new Vector();
	// The disk vector is replaced by the group's own list; the list starts in disk mode because
	// byDisk is later created selected.
	disks = this.sourceDG.getDisks();
	// Volume objects are built from the child data nodes of type "vrts_vxvm_volume" under the
	// group's data object.
	volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(dataObj, "vrts_vxvm_volume"));
	list2list = new List2ListPanel();
	list2list.addList1Objects(disks);
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
	build();
    }

    public void build() {

	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	VPanel groupPanel = new VPanel(gbl);

	splitDG = new VLabel(sdgName);
	splitDG_l = new VLabel(VxVmCommon.resource.getText("DiskGroupSplitWizard_DG_FOR_SPLIT"));

	targetDG_l = new VLabel(VxVmCommon.resource.getText("DiskGroupSplitWizard_DGNAME"));
	tfTargetDG = new VoTextField(25);
	// Any insert or removal marks the dialog actionable, even one that empties the field;
	// changedUpdate reports only attribute changes and is ignored, and the name itself is checked
	// in validateData.
	tfTargetDG.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		dialog.enableDoAction(true);
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }

	    public void removeUpdate(DocumentEvent e) {
		dialog.enableDoAction(true);
	    }
	});

	cbExpand = new VoCheckBox(VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL"));
	dependency = new VButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_DEPENDENCY"));
	int y = 0;

	gbc.gridx = 0; /* Start with leftmost x = 0 */
	gbc.gridy = y; /* Then move on to the next row */
	gbc.gridwidth = 1; /* Occupy 1 cell horizontally */
	gbc.gridheight = 1; /* Occupy 1 cell vertically */
	gbc.weightx = 1.0; /* Specify how much to share */
	gbc.weighty = 1.0; /* extra space horizontally/vertically */
	gbc.anchor = GridBagConstraints.EAST; /* Align with right */
	gbc.fill = GridBagConstraints.NONE;

	groupPanel.add(splitDG_l, gbc);

	gbc.gridx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
	groupPanel.add(splitDG, gbc);

	y++; /* Proceed to next row */
	gbc.gridx = 0;
	gbc.gridy = y;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(0, 0, 0, 0);
	groupPanel.add(targetDG_l, gbc);

	gbc.gridx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
	groupPanel.add(tfTargetDG, gbc);
	// The checkbox appears only when OSType is nonzero and isStorAppRunning is false;
	// createSplitOperation reads its state in every case, so when hidden it keeps its unselected
	// default unless reset() selects it.
	if (OSType != 0 && !(VxVmCommon.isStorAppRunning(dataObj))) {
	    y++;
	    // gridx is still 1 from the text field, so the optional checkbox and button sit in the
	    // second column below it.
	    gbc.gridy = y;
	    groupPanel.add(cbExpand, gbc);
	    cbExpand.setSelected(true);
	    cbExpand.addActionListener(this);
	}
	if (OSType != 0) {
	    y++;
	    gbc.gridy = y;
	    gbc.insets = new Insets(0, 0, 0, 0);
	    groupPanel.add(dependency, gbc);
	    dependency.addActionListener(this);
	}
	VPanel sourcePanel = new VPanel(new GridBagLayout());
	byDisk = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYDISK"), true);
	byVol = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYVOLUMES"), false);
	rbGroup = new VButtonGroup();

	// The same constraints object is reused inside sourcePanel; weights and the last insets carry
	// over, so with OSType 0 the radio buttons keep the 2-pixel left inset set for the text field.
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;

	sourcePanel.add(byDisk, gbc);

	gbc.gridy = 1;
	sourcePanel.add(byVol, gbc);
	rbGroup.add(byDisk);
	rbGroup.add(byVol);

	byDisk.addActionListener(this);
	byVol.addActionListener(this);

	// Row 4 always lies below the label rows and the up to two optional rows (0 through 3),
	// however many were added; gridx is still 0.
	gbc.gridy = 4;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(10, 0, 0, 0);

	groupPanel.add(sourcePanel, gbc);

	// The constraints now place panels in this content panel itself; the CENTER anchor is
	// overridden to WEST before use, so the group panel sits on row 0 and fills only horizontally.
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(0, 0, 0, 0);
	list2list.setPreferredSize(new Dimension(500, 250));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 20, 10, 20);
	placeComponent(groupPanel, gbc);

	gbc.gridy = 1;
	// A weight of 100 against the group panel's 1.0 gives nearly all extra space to the list,
	// which fills both ways.
	gbc.weightx = 100;
	gbc.weighty = 100;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(0, 0, 0, 0);
	placeComponent(list2list, gbc);

	targetDG_l.setLabelFor(tfTargetDG);
	targetDG_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_DGNAME"));
	targetDG_l.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("DiskGroupSplitWizard_DGNAME_DESCR"));
	byDisk.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYDISK"));
	byDisk.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("DiskGroupSplitWizard_BYDISK_DESCR"));

	byVol.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYVOLUMES"));
	byVol.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("DiskGroupSplitWizard_BYVOLUMES_DESCR"));
	dependency.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_DEPENDENCY"));
	dependency.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("DiskGroupSplitWizard_DEPENDENCY_DESCR"));
	cbExpand.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_MANUAL"));
	cbExpand.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL_DESCR"));
    }

    /**
     * Selects the split option by volumes or by disks and sets the given
     * disks/volumes as selected in the list.
     */

    public void setSource(Vector in, int source) {
	// Code 1 means volumes and 2 means disks; any other value changes nothing. The list is
	// refilled here directly, then the given items are moved into the selected pane.
	if (source == 1) { // source to be set as volume
	    byVol.setSelected(true);
	    setVolumesToList();
	    list2list.setSelectedList(in);
	} else if (source == 2) { // source to be set as disk
	    byDisk.setSelected(true);
	    setDisksToList();
	    list2list.setSelectedList(in);
	}
    }

    /**
     * This method sets disk devices to the list for multiple selection.
     */
    private void setDisksToList() {

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

	// Both panes are emptied so picks of the other kind cannot carry over; switching mode
	// therefore drops the current selection.
	list2list.removeList1Objects();
	list2list.removeList2Objects();

	list2list.addList1Objects(disks);
    }

    /**
     * This method sets volumes to the list for multiple selection.
     */
    private void setVolumesToList() {

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));

	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));

	list2list.removeList1Objects();
	list2list.removeList2Objects();
	list2list.addList1Objects(volumes);
    }

    /**
     * Sets the dialog to be dirty on any action, switches the list contents
     * for the radio buttons and shows the dependency view.
     */
    public void actionPerformed(ActionEvent ae) {
	// Every action marks the dialog dirty, and clicking an already-selected radio button also
	// reloads the list and clears its selection.
	dialog.enableDoAction(true);

	if (ae.getSource().equals(byDisk)) {
	    setDisksToList();
	} else if (ae.getSource().equals(byVol)) {
	    setVolumesToList();
	} else if (ae.getSource().equals(dependency)) {
	    // An earlier view is disposed first so that only one stays open.
	    if (voldiskPanel != null) {
		voldiskPanel.dispose();
	    }

	    // This local vector hides the field of the same name; an empty selection passes null so
	    // the view gets no disk list.
	    Vector disks = getSelecteddisks();
	    if (disks.size() > 0) {
		voldiskPanel = new VoldiskView(sourceDG, disks, parent);
	    } else {
		voldiskPanel = new VoldiskView(sourceDG, null, parent);
	    }
	    voldiskPanel.setVisible(true);
	}
    }

    /**
     * Adds the given disks that are not yet selected to the list of selected
     * disks.
     */
    public void addToSelectDiskList(Vector daList) {

	// Matches use equals, and candidates are gathered in toAdd before any are appended, so repeats
	// inside daList are not filtered against each other: daList [A, A] with nothing selected adds
	// A twice.
	Vector toAdd = new Vector();
	for (int i = 0; i < daList.size(); i++) {
	    boolean addDaToSelDaAndGuiList = true;

	    for (int j = 0; j < selecteddisks.size(); j++) {
		if (daList.elementAt(i).equals(selecteddisks.elementAt(j))) {
		    addDaToSelDaAndGuiList = false;

		}
	    }

	    if (addDaToSelDaAndGuiList == true)
		toAdd.addElement(daList.elementAt(i));
	}

	for (int i = 0; i < toAdd.size(); i++) {
	    selecteddisks.addElement(toAdd.elementAt(i));
	}
    }

    /**
     * Returns the Vector of selected disks or by disks of selected volumes
     * depending on the radio button selection.
     */
    public Vector getSelecteddisks() {
	Vector disks = new Vector();

	// The field vector is cleared and refilled in place, so a vector returned by an earlier call,
	// or one installed by setInfoSelectedDisks, changes too.
	selecteddisks.removeAllElements();
	if (byDisk.isSelected()) {
	    // In disk mode every object in the selected pane must be a VmDisk, or the cast fails.
	    disks = list2list.getAllList2Objects();
	    for (int i = 0; i < disks.size(); i++) {
		VmDisk daObj = (VmDisk) disks.elementAt(i);
		selecteddisks.addElement(daObj);
	    }
	} else if (byVol.isSelected()) {
	    // In volume mode each selected volume's disks are merged with duplicates dropped: V1 on A
	    // and B plus V2 on B and C gives [A, B, C].
	    Vector selectedVolumes = new Vector();
	    disks = list2list.getAllList2Objects();
	    for (int i = 0; i < disks.size(); i++) {
		VmVolume vol = (VmVolume) disks.elementAt(i);
		selectedVolumes.addElement(vol);
	    }
	    for (int i = 0; i < selectedVolumes.size(); i++) {
		VmVolume vol = (VmVolume) selectedVolumes.elementAt(i);
		Vector v = vol.getDisksForVolume();
		addToSelectDiskList(v);
	    }
	}

	return selecteddisks;
    }

    /**
     * Returns true when all validations are satisfied. If validations are
     * successful, calls performOperation first when EMC is running and
     * createSplitOperation to initiate the wizard execution.
     */
    public boolean validateData() {

	tdgName = tfTargetDG.getText().trim();
	// The field is refreshed from the list so every following check and createSplitOperation use
	// the current selection.
	selecteddisks = getSelecteddisks();

	/* validation for zero list selected */
	if (selecteddisks.size() < 1) {
	    String message = "";
	    if (byVol.isSelected()) { // volumes not selected
		message = VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_NOVOLS_MESSAGE_ERROR", VLocalizedResource.WARNING);
	    } else if (byDisk.isSelected()) {
		message = VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR", VLocalizedResource.WARNING);
	    }
	    VOptionPane.showMessageDialog(this, message, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	/*
	 * validation for disk by disk provider and all disks selected and no
	 * disks left in the left pane.
	 */
	Vector itemList = new Vector();
	itemList = list2list.getAllList1Objects();
	// In disk mode, an empty left pane means every disk of the group was picked, and this check
	// refuses that.
	if (itemList.size() < 1 && byDisk.isSelected()) {
	    String message = VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR");
	    VOptionPane.showMessageDialog(parent, message, VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	/*
	 * validation for by volume selection whose disks cover all disks of
	 * the source disk group
	 */
	if (byVol.isSelected() && (sourceDG.getDisks().size() == selecteddisks.size())) {
	    String message = VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR", VLocalizedResource.WARNING);
	    VOptionPane.showMessageDialog(this, message, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	// validation for error by disk group name input
	if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("ERROR_ID"), tdgName, dataObj, true)) {
	    return false;
	}
	// The name is stored on the dialog before the remaining checks, so it stays set even if a
	// later check fails.
	dialog.setDGName(tdgName);

	// check for open volumes on the selected disks
	boolean bvolumeOpen = false;
	// The scan stops at the first open volume; volumes reporting isdco, isRegenerating or
	// isResyncing are skipped, so their open state never triggers the prompt.
	for (int i = 0; i < selecteddisks.size(); i++) {
	    Vector v = ((VmDisk) selecteddisks.elementAt(i)).getVolumesOnDisk();
	    for (int j = 0; j < v.size(); j++) {
		VmVolume vol = (VmVolume) v.elementAt(j);
		if (vol.isdco() || vol.isRegenerating() || vol.isResyncing())
		    continue;
		bvolumeOpen = (vol.isVolumeOpened());
		if (bvolumeOpen)
		    break;
	    }
	    if (bvolumeOpen)
		break;
	}
	if (bvolumeOpen) {

	    String message = VxVmCommon.resource.getText("DiskGroupSplitWizard_FORCE_SPLIT");
	    String errorTitle = VxVmCommon.resource.getText("ERROR_ID");
	    int ret = VOptionPane.showConfirmDialog(this, message, errorTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	    // Any result other than 0 abandons validation; only 0 goes on with the force flag set.
	    if (ret != JOptionPane.YES_OPTION) {
		return false;
	    }
	    // force flag
	    dialog.setFlag(32);
	}

	// The EMC step runs only when isEMCRunning is true, and any nonzero result stops validation
	// before the MSCS check.
	boolean emcRunning = VxVmCommon.isEMCRunning(dataObj);
	if (emcRunning) {
	    int emc_resolve = performOperation(emcRunning, parent);
	    if (emc_resolve != 0) {
		return false;
	    }
	}
	// This check comes after performOperation, so for an MSCS-resource group the EMC step may
	// already have run before validation fails.
	if (sourceDG.isMSCSResource()) {
	    String message1 = VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_MSCS_WARNING_ID", VLocalizedResource.WARNING);
	    VOptionPane.showMessageDialog(this, message1, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	/* show the split info dialog before the operation */

	if (OSType == 0) {
	    // Only for OSType 0; the dialog's cancel state is read once the info dialog has been
	    // constructed.
	    new DiskGroupSplitInfoDialog(parent, dialog, selecteddisks, sourceDG);
	    if (dialog.getCancel())
		return false;
	}
	// The operation is built only after every check passes.
	createSplitOperation();

	return true;
    }

    /**
     * Creates a VmDiskGroupSplit object and sets the dg to be split and the
     * disks to be moved. Call 'setDiskGroupSplitOp' on the wizard passing the
     * created operation object.
     */
    private void createSplitOperation() {
	try {
	    VmDiskGroupSplit dsOpObj = new VmDiskGroupSplit(sourceDG);

	    dsOpObj.setDGname(sdgName);
	    dsOpObj.setNewname(tdgName);
	    dsOpObj.setDaids(selecteddisks);
	    dsOpObj.setExpand(cbExpand.isSelected());
	    // The flag comes from the dialog and is 32 only after the force prompt was confirmed.
	    int flag = dialog.getFlag();
	    if (flag == 32) {
		dsOpObj.setFlags(32);
	    }

	    // Shared groups get setFlags called again with flag OR 2, for example 32 | 2 = 34, or 2
	    // when no force flag was set.
	    if (sourceDG.getShared())
		dsOpObj.setFlags((flag | 2));

	    dialog.setDiskGroupSplitOp(dsOpObj);

	} catch (XError e) {
	    // The error is logged with the dialog's id prefixed, no operation is handed to the dialog,
	    // and validateData still returns true.
	    Bug.log(dialog.getID() + e);
	}
    }

    /**
     * Returns 0 when the dialog's action runs without an XError; otherwise returns
     * isProceedOKwithEMCErrors' answer, and any nonzero value makes validateData fail. The
     * parameter hides the parent field.
     */
    public int performOperation(boolean emcRunning, VBaseFrame parent) {
	try {
	    VmDiskGroupSplit dsOpObj = new VmDiskGroupSplit(sourceDG);
	    dsOpObj.setDGname(sdgName);

	    /* set new disk group name and disks to be split */
	    dsOpObj.setNewname(tdgName);
	    dsOpObj.setDaids(selecteddisks);
	    dsOpObj.setExpand(cbExpand.isSelected());
	    dialog.getAction().doOperation();
	    return 0;
	} catch (XError e) {
	    return VxVmCommon.isProceedOKwithEMCErrors(e, parent);
	}
    }

    public VmDiskGroup getSourceDG() {
	return sourceDG;
    }

    public void setInfoSelectedDisks(Vector infoSelDisks) {
	// The caller's vector becomes the shared selection, and the next getSelecteddisks call clears
	// and refills that same vector.
	selecteddisks = infoSelDisks;

    }

    public Vector getInfoSelectedDisks() {
	return selecteddisks;
    }

    public void reset() {
	byDisk.setSelected(true);
	// doClick fires actionPerformed, which reloads the disk list, clears both selections and marks
	// the dialog dirty; setSelected alone would not reload the list.
	byDisk.doClick();
	// The checkbox is selected even when build() did not add it to the panel.
	cbExpand.setSelected(true);
    }

    public void cleanup() {
	// After these fields are nulled, any method that reads them meets nulls, so this call must
	// come last; only the dependency view is disposed.
	sourceDG = null;
	disks = null;
	volumes = null;
	selecteddisks = null;
	dataObj = null;
	if (voldiskPanel != null) {
	    voldiskPanel.dispose();
	    voldiskPanel = null;
	}
    }

}
