package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignStoragePanel;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

//
// This is the panel where the user can selected disks to
// occupy within a subdisk including disks in disk group, free space, etc

public class AssignStoragePage extends DefaultWizardPage implements ActionListener {

    private static final long serialVersionUID = 1L;

    // Identifies this page so we can use only one handler object
    // for all pages.

    public static final String PAGE_ID = "AssignStoragePage";

    // The parent handle is used to pass information between pages
    // and is usually the wizard.

    private CreateVolumeWizard m_parentHandle;

    private IData object;
    private VmDiskGroup diskgroup = null;

    private VmAssignStoragePanel panelAssignStorage;

    VPanel uiPane;

    VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
    VoComboBox diskGroupCombo = new VoComboBox(18);

     //------------------------------------------------------------------------
     // Constructor

    // Construct the page and define it's key properties.

    public AssignStoragePage(CreateVolumeWizard parent,
    String title, String name, VmDiskGroup diskg) {
        super(parent, title, name);
        IData data = diskg.getIData();
        object = data;
        m_parentHandle = parent;
        diskgroup = diskg;

        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_AssignStoragePage_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_AssignStoragePage_DESCRIPTION"));
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    // Builds the user interface object once and returns it.
    public VPanel buildUI() {
	// buildUI is called more than once, so the panel built on the first call is reused; building
	// again would add a second set of widgets.
	if (uiPane != null) { return uiPane; }

	GridBagLayout lmgr = new GridBagLayout();
	GridBagConstraints cns = new GridBagConstraints();
	uiPane = new VPanel();
	uiPane.setLayout(lmgr);

        int i = 0;

	Vector DisksList = new Vector();
	// The combo lists every disk group that is imported and enabled, including ones other than the
	// wizard's current group.
	Vector diskgroups = VxVmCommon.getObjects(object, "vrts_vxvm_diskgroup");
	if (diskgroups != null) {
	    try {
		String selDgName = diskgroup.getName();
		for (int j = 0; j < diskgroups.size(); j++) {
		    IData _dgobj =  (IData)diskgroups.elementAt(j);
		    // Objects that isWinNTObject reports true for are never listed.
		    if (VxVmCommon.isWinNTObject(_dgobj)) {
			continue;
		    }

		    String s = VxVmCommon.getObjectName(_dgobj);
		    // determine if a diskgroup is disable or not imported; 
		    VmDiskGroup _dg = VmObjectFactory.createDiskGroup(_dgobj);
		    if ( !_dg.getImported() || _dg.getDisabled() )
			continue;

		    CheckableItem item = new CheckableItem(s, _dgobj);
		    diskGroupCombo.addItem(item);

		    // The entry whose name matches the group passed to the constructor starts out
		    // selected; if none matches, the combo keeps its default choice.
		    if (selDgName.compareTo(s) == 0) {
			diskGroupCombo.setSelectedItem(item);
		    }
		}
	    } catch (InvalidTypeException ex) {
		Bug.warn(ex);
	    }
	}

	VContentPanel dgCP = new VContentPanel();
	dgCP.placeComboBoxCaption(dgnLabel,
		diskGroupCombo, 0, 0, VGuiGlobals.emptyInsets);
	dgnLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("DISK_GROUP_NAME_DESCR"));
	dgnLabel.setLabelFor(diskGroupCombo);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_NAME_ID"),
								dgnLabel);
	// The listener is added after the list is filled, so the items added above never trigger
	// actionPerformed.
	diskGroupCombo.addActionListener(this);

	panelAssignStorage
	    = new VmAssignStoragePanel(m_parentHandle.getDiskGroup(), true, true);
	// Disks the wizard already holds are shown as preselected when the page is rebuilt.
	if (m_parentHandle.getDisks().size() > 0) {
	    panelAssignStorage.setSelDisks(m_parentHandle.getDisks());
	}

	cns.gridx = 0;
	cns.gridy = i++;
	cns.gridwidth = 1;
	cns.gridheight = 1;
	cns.weightx = 0.0;
	cns.weighty = 0.0;
	cns.fill = GridBagConstraints.NONE;
	cns.anchor = GridBagConstraints.WEST;
	cns.insets = VGuiGlobals.emptyInsets;
	uiPane.add(dgCP, cns);

	// Only this second row gets weight, so the storage panel takes all extra space and the disk
	// group row keeps its natural size.
	cns.gridy = i++;
	cns.weightx = 1.0;
	cns.weighty = 1.0;
	cns.fill = GridBagConstraints.BOTH;
	cns.anchor = GridBagConstraints.WEST;
	uiPane.add(panelAssignStorage, cns);

