/*
 * Backs the wizard page where the user picks one component of the parent wizard's instance, then
 * sets a directory, a backup file name and a full-or-copy backup type. The constructor copies the
 * writer, instance and any earlier component choice from the parent wizard. buildUI fills the list
 * and asks the provider service for a default directory, and each new list selection builds a file
 * name from the localized set prefix, the component and a serial number from the service.
 * actOnNext runs checkValidations, and only then hands the choices to the parent and rebuilds
 * page3. Inside checkValidations, validateDirectory has to run before checkFilenameExists, because
 * it reloads the file list that checkFilenameExists searches.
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
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Acts as the action listener for both radio buttons and as the selection listener for the
 * component list; buildUI registers both.
 */
public class VSSSqlCowSnapshotSchedulerPage2 extends DefaultWizardPage implements ActionListener, ListSelectionListener {
    
    private static final long serialVersionUID = 1L;
    
    public static final String PAGE_ID = "VSSSqlCowSnapshotSchedulerPage2";
    
    /**
     * Parent wizard: it supplies the writer, instance and initial component, and it receives every
     * choice made here in actOnNext.
     */
    private VSSSqlCowSnapshotSchedulerWizard mParentHandle;
    /**
     * Handed to VmObjectFactory to get the provider service used by both XML-file queries.
     */
    private IData mObject;
    private VmWriter writer;
    private VmInstance instance;
    
    /**
     * Current component: taken from the parent in the constructor, replaced on each non-empty list
     * selection and again in actOnNext; updateComponentList uses it to restore the selection and
     * getSerial sends it to the service.
     */
    private VmComponent component;
    
