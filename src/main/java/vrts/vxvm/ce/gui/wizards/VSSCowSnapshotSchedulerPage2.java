/*
 * Second page of a wizard that schedules copy-on-write snapshots for one writer component. It
 * shows the writer's name, a single-selection list of its components, the XML directory and backup
 * file name fields, and a Full/Copy backup type with an ESEUtil check box. buildUI fills the list
 * and asks the provider service for a default directory; each list selection builds a backup name
 * from a serial number fetched from the server. On Next, checkValidations checks the component's
 * volumes, the file name and the directory, then actOnNext passes the choices to the parent wizard
 * and builds page 3. The fields component, sDir and vXMLFiles carry state between these steps:
 * validateDirectory stores the file listing in vXMLFiles and checkFilenameExists reads it.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VSSCowSnapErrorDialog;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Listens to its own controls: action events come from the two radio buttons and the check box,
 * and selection events come from the component list.
 */
public class VSSCowSnapshotSchedulerPage2 extends DefaultWizardPage implements ActionListener, ListSelectionListener {
/*--------------------------- class globals -----------------------------*/
    private static final long serialVersionUID = 1L;
    /**
     * Returned by actOnNext when validation fails, so the wizard stays on this page.
     */
    public static final String PAGE_ID = "VSSCowSnapshotSchedulerPage2";	
    /**
     * Parent wizard. It supplies the writer and the starting component, and it receives every
     * choice made on this page in actOnNext.
     */
    private VSSCowSnapshotSchedulerWizard mParentHandle;
    private IData mObject = null;
    private VmWriter writer;
    /**
     * Starts as the wizard's selected component. valueChanged and actOnNext replace it, and
     * generateName and getSerial read it.
     */
    private VmComponent component;
    /**
     * Built once. Later calls to buildUI return this same panel.
     */
    private VPanel uiPane;
    private VLabel lblWriter = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME"));
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_LIST_TITLE"),
	    2);
    private ImageList componentList = new ImageList(true);
    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_DIR"));
    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BACKUP"));
    private VoTextField txtDir = new VoTextField(60);
    private VoTextField txtBackup = new VoTextField(40);
    private VLabel lblType = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_TYPE"));
	private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_FULL"));
    /**
     * Copy is selected from the start. This is why buildUI enables the check box and shows the
     * Copy info message at first.
     */
    private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY"),true);
    private ButtonGroup rbGroup = new ButtonGroup();
    private VoCheckBox eseutilChk = new VoCheckBox(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_ESEUtil"));	

    private VInfoArea infoArea = new VInfoArea("");
    /**
     * Holds the default directory read by getXMLFiles. actOnNext overwrites it with the validated
     * text plus a trailing backslash.
     */
    private String sDir;
    private String snapshotSet = VxVmCommon.resource.getText("VSSSnapshotWizard_SNAPSHOTSET");
    /**
     * XML file names that validateDirectory found in the chosen directory. It stays null until a
     * response carries them.
     */
    private Vector vXMLFiles;

    public VSSCowSnapshotSchedulerPage2(VSSCowSnapshotSchedulerWizard handle, String id,
	    String title, IData object) {
	super(handle, id, title);

	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);

	this.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

	mObject = object;
	mParentHandle = handle;

	// buildUI and both server queries call writer.getName(), so the wizard needs its writer set
	// before this page is constructed.
	writer = mParentHandle.getWriter();
	component = mParentHandle.getSelectedComponent();

	setTitle(VxVmCommon.resource.getText("VSSCowSnapshotSchedulerWizard_TITLE2"));
	setDescription(VxVmCommon.resource.getText("VSSCowSnapshotSchedulerWizard_DESCRIPTION2"));

	this.setPreferredSize(new Dimension(200, 114));
    }

    public final VPanel buildUI() {

	// Returns the cached panel, so the controls and listeners are not added a second time.
	if (uiPane != null) {
	    return uiPane;
	}

	uiPane = new VPanel();
	uiPane.setLayout(new BorderLayout());

	VContentPanel pane = new VContentPanel();

	GridBagConstraints gbc = new GridBagConstraints();

	int hSpan = 1, wSpan = 1;
	int yCount = 0, xCount = 0;

	VLabel lblName = new VLabel(writer.getName());

	pane.placeComponentCaption(lblWriter, lblName, xCount, yCount, hSpan, wSpan);

	lblName.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME"));

	yCount++;
	// The writer caption sits in row 0 and row 1 stays empty, so the list title lands in row 2 and
	// the list in row 3.
	yCount++; // leave an empty row below the writer name

	gbc.gridy = yCount;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = VGuiGlobals.insets_10_0_0_0;
	pane.add(lblListTitle, gbc);

	componentList.setSortEnabled(true);
	componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	componentList.setBorder(new EmptyBorder(0, 4, 0, 0));
	// The listener is registered before updateComponentList, so the selection made there reaches
	// valueChanged and fills the backup name.
	componentList.addListSelectionListener(this);
	updateComponentList();

	VScrollPane vsp = new VScrollPane(componentList);
	lblListTitle.setLabelFor(componentList);

	lblListTitle.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_LIST_TITLE"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_LIST_TITLE"),
		lblListTitle);

	yCount++;

	gbc.gridx = xCount;
	gbc.gridy = yCount;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1;
	// Only the list row gets weight, so the list takes up any extra height and width of the page.
	gbc.weighty = 1;
	gbc.gridwidth = 2;
	gbc.insets = VGuiGlobals.emptyInsets;
	pane.add(vsp, gbc);

	yCount++;

	pane.placeSeparator(8, 2);

	VContentPanel panel = new VContentPanel();
	VContentPanel namePanel = new VContentPanel();

	// Fills sDir before it is copied into txtDir. If the query fails or has no directory, sDir
	// keeps its earlier value.
	getXMLFiles();

	txtDir.setText(sDir);	
	txtDir.setEditable(true);
	
	namePanel.placeCaption(lblDir, txtDir, 0, 0);
	namePanel.placeCaption(lblBackup, txtBackup, 0, 2);	
	panel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	panel.add(namePanel);

	panel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
	panel.add(lblType);

	VContentPanel typePanel = new VContentPanel();

	typePanel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	typePanel.add(rbtnFull);
	typePanel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	typePanel.add(rbtnCopy);
	typePanel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
	typePanel.add(eseutilChk);
	// Enabled here because Copy is the default. updateView disables it whenever Full is chosen.
	eseutilChk.setEnabled(true);

	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_FULL"), rbtnFull);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_COPY"), rbtnCopy);	
	// The group keeps Full and Copy mutually exclusive, so actOnNext always sees exactly one of
	// them selected.
	rbGroup.add(rbtnFull);
	rbGroup.add(rbtnCopy);
	rbtnFull.addActionListener(this);
	rbtnCopy.addActionListener(this);
	eseutilChk.addActionListener(this);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_ESEUtil"), eseutilChk);

	panel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	panel.add(typePanel);

	yCount++;

	gbc.gridy = yCount;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = VGuiGlobals.insets_10_0_0_0;
	pane.add(panel, gbc);

	infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY_INFO"));

	uiPane.add(pane, BorderLayout.CENTER);
	uiPane.add(infoArea, BorderLayout.SOUTH);

	return uiPane;
    }
    
    /**
     * Chooses the info text for whichever control fired and always ends in updateView, which also
     * keeps the check box in step with the backup type. Clearing the check box returns to the Copy
     * text, because the box can only be changed while Copy is selected.
     */
    public final void actionPerformed(ActionEvent e) {
	String sMessage = "";
	if (e.getSource().equals(rbtnFull)) {
	    if (rbtnFull.isSelected()) {	
		sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_FULL_INFO");
	    }
	    updateView(sMessage);
	}
	if (e.getSource().equals(rbtnCopy)) {
	    if (rbtnCopy.isSelected()) {
		sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY_INFO");
	    }
	    updateView(sMessage);
	}
	if (e.getSource().equals(eseutilChk)) {
	    if (eseutilChk.isSelected()) {
		sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_ESEUtil_INFO");
	    } else {
		sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY_INFO");
	    }
	    updateView(sMessage);
	}
    }

    public final void valueChanged(ListSelectionEvent e) {
	// An empty selection is ignored, so the component and the backup name keep their last values.
	if (e.getSource().equals(componentList) && componentList.getSelectedObjects().size() > 0) {
	    component = (VmComponent) componentList.getSelectedObjects().elementAt(0);
	    // Overwrites anything typed in the backup field and makes one server call through
	    // getSerial for each selection change.
	    String sName = generateName();
	    txtBackup.setText(sName);
	}
    }

    /**
     * Choosing Full clears and disables ESEUtil, so that flag is never sent together with Full.
     * Choosing Copy only enables the box again and does not re-check it.
     */
    private void updateView(final String sMessage) {
	if (rbtnFull.isSelected()) {
	    eseutilChk.setSelected(false);
	    eseutilChk.setEnabled(false);
	}
	if(rbtnCopy.isSelected()){
	    eseutilChk.setEnabled(true);
	}
	infoArea.setInfoMessage(sMessage);
    }	

    // 0: can snapshot, 1: cannot snapshot, 3: formatting, 4: basic volume, 5: read-only
    private int canSnapShotVolume(VmVolume vol) {

	// Checks run in a fixed order and the first match wins. For example, a stopped read-only
	// volume returns 1, not 5, and a basic volume returns 4 before any other test. Volumes of type
	// 6 also return 1.
	if (vol.isBasicVolume()) {
	    return 4;
	}
	if (vol.isPrivateVolume()) {
	    return 1;
	}
	if (vol.isStopped()) {
	    return 1;
	}
	if (vol.isMissing() || vol.isUnusable()) {
	    return 1;
	}
	if (vol.getType() == 6) {
	    return 1;
	}
	if (vol.isFormatting()) {
	    return 3;
	}
	if (vol.isReadOnly()) {
	    return 5;
	}

	return 0;
    }

    /**
     * Keeps the first volume of each name and preserves the input order. For example, names [A, B,
     * A] give [A, B]: at i=2 the inner loop breaks at k=0, so k != i and that volume is skipped. A
     * null or empty input gives an empty vector.
     */
    private Vector removeDuplicates(Vector volumes) {

	Vector vTemp = new Vector();
	VmVolume vol = null;
	VmVolume volTemp = null;
	int i = 0, k = 0;

	if (volumes != null && volumes.size() > 0) {
	    vTemp.add(volumes.elementAt(0));

	    for (i = 1; i < volumes.size(); i++) {
		vol = (VmVolume) volumes.elementAt(i);

		for (k = 0; k < i; k++) {
		    volTemp = (VmVolume) volumes.elementAt(k);
		    if (vol.getName().equals(volTemp.getName())) {
			break;
		    }
		}
		// k reaches i only when the inner loop found no earlier volume with the same name.
		if (i == k) {
		    vTemp.add(volumes.elementAt(i));
		}
	    }
	}
	return vTemp;
    }

    /**
     * Runs the checks in a fixed order: component selected, disk group version, basic volumes,
     * unusable volumes, volumes without diff areas, empty name, bad characters, empty directory,
     * directory query, and name already in use. The first failure shows a warning or dialog and
     * returns false.
     */
    private boolean checkValidations() {

	Vector volumeComponentVector = componentList.getSelectedObjects();

	if (volumeComponentVector == null || volumeComponentVector.size() == 0) {
	    String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COMPONENT_ERROR");
	    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
		    "VSSSnapshotSchedulerWizard_COMPONENT_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
		    .getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

	    return false;

	} else {

	    // Only the first selected object is checked, which is enough because the list allows a
	    // single selection.
	    VmComponent c = (VmComponent) volumeComponentVector.elementAt(0);

	    Vector volChecklist = c.getVolumes();

	    Vector vList = removeDuplicates(volChecklist);

	    Vector vNoDiffAreaVolumes = new Vector();
	    Vector vBasicVolumes = new Vector();
	    Vector vGeneralVolumes = new Vector();
	    Vector vReadOnlyVolumes = new Vector();

	    for (int i = 0; i < vList.size(); i++) {
		VmVolume vol = (VmVolume) vList.elementAt(i);

		VmDiskGroup dg = vol.getDiskGroup();
		// A non-basic disk group below version 40 stops validation at the first such volume,
		// before the other volume categories are reported.
		if (!dg.isBasicDiskGroup() && dg.getVersion() < 40) {
		    String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_DG_VERSION_ERROR");
		    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
			    "VSSSnapshotSchedulerWizard_DG_VERSION_ERROR", sMessage, VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		    return false;
		}
		// Volumes are sorted into categories so that one message covers all of them. Only the
		// sizes of these vectors matter, except the diff-area list, which the dialog displays.
		if (canSnapShotVolume(vol) == 4) {
		    vBasicVolumes.add(vol);
		}
		if (canSnapShotVolume(vol) == 1) {
		    vGeneralVolumes.add(vol.getName());
		}
		if (!vol.hasDiffAreas()) {
		    vNoDiffAreaVolumes.add(vol);
		}
		if (canSnapShotVolume(vol) == 5) {
		    vReadOnlyVolumes.add(vol);
		}
	    }
	    if (vBasicVolumes.size() > 0) {
		String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BASIC_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
			"VSSSnapshotSchedulerWizard_BASIC_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
			.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    if (vGeneralVolumes.size() > 0) {
		String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_GENERAL_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
			"VSSSnapshotSchedulerWizard_GENERAL_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
			.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (vNoDiffAreaVolumes.size() > 0) {
		VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
		VSSCowSnapErrorDialog dlg = new VSSCowSnapErrorDialog(frame, vNoDiffAreaVolumes);
		dlg.setVisible(true);
		return false;
	    }
	
	    // Adds ".xml" unless the trimmed text already ends with it at the first place it appears.
	    // For example, "backup" becomes "backup.xml", "backup.xml" is kept, and "mail.xmlx"
	    // becomes "mail.xmlx.xml".
	    String sFile,sReg=".xml";
	    int ext = txtBackup.getText().trim().indexOf(sReg);
	    if (ext != -1 && ext == (txtBackup.getText().trim().length() - sReg.length())) {
		sFile = txtBackup.getText().trim();
	    } else {
		sFile = txtBackup.getText().trim()+sReg;
	    }

	    // Tests the raw text rather than sFile, because empty input has already turned sFile into
	    // ".xml".
	    if (txtBackup.getText().trim().length() == 0) {
		String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_XMLFILE_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
				"VSSSnapshotSchedulerWizard_XMLFILE_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
				.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
	    }

	    if (!checkFilename(sFile)) {
		String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_INVALID_FILENAME_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
				"VSSSnapshotSchedulerWizard_INVALID_FILENAME_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
				.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
	    }
	    
	    // This local variable hides the field, so the field sDir is left unchanged until
	    // actOnNext.
	    String sDir = txtDir.getText().trim();
	    if (sDir.length() == 0) {
		String sMessage = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_XML_DIRECTORY_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
				"VSSSnapshotSchedulerWizard_XML_DIRECTORY_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
				.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
	    }
	    // A trailing backslash is added, so "C:\snaps" is queried as "C:\snaps\". actOnNext stores
	    // the directory in the same form.
	    if (!sDir.endsWith("\\")) {
		sDir = sDir.concat("\\");
	    }
	    // validateDirectory shows no message of its own, so a failed query keeps the user on this
	    // page without a warning.
	    if (!validateDirectory(sDir)) {
		    return false;
	    } 
	    // Relies on the vXMLFiles listing that validateDirectory has just stored for this
	    // directory.
	    if (checkFilenameExists(sFile)) {
		String sMessage = VxVmCommon.resource.getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
				"SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR", sMessage, VLocalizedResource.WARNING), VxVmCommon.resource
				.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
	    }			
	}	
	return true;
    }

	/**
	 * Rejects any name containing \ / : * ? > < or |, so the name cannot carry a path. For
	 * example, "a:b.xml" gives false.
	 */
	private boolean checkFilename(String sFile) {
		if ( sFile.indexOf("\\") != -1 ||
			 sFile.indexOf("/") != -1 ||
			 sFile.indexOf(":") != -1 ||
			 sFile.indexOf("*") != -1 ||
			 sFile.indexOf("?") != -1 ||
			 sFile.indexOf(">") != -1 ||
			 sFile.indexOf("<") != -1 ||
			 sFile.indexOf("|") != -1
			 ) {
			return false;
		}
		return true;
	}

	/**
	 * Lists the writer's XML files in the given directory. Only an XError makes it return false. A
	 * null response or a missing "XMLFilez" property still returns true and leaves vXMLFiles as it
	 * was.
	 */
	private boolean validateDirectory(String directory) {

	VmVSSProvService provSrv = null;
	provSrv = VmObjectFactory.getVSSProvServiceObject(mObject);
	OperationResponse response = null;
	
	try {
	    VmMiscXMLFilesGet op = new VmMiscXMLFilesGet(provSrv);
	    op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	    op.setWriterName(writer.getName());
	    op.setDirectory(directory);
	    response = op.doOperation();
	    
	} catch (XError x) {
	    return false;
	}

	if (response != null) {
	    PropertySet pset = new PropertySet();
	    pset = response.getPropertySet();
	    Property prop = pset.getProperty("XMLFilez");
	    if (prop != null) {
		vXMLFiles = new Vector();
		Vector filez = (Vector) prop.getValue();
		// Each entry is stored through toString, because checkFilenameExists compares strings.
		for (int i = 0; i < filez.size(); i++) {
		    vXMLFiles.add(filez.elementAt(i).toString());
		}
	    }
	}
	return true;
    }	

    /**
     * Returns PAGE_ID to stay on this page when validation fails. Otherwise it stores the
     * component, backup type, ESEUtil flag, file name and directory in the parent wizard before
     * building page 3.
     */
    public final String actOnNext() {

	if (!checkValidations()) {
	    return PAGE_ID;
	} else {

	    // checkValidations has already confirmed that a component is selected, so element 0 exists
	    // here.
	    component = (VmComponent) componentList.getSelectedObjects().elementAt(0);
	    mParentHandle.setSelectedComponent(component);

	    if (rbtnCopy.isSelected()) {
		// Copy is stored as backup type 2 and Full as type 1.
		mParentHandle.setBackupType(2);
	    }
	    if (rbtnFull.isSelected()) {
		mParentHandle.setBackupType(1);
	    }
	    // ESEUtil follows the check box, so a value set on an earlier pass is replaced here.
	    mParentHandle.setESEUtil(eseutilChk.isSelected());

	    // Uses the same suffix rule as checkValidations, so the stored name is the one that was
	    // validated.
	    String sFile, sReg = ".xml";
	    int ext = txtBackup.getText().trim().indexOf(sReg);
	    if (ext != -1 && ext == (txtBackup.getText().trim().length() - sReg.length())) {
		sFile = txtBackup.getText().trim();
	    } else {
		sFile = txtBackup.getText().trim() + sReg;
	    }

	    Bug.log("+++ sFile = " + sFile);
	    mParentHandle.setXMLfilename(sFile);	
	    sDir = txtDir.getText().trim();
	    if (!sDir.endsWith("\\")) {
		sDir = sDir.concat("\\");
	    }
	    mParentHandle.setXMLDirectory(sDir);	    

	    WaitCursorUtility.showWaitCursor(this);
	    // Page 3 is built only after the parent holds this page's values, and the wait cursor is
	    // shown while it is being built.
	    mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
	    WaitCursorUtility.hideWaitCursor(this);
	    return m_nextPage;
	}
    }

    public final void actOnHelp() {
	VxVmCommon.showDocument("VSSCowSnapshotSchedulerWizard", mParentHandle);

    }

    /**
     * Loads the writer's components into the list. It selects the entry whose id matches the
     * current component, or the first entry if no component is set. If the current component is
     * not found, nothing is selected.
     */
    public final void updateComponentList() {
	Vector componentVector = new Vector();

	componentVector = writer.getComponents();

	componentList.updateList(componentVector);

	if (component != null) {
	    for (int i = 0; i < componentVector.size(); i++) {
		if (((VmComponent) componentVector.elementAt(i)).getId().equals(component.getId())) {
		    componentList.setSelectedIndex(i);
		}
	    }
	} else if (componentList.getModel().getSize() > 0) {
	    componentList.setSelectedIndex(0);
	}

    }

  public final void getXMLFiles() {

	Exception ex = null;
	VmVSSProvService provSrv = null;
	// Asks for the writer's XML files without a directory, which yields the default "XMLDirectory"
	// value.
	provSrv = VmObjectFactory.getVSSProvServiceObject(mObject);
	OperationResponse response = null;

	try {
	    VmMiscXMLFilesGet op = new VmMiscXMLFilesGet(provSrv);
	    op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	    op.setWriterName(writer.getName());
	    response = op.doOperation();
	} catch (XError x) {
	    // A failed query is only logged, and sDir keeps its previous value.
	    ex = x;
	    Bug.log("exp " + ex);
	}

	if (response != null) {
	    PropertySet pset = new PropertySet();
	    pset = response.getPropertySet();
	    Property prop = pset.getProperty("XMLDirectory");

	    if (prop != null) {
		sDir = prop.getValue().toString();
		Bug.log("++++ n = " + sDir);
	    }
	}

    }
  
   /**
    * Joins the snapshot-set text, the component's string form and the serial with dots. If the
    * serial comes back empty, the name ends in a dot.
    */
   private String generateName() {
	String sName = "";
	return snapshotSet + "." + component + "." + getSerial();
    }

    /**
     * Queries the serial number for the current component under the application name "MSExchange".
     * It returns an empty string if the call throws or the response has no "SERIAL_NUM".
     */
    private String getSerial() {
	Exception ex = null;
	VSSScheduleGetSerialNum op = null;
	OperationResponse response = null;
	String n = "";
	try {
	    op = new VSSScheduleGetSerialNum(component);
	    op.setApplication("MSExchange");
	    response = op.doOperation();	    
	} catch (XError e) {
	    ex = e;
	    Bug.log("exp " + ex);
	}

	if (response != null) {
	    PropertySet pset = new PropertySet();
	    pset = response.getPropertySet();
	    Property prop = pset.getProperty("SERIAL_NUM");
	    if (prop != null) {
		n = prop.getValue().toString();
		Bug.log("++++ n = " + n);
	    }
	}

	return n;
    }   

  private boolean checkFilenameExists(String sFile) {

	String sRef, s;
	// vXMLFiles is only assigned by validateDirectory when the response carries "XMLFilez", so
	// it may still be null here, and then no clash is reported. checkValidations calls this
	// method after validateDirectory and returns early if validation fails.
	if (vXMLFiles == null) {
	    return false;
	}
	// Names of 20 characters or fewer are skipped. Longer names lose their last 19 characters and
	// gain "xml", so an entry of "name." followed by any 19 characters reduces to "name.xml" and
	// matches that file name.
	for (int i = 0; i < vXMLFiles.size(); i++) {
	    sRef = (String) vXMLFiles.elementAt(i);
	    if (sRef.length() > 20) {
		s = sRef.substring(0, sRef.length() - 19);
		s = s.concat("xml");
		if (s.equals(sFile)) {
		    return true;
		}
	    }
	}
	return false;
    }

}