        return uiPane;
    }

    public String getDiskGroupName() {
	// Throws NullPointerException if nothing is selected, for example when every disk group was
	// skipped.
	return diskGroupCombo.getSelectedItem().toString();
    }

    public void updateDisksPanel(VmDiskGroup dg) {
	diskgroup = dg;
	if (panelAssignStorage!= null) {
	    panelAssignStorage.setDiskGroup(diskgroup);
	    setAutoSelect(true);
	}
    }

    public CheckableItem getSelectedDiskGroupItem() {
	return (CheckableItem) diskGroupCombo.getSelectedItem();
    }

    public IData getDiskGroupObject() {
	Object o = getSelectedDiskGroupItem();
	IData obj = null;
	if (o != null) {
	    obj = ((CheckableItem)o).getDataObject();
	}
	return obj;
    }

    private VmDiskGroup getDiskGroup() {
	IData obj = getDiskGroupObject();
	VmDiskGroup dg = null;
	if (obj != null) {
	    try {
		dg = VmObjectFactory.createDiskGroup(obj);
	    } catch ( InvalidTypeException e) {}
	}
	return dg;
    }

    public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(diskGroupCombo)) {
	    VmDiskGroup dg = getDiskGroup();
	    if (dg != null) {
		updateDisksPanel(dg);
	    }
	}
    }


    // Called to retrieve the next page for processing.
    public String actOnNext() {
	// The summary page's panel is built first, as setStorage hands the storage on to it; setStorage
	// runs again after the layout is reset, so the wizard's storage settings come from the panel
	// both before and after the reset.
	m_parentHandle.setDiskGroup(getDiskGroup());
	m_parentHandle.sp.setUIPanel(m_parentHandle.sp.buildUI());
	Vector wizardDisks = new Vector(m_parentHandle.getDisks());
	setStorage();
	WaitCursorUtility.showWaitCursor(this);

	Vector selDisks = panelAssignStorage.getSelectedDisks();
	// The summary page's disks and group are set from the choices made on this page.
	m_parentHandle.sp.setDisks(selDisks);
	m_parentHandle.sp.setDiskGroup(getDiskGroup());

	// Auto select resets the disk group info; otherwise the layout is sized by the selected disk
	// count, or, with nothing selected, by the wizard's disks minus the excluded ones.
	if (panelAssignStorage.isAutoSelect()) {
	    m_parentHandle.resetDiskgroupInfo();
	} else if (selDisks != null && selDisks.size() > 0) {
	    m_parentHandle.resetLayoutParams(selDisks.size());
	} else {
	    Vector allDisks = wizardDisks;
	    int ndisks = removeExcluded(allDisks, panelAssignStorage.getExcludedStorage());
	    m_parentHandle.resetLayoutParams(ndisks);
	}
	setStorage();
	WaitCursorUtility.hideWaitCursor(this);
        m_parentHandle.setSpecification("AssignStoragePage");

        // By default the parent handle determines what page
        // to display next but we could over-ride it here.

        return m_nextPage;
    }

    private void setStorage() {
	m_parentHandle.setIncludedStorage(panelAssignStorage.getIncludedStorage());
	m_parentHandle.setExcludedStorage(panelAssignStorage.getExcludedStorage());
	m_parentHandle.setOrdered(panelAssignStorage.getOrdered());
	m_parentHandle.setMirrorAcross(panelAssignStorage.getMirrorAcross());
	m_parentHandle.setStripeAcross(panelAssignStorage.getStripeAcross());
	m_parentHandle.setDisks(panelAssignStorage.getSelectedDisks());
    }

    public void setAutoSelect(boolean flag) {
	if (panelAssignStorage != null) {
	    panelAssignStorage.doAutoSelect(flag);
	}
    }

    // Call for help.
    public void actOnHelp() {
	VxVmCommon.showDocument("NewVolumeAssignStorageScreen", m_parentHandle);
    }

    // Returns the number of disks left after removing the excluded ones.
    public int removeExcluded(Vector disks, Vector excladisks) {
	int i = 0;
	int jj, kk;
	for (kk = 0; kk < excladisks.size(); kk++) {
	    VmDisk exDisk = (VmDisk)excladisks.elementAt(kk);
	    String exda = exDisk.getDmname();
	    for(jj = 0; jj < disks.size() ; jj++) {
		VmDisk allDisk = (VmDisk)disks.elementAt(jj);
		String da = allDisk.getDmname();
		if (da.equals(exda)) {
		    i = i + 1;
		    break;
		}
	    }
	}
	return disks.size() - i;
    }
}