    private VPanel uiPane;
    private VLabel lblWriter = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_WRITER_NAME"));
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_LIST_TITLE"),
            2);
    private ImageList componentList = new ImageList(true);
    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DIR"));
    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_BACKUP"));
    /**
     * Starts with the directory that getXMLFiles reads from the service.
     */
    private VoTextField txtDir = new VoTextField(60);
    /**
     * Overwritten by generateName on every non-empty selection, which replaces any text the user
     * typed.
     */
    private VoTextField txtBackup = new VoTextField(40);
    private VLabel lblType = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_TYPE"));
    private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_FULL"));
    
    // Select Copy radio button by default
    private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_COPY"),
            true);
    
    /**
     * Once buildUI adds both buttons, it makes full and copy mutually exclusive.
     */
    private ButtonGroup rbGroup = new ButtonGroup();
    /**
     * Shows the help text for the backup type that is selected; buildUI seeds it with the copy
     * text to match the preselected copy button.
     */
    private VInfoArea infoArea = new VInfoArea("");
    
    /**
     * Set first by getXMLFiles to the service's default directory, then by actOnNext to the
     * trimmed directory with a trailing backslash. The sDir in checkValidations is a separate
     * local.
     */
    private String sDir;
    
    /**
     * Localized prefix that generateName puts in front of every generated backup name.
     */
    private String snapshotSet = VxVmCommon.resource.getText("VSSSnapshotWizard_SNAPSHOTSET");
    
    /**
     * Names of the XML files in the directory being checked, stored as Strings; validateDirectory
     * replaces it and checkFilenameExists reads it.
     */
    private Vector vXMLFiles = new Vector();
    
    public VSSSqlCowSnapshotSchedulerPage2(VSSSqlCowSnapshotSchedulerWizard parent, String id, String label,
            IData object) {
        super(parent, id, label);
        this.setSkipButtonFlags(1);
        this.setFinishButtonFlags(1);
        this.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        mObject = object;
        mParentHandle = parent;
        // The writer, instance and component are read once here, so later changes in the parent
        // are not seen, apart from the component that actOnNext writes back.
        writer = mParentHandle.getWriter();
        instance = mParentHandle.getInstance();
        
        component = mParentHandle.getSelectedComponent();
        
        setTitle(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_DESCRIPTION2"));
        setPreferredSize(new Dimension(200, 114));
    }// ..constructor
    
    /**
     * Builds the panel on the first call and returns the cached pane after that, so the list fill
     * and the directory query run only once per page instance.
     */
    public final VPanel buildUI() {
        if (uiPane != null)
            return uiPane;
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        
        // ///////////////////////////////////
        VContentPanel pnlMain = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;
        // ///////////////////////////////////
        
        // ////////////////////////////////////////
        // add label showing writer name
        // ////////////////////////////////////////
        VLabel wn = new VLabel(writer.getName());
        
        pnlMain.placeComponentCaption(lblWriter, wn, 0, y, 1, 1);
        
        // ////////////////////////////////////////////////////////
        // add accessible attribute for writer name
        // ////////////////////////////////////////////////////////
        wn.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_WRITER_NAME"));
        
        // y is raised twice before the title is placed, so grid row 1 stays empty and the list
        // title sits on row 2.
        y++;
        // ////////////////////////////////////////
        // add label component selection
        // ////////////////////////////////////////
        y++;
        // One constraints object is reused for every add, so fields not reassigned keep their
        // earlier values; weightx stays 1.0 from the list row and also applies to the edit panel.
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        pnlMain.add(lblListTitle, gbc);
        
        componentList.setSortEnabled(true);
        componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        componentList.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Registered before updateComponentList sets the initial selection.
        componentList.addListSelectionListener(this);
        
        updateComponentList();
        
        VScrollPane scrollPane = new VScrollPane(componentList);
        lblListTitle.setLabelFor(componentList);
        
        lblListTitle.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_LIST_TITLE"));
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotSchedulerWizard_LIST_TITLE"),
                lblListTitle);
        
        // ////////////////////////////////////////
        // add component list
        // ////////////////////////////////////////
        y++;
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = VGuiGlobals.emptyInsets;
        pnlMain.add(scrollPane, gbc);
        
        // ////////////////////////////////////////
        // add horizontal line
        // ////////////////////////////////////////
        y++;
        pnlMain.placeSeparator(8, 2);
        
        // ///////////////////////////////////////////////////////////////
        // Panel for editing Directory and File Name, as well as
        // full or copy
        // ///////////////////////////////////////////////////////////////
        VContentPanel pnlEdit = new VContentPanel();
        VContentPanel pnl2 = new VContentPanel();
        
        // Has to run before txtDir.setText so sDir holds the service's default; if the query fails
        // or returns no directory property, sDir stays null.
        getXMLFiles();
        
        txtDir.setText(sDir);
        txtDir.setEditable(true);
        pnl2.placeCaption(lblDir, txtDir, 0, 0);
        pnl2.placeCaption(lblBackup, txtBackup, 0, 2);
        pnlEdit.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        pnlEdit.add(pnl2);
        
        pnlEdit.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.insets_10_0_0_0, 0, 0);
        pnlEdit.add(lblType);
        
        VContentPanel pnlBackup = new VContentPanel();
        pnlBackup.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        pnlBackup.add(rbtnFull);
        
        pnlBackup.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        pnlBackup.add(rbtnCopy);
        pnlBackup.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                VGuiGlobals.insets_0_10_0_0, 0, 0);
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotSchedulerWizard_FULL"),
                rbtnFull);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotSchedulerWizard_COPY"),
                rbtnCopy);
        
        // Grouping plus the preselected copy button means exactly one backup type is selected from
        // the start.
        rbGroup.add(rbtnFull);
        rbGroup.add(rbtnCopy);
        rbtnFull.addActionListener(this);
        rbtnCopy.addActionListener(this);
        
        pnlEdit.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        pnlEdit.add(pnlBackup);
        
        // ///////////////////////////////////////
        // place edit panel (Directory,FullorCopy) in
        // main panel below the components list
        // ///////////////////////////////////////
        y++;
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        pnlMain.add(pnlEdit, gbc);
        
        infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_COPY_INFO"));
        
        uiPane.add(pnlMain, BorderLayout.CENTER);
        uiPane.add(infoArea, BorderLayout.SOUTH);
        
        return uiPane;
    }// ..buildUI;
    
    /**
     * Each radio button shows its own help text when it is selected; if the source button is not
     * selected, s stays empty and the info area is cleared.
     */
    public final void actionPerformed(ActionEvent ae) {
        String s = "";
        if (ae.getSource().equals(rbtnFull)) {
            if (rbtnFull.isSelected())
                s = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_FULL_INFO");
            updateView(s);
        }
        
        if (ae.getSource().equals(rbtnCopy)) {
            if (rbtnCopy.isSelected())
                s = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_COPY_INFO");
            updateView(s);
        }
    }
    
    /**
     * The list is in single selection mode, so only the first selected object matters.
     */
    public final void valueChanged(ListSelectionEvent lse) {
        if (lse.getSource().equals(componentList) && componentList.getSelectedObjects().size() > 0) {
            // A cleared selection is skipped. Each selection change also asks the service for a
            // fresh serial number, through generateName.
            component = (VmComponent) componentList.getSelectedObjects().elementAt(0);
            
            String fileN = generateName();
            txtBackup.setText(fileN);
        }
    }
    
    /**
     * Replaces whatever message the info area showed before.
     */
    private void updateView(String s) {
        infoArea.setInfoMessage(s);
    }
    
    /**
     * Tests run in a fixed order and the first match wins; a volume that is both basic and
     * read-only returns 4, not 5. checkValidations acts on 4 (basic) and 1 (general); 3
     * (formatting) and 0 get no message there.
     */
    private int canSnapShotVolume(VmVolume vol) {
        if (vol.isBasicVolume()) {
            return 4;
        } else if (vol.isPrivateVolume()) {
            return 1;
        } else if (vol.isStopped()) {
            return 1;
        } else if (vol.isMissing() || vol.isUnusable()) {
            return 1;
        } else if (vol.getType() == 6) {
            return 1;
        } else if (vol.isFormatting()) {
            return 3;
        } else if (vol.isReadOnly()) {
            return 5;
        }
        
        return 0;
    }// ..canSnapShotVolume;
    
    /**
     * Keeps the first volume of each name, in list order, by comparing each volume with every
     * earlier one. Example with names [A, B, A, C]: at i=2 the inner loop breaks at j=0, and 0 is
     * not 2, so the second A is dropped, giving [A, B, C]. A null or empty input gives an empty
     * Vector.
     */
    private Vector removeDuplicates(Vector vlist) {
        Vector v = new Vector();
        
        VmVolume compareVolume, workVolume;
        
        int i = 0, j = 0;
        if (vlist != null && vlist.size() > 0) {
            // first in list is copied over; every later volume is copied
            // only if no earlier volume has the same name
            v.add(vlist.elementAt(0));
            for (i = 1; i < vlist.size(); i++) {
                workVolume = (VmVolume) vlist.elementAt(i);
                for (j = 0; j < i; j++) {
                    compareVolume = (VmVolume) vlist.elementAt(j);
                    if (workVolume.getName().equals(compareVolume.getName()))
                        break;
                }
                
                if (i == j) { // signals no other volume has been found with
                    // the same name...thus copy over
                    v.add(vlist.elementAt(i));
                }
            }
        } // ..if & default
        
        return v;
    } // ..removeDuplicates;
    
    /**
     * Stops at the first failing check after showing one warning, in this order: a component is
     * selected, disk group version, basic volumes, general volume errors, missing diff areas,
     * empty name, bad name characters, empty directory, the directory query, and an existing file
     * name. Returns true only when every check passes.
     */
    private boolean checkValidations() {
        boolean isValid = true;
        
        Vector componentL = componentList.getSelectedObjects();
        
        String errorMessage = "";
        VmComponent cm = null;
        if (componentL != null && componentL.size() != 0) {
            cm = (VmComponent) componentL.elementAt(0);
            Vector volumes = cm.getVolumes();
            
            // With duplicates gone, each volume is checked once and listed at most once in the
            // diff-area dialog.
            volumes = removeDuplicates(volumes); // remove dups
            
            Vector dVolumes = new Vector();
            Vector bpVolumes = new Vector();
            Vector nVolumes = new Vector();
            Vector xVolumes = new Vector();
            
            for (int i = 0; i < volumes.size(); i++) {
                VmVolume vol = null;
                vol = (VmVolume) volumes.elementAt(i);
                VmDiskGroup dg = vol.getDiskGroup();
                
                // This check returns inside the loop, so it reports the first volume whose disk
                // group is not basic and below version 40. The other problems are collected over
                // all volumes before any of them is reported.
                if (!dg.isBasicDiskGroup() && (dg.getVersion() < 40)) {
                    errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DG_VERSION_ERROR");
                    String msgButtons = VxVmCommon.resource.getUMIMessage(
                            "VSSSqlSnapshotSchedulerWizard_DG_VERSION_ERROR", errorMessage, VLocalizedResource.WARNING);
                    VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }// ..if & error message;
                
                // check for basic partition
                if (canSnapShotVolume(vol) == 4) {
                    bpVolumes.add(vol);
                }
                
                // check for general errors
                if (canSnapShotVolume(vol) == 1) {
                    nVolumes.add(vol.getName());
                }
                
                // check for diff area space
                if (!vol.hasDiffAreas()) {
                    dVolumes.add(vol);
                }
                
                // check if volume is readonly
                
                if (canSnapShotVolume(vol) == 5) {
                    xVolumes.add(vol);
                }
                
            }// ..for i;
            
            // Report validation messages/errors
            if (bpVolumes.size() > 0) {
                errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_BASIC_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotSchedulerWizard_BASIC_ERROR",
                        errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }// ..if & error message;
            
            if (nVolumes.size() > 0) {
                errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_GENERAL_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotSchedulerWizard_GENERAL_ERROR",
                        errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }// ..if & error message;
            
            // The diff-area dialog gets the volume objects themselves and lists every volume
            // gathered in the loop.
            if (dVolumes.size() > 0) {
                VBaseFrame bf = (VBaseFrame) Environment.getParentFrame();
                new VSSCowSnapErrorDialog(bf, dVolumes).setVisible(true);
                
                return false;
            }// ..if & error message;
            
            // ///////////////////////////////////////////////////////////////
            // Check for valid filename input
            // ///////////////////////////////////////////////////////////////
            int n = -1;
            String sFile = "";
            String sDir = "";
            
            String temp = txtBackup.getText().trim();
            // The text counts as already having the extension only if the first ".xml" starts
            // exactly four characters from the end. "snap.xml" (length 8, index 4) is kept as it
            // is, while "a.xml.bak" (index 1, length 9) becomes "a.xml.bak.xml". The match is
            // case-sensitive, so "A.XML" becomes "A.XML.xml".
            n = temp.indexOf(".xml");
            if ((n != -1) && (n == (temp.length() - 4))) {
                // we already have a filename with extension
                sFile = txtBackup.getText().trim();
                
            } else {
                sFile = txtBackup.getText().trim() + ".xml";
            }
            
            // Tested on the field, since sFile already carries ".xml".
            if (temp.length() == 0) {
                errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_XMLFILE_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotSchedulerWizard_XMLFILE_ERROR",
                        errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                
                return false;
            }
            
            // The name is checked after ".xml" has been added, so the extension is part of the
            // name tested.
            if (!checkFilename(sFile)) {
                errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_INVALID_FILENAME_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage(
                        "VSSSqlSnapshotSchedulerWizard_INVALID_FILENAME_ERROR", errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // ///////////////////////////////////////////////////////////////
            // Check for valid directory
            // ///////////////////////////////////////////////////////////////
            sDir = txtDir.getText().trim();
            if (sDir.length() == 0) {
                errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_XML_DIRECTORY_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage(
                        "VSSSqlSnapshotSchedulerWizard_XML_DIRECTORY_ERROR", errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // Modify directory string to make sure there is
            // a backslash present at the end
            if (!sDir.endsWith("\\")) {
                sDir = sDir.concat("\\");
            }
            
            // validate directory
            isValid = validateDirectory(sDir);
            
            if (!isValid) {
                return false;
            }
            
            // Runs after validateDirectory so the comparison uses the file names just fetched for
            // this directory.
            if (checkFilenameExists(sFile)) {
                errorMessage = VxVmCommon.resource.getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
                String msgButtons = VxVmCommon.resource.getUMIMessage("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR",
                        errorMessage, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } else {
            // no components selected
            errorMessage = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_COMPONENT_ERROR");
            String msgButtons = VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotSchedulerWizard_COMPONENT_ERROR",
                    errorMessage, VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, msgButtons, VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        return isValid;
        
    }// ..checkValidations;
    
    /**
     * Rejects a name containing any of \ / : * ? > < |; for example "a:b.xml" gives false and
     * "snap.xml" gives true.
     */
    private boolean checkFilename(String sFile) {
        boolean bValidFilename = false;
        
        if (sFile.indexOf("\\") == -1 && sFile.indexOf("/") == -1 && sFile.indexOf(":") == -1
                && sFile.indexOf("*") == -1 && sFile.indexOf("?") == -1 && sFile.indexOf(">") == -1
                && sFile.indexOf("<") == -1 && sFile.indexOf("|") == -1) {
            bValidFilename = true;
        }
        return bValidFilename;
    }// ..checkFilename
    
    /**
     * Queries the provider service for the writer's XML files in the given directory. Only an
     * XError makes it return false; any response, even one without a file list, counts as a valid
     * directory.
     */
    private boolean validateDirectory(String sDir) {
        OperationResponse operationResponse = null;
        
        VmVSSProvService provservice = VmObjectFactory.getVSSProvServiceObject(mObject);
        
        try {
            VmMiscXMLFilesGet operation = new VmMiscXMLFilesGet(provservice);
            // Only this query sets an interface identifier; the default-directory query in
            // getXMLFiles does not.
            operation.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            operation.setWriterName(writer.getName());
            operation.setDirectory(sDir);
            operationResponse = operation.doOperation();
            
        } catch (XError e) {
            return false;
        } // ..catch;
        
        if (operationResponse != null) {
            PropertySet ps = new PropertySet();
            ps = operationResponse.getPropertySet();
            Property property = ps.getProperty("XMLFilez");
            if (property != null) {
                // Each entry is stored through toString, so checkFilenameExists can cast every
                // element to String.
                vXMLFiles = new Vector();
                Vector xmlfiles = (Vector) property.getValue();
                for (int i = 0; i < xmlfiles.size(); i++) {
                    vXMLFiles.add(xmlfiles.elementAt(i).toString());
                }
            }// ..if & valid property;
        } // ..if;
        return true;
    } // ..validateDirectory
    
    /**
     * Returns PAGE_ID to keep the wizard on this page when validation fails. Otherwise it passes
     * the component, the backup type (2 for copy, 1 for full), the file name and the directory to
     * the parent. It repeats the extension and backslash steps from checkValidations so the parent
     * gets exactly the strings that were checked.
     */
    public final String actOnNext() {
        if (!checkValidations())
            return PAGE_ID;
        // checkValidations has just confirmed that the selection is not empty.
        component = (VmComponent) componentList.getSelectedObjects().elementAt(0);
        mParentHandle.setSelectedComponent(component);
        if (rbtnCopy.isSelected()) {
            mParentHandle.setBackupType(2);
        }
        if (rbtnFull.isSelected()) {
            mParentHandle.setBackupType(1);
        }
        int n = -1;
        String sFile = "";
        
        String temp = txtBackup.getText().trim();
        n = temp.indexOf(".xml");
        if ((n != -1) && (n == (temp.length() - 4))) {
            // we already have a filename with extension
            sFile = txtBackup.getText().trim();
        } else {
            sFile = txtBackup.getText().trim() + ".xml";
        }
        Bug.log("+++ sFile = " + sFile);
        mParentHandle.setXMLfilename(sFile);
        sDir = txtDir.getText().trim();
        if (!sDir.endsWith("\\")) {
            sDir = sDir.concat("\\");
        }
        mParentHandle.setXMLDirectory(sDir);
        
        // ensure that we are updating the page3 panel properly.
        WaitCursorUtility.showWaitCursor(this);
        // Page3 is rebuilt after the parent has the new choices, so its panel shows this page's
        // selections.
        mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        
        // Moves to whatever next page the base wizard page holds.
        return m_nextPage;
    }
    
    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlCowSnapshotSchedulerWizard", mParentHandle); // ..help;
    }
    
    /**
     * Loads the instance's components into the list. If a component was chosen before, the row
     * with the same id is selected; the loop does not break, so the last match wins, and nothing
     * is selected if no id matches. The first row is picked only when no component was chosen.
     */
    public final void updateComponentList() {
        Vector v = new Vector();
        
        v = instance.getComponents();
        
        componentList.updateList(v);
        
        // maintain the selection to the last component if user comes back
        // here through the Back button
        if (component != null) {
            for (int i = 0; i < v.size(); i++) {
                if (((VmComponent) v.elementAt(i)).getId().equals(component.getId())) {
                    componentList.setSelectedIndex(i);
                }// ..if;
            }// ..for & default;
        }
        else if (componentList.getModel().getSize() > 0) {
            componentList.setSelectedIndex(0);
        }
        
    } // ..updateComponentList
    
    /**
     * Queries the service for the writer with no directory set and reads back the "XMLDirectory"
     * property into sDir. An XError is only logged, and sDir keeps its previous value.
     */
    private void getXMLFiles() {
        
        OperationResponse operationResponse = null;
        
        VmVSSProvService provservice = VmObjectFactory.getVSSProvServiceObject(mObject);
        
        try {
            VmMiscXMLFilesGet operation = new VmMiscXMLFilesGet(provservice);
            operation.setWriterName(mParentHandle.getWriter().getName());
            
            Bug.rmitchell(this, "Operation = " + operation + "  " + operation.getInputPropertySet());
            operationResponse = operation.doOperation();
            
            Bug.rmitchell(this, "operation response = " + operationResponse);
            
        } catch (XError e) {
            Bug.rmitchell(this, "Exception caught, ex = " + e);
            Bug.log("exp " + e);
            
        } // ..catch
        
        if (operationResponse != null) {
            PropertySet ps = new PropertySet();
            ps = operationResponse.getPropertySet();
            Property property = ps.getProperty("XMLDirectory");
            
            if (property != null) {
                sDir = property.getValue().toString();
                
            } // ..if & valid property;
            
            Bug.log("++++ n = " + sDir);
            
        } // ..if;
        
    }// ..getXMLFiles
    
    /**
     * Joins the prefix, the component's string form and the serial with dots. If snapshotSet were
     * "Set", the component printed as "DB1" and the serial were "7", the result is "Set.DB1.7"; a
     * failed serial lookup gives "Set.DB1." with a trailing dot. The ".xml" extension is added
     * later, not here.
     */
    private String generateName() {
        String n = "", sSerial = "";
        
        sSerial = getSerial();
        
        n = snapshotSet + "." + component + "." + sSerial;
        
        return n;
    }// ..generateName;
    
    /**
     * Asks the service for the next serial for the current component, with the application set to
     * "MSSQL". Returns an empty string if the call throws XError or the "SERIAL_NUM" property is
     * absent.
     */
    private String getSerial() {
        String n = "";
        OperationResponse operationResponse = null;
        
        try {
            // request the serial number
            VSSScheduleGetSerialNum operation = null;
            
            operation = new VSSScheduleGetSerialNum(component);
            
            operation.setApplication("MSSQL");
            
            operationResponse = operation.doOperation();
            
        } catch (XError e) {
            Bug.log("exp " + e);
        } // ..catch
        
        if (operationResponse != null) {
            PropertySet ps = new PropertySet();
            ps = operationResponse.getPropertySet();
            
            Property property = ps.getProperty("SERIAL_NUM");
            if (property != null) {
                n = property.getValue().toString();
                Bug.log("++++ n = " + n);
            } // ..if & valid property;
        } // ..if;
        
        return n;
    }// ..getSerial;
    
    /**
     * For each stored name longer than 20 characters, drops the last 19 characters, appends "xml"
     * and compares the result with sFile. Example: a stored name made of "Set.DB1.7." plus 19 more
     * characters becomes "Set.DB1.7.xml", which matches that file name. Names of 20 characters or
     * fewer are never matched.
     */
    private boolean checkFilenameExists(String sFile) {
        boolean bExists = false;
        
        // vXMLFiles is only set when validateDirectory gets back an "XMLFilez" property. If that
        // property never arrived, this loop finds no names, or it compares against a list left
        // over from an earlier directory.
        for (int i = 0; i < vXMLFiles.size(); i++) {
            String tempFile = (String) vXMLFiles.elementAt(i);
            if (tempFile.length() > 20) {
                String dateString = tempFile.substring(0, (tempFile.length() - 19));
                String tempString = dateString.concat("xml");
                if (tempString.equals(sFile)) {
                    return true;
                }
            }
        }
        
        return bExists;
        
    }// ..checkFilenameExists
    
}// ..VSSSqlCowSnapshotSchedulerPage2
