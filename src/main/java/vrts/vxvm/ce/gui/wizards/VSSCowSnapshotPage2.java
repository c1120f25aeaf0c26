/*
 * Builds and drives the second page of the VSS COW snapshot wizard: it shows the writer chosen
 * earlier, lists that writer's components for single selection, and collects an XML directory, an
 * XML file name, a backup type and an ESEUtil option. The constructor pulls the writer and any
 * preselected component from the parent wizard. buildUI lays out the controls, fills the list and
 * asks the VSS provider service for the default XML directory. Picking a component regenerates a
 * timestamped file name, and the radio buttons and check box update the info text and the check
 * box state. On Next, checkValidations stops at the first failing check, shows a dialog and keeps
 * this page; otherwise the choices are written back to the parent wizard and the next page id is
 * returned.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
 * Page 2 of the VSS COW snapshot wizard.
 */
public class VSSCowSnapshotPage2 extends DefaultWizardPage implements java.awt.event.ActionListener,
        javax.swing.event.ListSelectionListener { 

    private static final long serialVersionUID = 1L;
    /**
     * Returned by actOnNext when validation fails, so the wizard stays on this page.
     */
    public static final String	PAGE_ID = "VSSCowSnapshotPage2";
    
    /**
     * Parent wizard: it supplies the writer and the initial component at construction, and
     * actOnNext stores every choice back into it.
     */
    private VSSCowSnapshotWizard mParentHandle;
    /**
     * Passed to VmObjectFactory to reach the VSS provider service in getXMLFiles and
     * validateDirectory.
     */
    private IData mObject;

    /**
     * Fixed at construction. Its name is shown and sent to the provider, and its components fill
     * the list.
     */
    private VmWriter writer;
    /**
     * Starts as the parent's selected component and may be null. updateComponentList uses it to
     * preselect a row, each list selection replaces it, and generateName embeds its string form.
     */
    private VmComponent component;

    /**
     * Cached so that buildUI builds the controls and registers the listeners only once.
     */
    private VPanel uiPane;
    private VLabel lblWriter = new VLabel(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_WRITER_NAME"));
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_LIST_TITLE"), SwingConstants.LEFT);
    private ImageList componentList = new ImageList(true);

    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_DIR"));
    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_BACKUP"));

    /**
     * Directory for the XML file. It is prefilled from sDir and may be edited.
     */
    private VoTextField txtDir = new VoTextField(60);
    /**
     * XML file name. valueChanged overwrites it with a generated name on every selection.
     */
    private VoTextField txtBackup = new VoTextField(40);

    private VLabel lblType = new VLabel(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_TYPE"));

    private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_FULL"));
    /**
     * Copy starts selected, which matches the COPY_INFO text set at the end of buildUI and the
     * initially enabled ESEUtil check box.
     */
    private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_COPY"), true);
    /**
     * Makes Full and Copy mutually exclusive, so exactly one backup type is stored in actOnNext.
     */
    private ButtonGroup rbGroup = new ButtonGroup();

    private VoCheckBox eseutilChk = new VoCheckBox(VxVmCommon.resource.getText(
        "VSSCowSnapshotWizard_ESEUtil"));
    private VInfoArea infoArea = new VInfoArea("");

    /**
     * Default directory from the provider's XMLDirectory property. It stays null if that lookup
     * yields nothing, and actOnNext later replaces it with the user's normalized entry.
     */
    private String sDir;
    /**
     * Prefix of every name built by generateName.
     */
    private String snapshotSet = VxVmCommon.resource.getText("VSSCowSnapshotWizard_SNAPSHOTSET");

    public VSSCowSnapshotPage2(VSSCowSnapshotWizard mParentHandle, 
        String id, String pgTitle, IData ob){

        super(mParentHandle, id, pgTitle);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_COW_SNAPSHOT_BANNER);

        this.mObject = ob;
        this.mParentHandle = mParentHandle;
        // buildUI calls writer.getName() directly, so the parent must hold a writer before this
        // page is built.
        this.writer = this.mParentHandle.getWriter();
        // If this is null, updateComponentList selects the first row instead of a matching one.
        this.component = this.mParentHandle.getSelectedComponent();

	/* Set the title and description */
        this.setTitle(VxVmCommon.resource.getText("VSSCowSnapshotWizard_TITLE2"));
        this.setDescription(VxVmCommon.resource.getText("VSSCowSnapshotWizard_DESCRIPTION2"));

        this.setPreferredSize(new Dimension(200, 114));
    } 

    /* Method to build the UI */
    public final VPanel buildUI() { 

        // Repeated calls return the same panel instead of adding a second set of listeners and
        // controls.
        if (uiPane != null) {
            return uiPane;
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

        int rows = 0;

        VContentPanel panel = new VContentPanel();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        VLabel txtWriter = new VLabel(writer.getName());
        panel.placeComponentCaption(lblWriter, txtWriter, 0, rows, 1, 1);
        txtWriter.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VSSCowSnapshotWizard_WRITER_NAME"));

        // Advancing twice leaves grid row 1 empty, so the list title goes in row 2 and the list in
        // row 3 below the writer row.
        rows++;
        rows++;

        gridBagConstraints.gridy = rows;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = gridBagConstraints.NONE;
        gridBagConstraints.insets = VGuiGlobals.insets_10_0_0_0;
        panel.add(lblListTitle, gridBagConstraints);

        componentList.setSortEnabled(true);
        componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        componentList.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Registered before updateComponentList, so the initial selection made there reaches
        // valueChanged, which fills txtBackup with a generated name.
        componentList.addListSelectionListener(this);
        updateComponentList();
        VScrollPane listScroll = new VScrollPane(componentList);
    
        lblListTitle.setLabelFor(componentList);
        lblListTitle.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VSSCowSnapshotWizard_LIST_TITLE"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSCowSnapshotWizard_LIST_TITLE"), lblListTitle);

        rows++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = rows;
        // The list is the only cell with weight 1 in both directions, so it takes all spare space
        // when the page is resized.
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = VGuiGlobals.emptyInsets;
        panel.add(listScroll, gridBagConstraints);

        rows++;
        panel.placeSeparator(8, 2);

        /* Panel for XML snapshot metadata file */
        VContentPanel panelFile = new VContentPanel();

        VContentPanel pDirFile = new VContentPanel();

        // Must run before txtDir.setText so that sDir holds the provider's default directory.
        getXMLFiles();
        txtDir.setText(sDir);
        txtDir.setEditable(true);
 
        pDirFile.placeCaption(lblDir, txtDir, 0, 0);
        pDirFile.placeCaption(lblBackup, txtBackup, 0, 2);
        panelFile.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panelFile.add(pDirFile);
        /* End of XML snapshot metadata file panel */

        /* Panel to select snapshot type */
        panelFile.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            VGuiGlobals.insets_10_0_0_0, 0, 0);
        panelFile.add(lblType);
        VContentPanel pBackupType = new VContentPanel();

        pBackupType.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        pBackupType.add(rbtnFull);

        pBackupType.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        pBackupType.add(rbtnCopy);

        // The ESEUtil check box sits below the Copy button with extra left inset, because it only
        // applies while Copy is selected.
        pBackupType.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        pBackupType.add(eseutilChk);
        eseutilChk.setEnabled(true);

        /* Set the mnemonics for the components inside the panel */
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSCowSnapshotWizard_FULL"), rbtnFull);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSCowSnapshotWizard_COPY"), rbtnCopy);

        // Grouping enforces single choice. Listeners are added next, so all three controls route
        // through actionPerformed.
        rbGroup.add(rbtnFull);
        rbGroup.add(rbtnCopy);

        rbtnFull.addActionListener(this);
        rbtnCopy.addActionListener(this);
        eseutilChk.addActionListener(this);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSCowSnapshotWizard_ESEUtil"), eseutilChk);
        /* End of the panel to select snapshot type */
      
        panelFile.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            VGuiGlobals.emptyInsets, 0, 0);
        panelFile.add(pBackupType);

        rows++;
        gridBagConstraints.gridy = rows;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = gridBagConstraints.NONE;
        gridBagConstraints.insets = VGuiGlobals.insets_10_0_0_0;
        panel.add(panelFile, gridBagConstraints);

        // Initial text for the default Copy selection. actionPerformed replaces it on later
        // clicks.
        infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSCowSnapshotWizard_COPY_INFO"));

        uiPane.add(panel, BorderLayout.CENTER);
        uiPane.add(infoArea, BorderLayout.SOUTH);

        return uiPane;
    } 

    /* Method to handle the radio buttons and the check box on the page */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {

        // Each branch picks the text for the clicked control. For example, clicking Full sets
        // FULL_INFO, and updateView then clears and disables ESEUtil. Unchecking ESEUtil shows
        // COPY_INFO rather than nothing, because the box can only be clicked while Copy is
        // selected.
        String msgInfo = "";

        if (e.getSource().equals(rbtnFull)) {
            if (rbtnFull.isSelected()) {
                msgInfo = VxVmCommon.resource.getText("VSSCowSnapshotWizard_FULL_INFO");
            } else {
                msgInfo = "";
            }
            updateView(msgInfo);
        }

        if (e.getSource().equals(rbtnCopy)) {
            if (rbtnCopy.isSelected()) {
                msgInfo = VxVmCommon.resource.getText("VSSCowSnapshotWizard_COPY_INFO");
            } else {
                msgInfo = "";
            }
            updateView(msgInfo);
        }

        if (e.getSource().equals(eseutilChk)) {
            if (eseutilChk.isSelected()) {
                msgInfo = VxVmCommon.resource.getText("VSSCowSnapshotWizard_ESEUtil_INFO");
            } else {
                msgInfo = VxVmCommon.resource.getText("VSSCowSnapshotWizard_COPY_INFO");
            }
            updateView(msgInfo);
        }

    }

    /* Method to handle enable/disable state of components */
    private void updateView(String msgInfo) {
        // Full forces ESEUtil off and disables it. Copy re-enables it but leaves it unchecked, so
        // the user has to tick it again.
        if (rbtnFull.isSelected()) {
            eseutilChk.setSelected(false);
            eseutilChk.setEnabled(false);
        }

        if (rbtnCopy.isSelected()) {
           eseutilChk.setEnabled(true);
        }

        infoArea.setInfoMessage(msgInfo);
    }

    /* Method to handle list box events */
    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // The size check skips events fired while nothing is selected. Each real selection
        // replaces component and overwrites any name typed in txtBackup.
        if (e.getSource().equals(componentList) && componentList.getSelectedObjects().size() > 0) {
            component = (VmComponent)componentList.getSelectedObjects().elementAt(0);
            txtBackup.setText(generateName());
        }
    }

    /* An internal method to verify if the volume qualifies for snapshot */
    private int canSnapShotVolume(VmVolume volume) {
        // Maps a volume to a code, and the first matching test wins: 4 for basic, 1 for private,
        // stopped, missing, unusable or type 6, 2 for no snap or not snap-ready, 3 for formatting,
        // 5 for read-only, 0 otherwise. A basic read-only volume therefore returns 4, not 5.
        if (volume.isBasicVolume()) {
            return 4; 
        }
        else if (volume.isPrivateVolume()) {
            return 1;
        }
        else if (volume.isStopped()) {
            return 1;
        }
        else if (volume.isMissing() || volume.isUnusable()) {
            return 1;
        } 
        else if (volume.getType() == 6) {
            return 1;
        }
        else if (!volume.getHassnap()) {
            return 2;
        }
        else if (!volume.isSnapReady()) {
             return 2;
        }
        else if (volume.isFormatting()) {
             return 3;
        } else if (volume.isReadOnly()) {
            return 5;
        }
        return 0;
    } 

    /* An internal method to remove duplicate volumes from vector */
    private Vector removeDuplicates(Vector v) {

        // Keeps the first volume of each name in the original order. For example, names A, B, A, C
        // become A, B, C. Null or empty input gives an empty vector.
        Vector uniqueVolumes = new Vector();
        int flag = 0;
        int i;
        int j;
        if (v != null && v.size() > 0) {
            /* We are going to assume the 1st volume does not have
               any duplicates in the list.
             */
            uniqueVolumes.add(v.elementAt(0));
            for (i = 1; i < v.size(); i++) {
                VmVolume v0 = (VmVolume)v.elementAt(i);
                // Compares against every earlier entry of v. This matches checking uniqueVolumes,
                // because an earlier duplicate has the same name as the one already kept.
                for (j = 0; j < i; j++) {
                    VmVolume v1 = (VmVolume)v.elementAt(j);
                    if (v0.getName().equals(v1.getName())) {
                        break;
                    }
                }
                // j equals i only when the inner loop finished without a break, that is, when no
                // earlier volume shares this name.
                if (i==j) {
                    uniqueVolumes.add(v.elementAt(i));
                }
            }
        }
        return uniqueVolumes;
    }

    /* An internal method to verify if the selected component qualifies for snapshot */
    private boolean checkValidations() {

        // Checks run in a fixed order: a selection exists, disk group versions, basic volumes,
        // code-1 volumes, missing diff areas, the file name, then the directory. The first failure
        // shows its message and returns false.
        Vector volumes = componentList.getSelectedObjects();
        if (volumes == null || volumes.size() == 0) {
            String text = VxVmCommon.resource.getText("VSSCowSnapShotWizard_COMPONENT_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSCowSnapShotWizard_COMPONENT_ERROR", text, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // Only the first selected object is read, which matches the single-selection mode set in
        // buildUI.
        VmComponent comp  = (VmComponent)volumes.elementAt(0);
        volumes = removeDuplicates(comp.getVolumes());

        VmVolume volume;
        Vector diffAreaMissingVolumes = new Vector();
        Vector basicVolumes = new Vector();
        Vector privateVolumes = new Vector();
        Vector readOnlyVolumes = new Vector();
        VmDiskGroup dg;
 
        for (int i = 0; i < volumes.size(); i++) {
            volume = (VmVolume)volumes.elementAt(i);

            dg = volume.getDiskGroup();
            // Basic disk groups skip the version test. Any other group below version 40 fails at
            // once, at the first such volume, before the other categories are looked at.
            if (!dg.isBasicDiskGroup()) {
                if (dg.getVersion() < 40) {
                    String text = VxVmCommon.resource.getText("VSSSnapShotWizard_DG_VERSION_ERROR");
                    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                        "VSSSnapShotWizard_DG_VERSION_ERROR", text, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                        "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            // All volumes are sorted into categories before any message appears, so one dialog
            // covers a whole category. A volume can fall into several lists, and the category
            // checked first is the one reported.
            if (canSnapShotVolume(volume) == 4) {
                basicVolumes.add(volume);
            }
            if (canSnapShotVolume(volume) == 1) {
                // Names are collected here, but the dialog below shows a general message without
                // them.
                privateVolumes.add(volume.getName());
            }
            // This test is independent of canSnapShotVolume, so a code-0 volume without diff areas
            // still blocks the page through VSSCowSnapErrorDialog.
            if (!volume.hasDiffAreas()) {
                diffAreaMissingVolumes.add(volume);
            }
            if (canSnapShotVolume(volume) == 5) {
                readOnlyVolumes.add(volume);
            }
        }

        String msg;
        if (basicVolumes.size() > 0) {
            msg = VxVmCommon.resource.getText("VSSSnapShotWizard_BASIC_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSSnapShotWizard_BASIC_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (privateVolumes.size() > 0) {
            msg = VxVmCommon.resource.getText("VSSSnapShotWizard_GENERAL_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSSnapShotWizard_GENERAL_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
         
        if (diffAreaMissingVolumes.size() > 0) {
            VBaseFrame parent = (vrts.common.ui.frame.VBaseFrame)vrts.ob.gui.core.Environment.
                getParentFrame();
            // The dialog receives the VmVolume objects themselves, not their names.
            VSSCowSnapErrorDialog dlg = new VSSCowSnapErrorDialog(parent, diffAreaMissingVolumes);
            dlg.setVisible(true);
            return false;
        }
      
        /* Check the XML file string test box */
        String tp = txtBackup.getText();
        if (tp.length() == 0) {
            msg = VxVmCommon.resource.getText("VSSSnapShotWizard_XMLFILE_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSSnapShotWizard_XMLFILE_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // checkFilename runs only after the empty check, so an empty name gets the more specific
        // message.
        if (!checkFilename(tp)) {
            msg = VxVmCommon.resource.getText("VSSSnapShotWizard_INVALID_FILENAME_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSSnapShotWizard_INVALID_FILENAME_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        /* End check XML file string text box */
      
        /* Check XML file directory */
        String tempString = txtDir.getText().trim();
        if (tempString.length() == 0) {
            msg = VxVmCommon.resource.getText("VSSSnapShotWizard_XML_DIRECTORY_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
                "VSSSnapShotWizard_XML_DIRECTORY_ERROR", msg, VLocalizedResource.WARNING), VxVmCommon.resource.getText(
                "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // A trailing backslash is added so the provider always gets the directory form. For
        // example, C:\Backup becomes C:\Backup\, and actOnNext applies the same rule.
        if (!tempString.endsWith("\\")) {
            tempString = tempString.concat("\\");
        }

        // validateDirectory shows no dialog itself, so a failure here simply keeps the page
        // without a message.
        if (!validateDirectory(tempString)) {
            return false;
        } 

        return true;
    } 

    /* An internal method to verify if the XML file name has a valid name */
    private boolean checkFilename(String fname) {

        // Rejects names containing \ / : * ? > < or |. Other characters pass, so "snap:1" fails
        // and "snap-1" is accepted.
        if (fname.indexOf("\\") != -1 || fname.indexOf("/") != -1 ||
            fname.indexOf(":") != -1 || fname.indexOf("*") != -1 ||
            fname.indexOf("?") != -1 || fname.indexOf(">") != -1 ||
            fname.indexOf("<") != -1 || fname.indexOf("|") != -1) {
            return false;
        }
        return true;
    }

    /* An internal method to verify if the XML file directory is valid */
    private boolean validateDirectory(String directory) {

        OperationResponse response = null;
        VmVSSProvService service = null;
        // Sends the writer name and the directory to the provider. The result counts as valid
        // unless constructing or running the operation throws XError.
        service = VmObjectFactory.getVSSProvServiceObject(mObject);
        VmMiscXMLFilesGet mxfg = null;

        try {
            mxfg = new VmMiscXMLFilesGet(service);
            mxfg.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            mxfg.setWriterName(writer.getName());
            mxfg.setDirectory(directory);

            response = mxfg.doOperation();

        } catch (XError xe) {
            return false;
        }
        return true;
   }

    /* Validates the inputs before going to the next page */
    @Override
    public final String actOnNext() {

        if (checkValidations()) {
            /* Get the selected component to back up */
            component = (VmComponent)componentList.getSelectedObjects().elementAt(0);
            mParentHandle.setSelectedComponent(component);

            /* Get the snapshot type */
            if (rbtnCopy.isSelected()) {
                mParentHandle.setBackupType(2);
            }
            if (rbtnFull.isSelected()) {
                mParentHandle.setBackupType(1);
            }

            /* Get information about the ESE loggable component */
            if (eseutilChk.isSelected()) {
                mParentHandle.setESEUtil(true);
            } else {
                mParentHandle.setESEUtil(false);
            }
         
            /* Set the XML file based on user input */
            String sFile = "";
            // .xml is appended unless its first occurrence is exactly at the end. "set1" becomes
            // "set1.xml", and "set1.xml" stays as it is. "a.xml.b" (index 1, not 7-4=3) becomes
            // "a.xml.b.xml". The match is case-sensitive, so "SET.XML" becomes "SET.XML.xml".
            int indexXML = txtBackup.getText().trim().indexOf(".xml");
            if (indexXML == -1 || indexXML != txtBackup.getText().trim().length() - 4) {
                sFile = txtBackup.getText().trim().concat(".xml");
            } else {
                sFile = txtBackup.getText().trim();
            } 
            Bug.log("+++ sFile = " + sFile);
            mParentHandle.setXMLfilename(sFile);

            /* Get the backup directory */
            sDir = txtDir.getText().trim();
            if (!sDir.endsWith("\\")) {
                sDir = sDir.concat("\\");
            }
            mParentHandle.setXMLDirectory(sDir);
            // Called only after all the values above are stored on the parent.
            mParentHandle.setSpecification();
            return "VSSCowSnapshotPage3";
        } else {
            return PAGE_ID;
        }
    }

    /* Method to display help */
    public final void actOnHelp() { 
        VxVmCommon.showDocument("VSSCowSnapshotWizard", mParentHandle); 
    } 
    
    /* This method is used to update or generate the writer's component list */
    public final void updateComponentList() {
        // Refills the list from the writer on each call. A row is preselected by matching getId
        // rather than object identity, so a separately fetched copy of the component still
        // matches. If several rows match, the last one wins. If none match, nothing is selected.
        Vector comps = new Vector();
        comps = writer.getComponents();
        componentList.updateList(comps);
        VmComponent currentComp = null;
        if (component != null) { 
            for(int i = 0; i < comps.size(); i++) {
                currentComp = (VmComponent)comps.elementAt(i);
                if (currentComp.getId().equals(component.getId())) {
                    componentList.setSelectedIndex(i);
                }
            }
        } else {
            // With no saved component, the first row is picked if one exists. An empty writer
            // leaves no selection and txtBackup empty.
            if (componentList.getModel().getSize() > 0) {
                componentList.setSelectedIndex(0);
            }
        }
    }

    /* This method is used to fetch the default directory of the XML snapshot file */
    private void getXMLFiles() {
        // Errors from the provider call are only logged, and sDir then keeps its previous value.
        // Only the XMLDirectory property of the response is read.
        OperationResponse response = null;

	/* Get the VSS provider service */
        VmVSSProvService service = null;
        service = VmObjectFactory.getVSSProvServiceObject(mObject);
        VmMiscXMLFilesGet mxfg = null;

	/* Get XML file information */
        try {
            mxfg = new VmMiscXMLFilesGet(service);
            mxfg.setWriterName(writer.getName());
            response = mxfg.doOperation();
        } catch (XError xe) {
            Bug.log("exp " + xe);
        }

	/* Update the XML directory */
        if (response != null) {
            PropertySet propertySet = new PropertySet();
            propertySet = response.getPropertySet();
            Property n = propertySet.getProperty("XMLDirectory");
            if (n != null) {
                sDir = n.getValue().toString();
                Bug.log("++++ n = "+ sDir);
            }
        }
    }

    /* Method to generate the XML file name from the snapshot set, component and date/time */
    private String generateName() {
        // Builds snapshotSet.component.YYYYMMDD.HHMMSS from the current local time. Calendar.MONTH
        // counts from zero, hence the +1, and single-digit fields get a leading zero, so month 3
        // becomes "03" and hour 7 becomes "07". The year is not padded.
        String name = "";
 
        Calendar cal = Calendar.getInstance();
        String year = Integer.toString(cal.get(Calendar.YEAR));
        String month = Integer.toString(cal.get(Calendar.MONTH)+1);
        String date = Integer.toString(cal.get(Calendar.DATE));
        String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toString(cal.get(Calendar.MINUTE));
        String second = Integer.toString(cal.get(Calendar.SECOND));
 
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (date.length() == 1) {
            date = "0" + date;
        }
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        // The component is joined through its string form, so the name depends on how VmComponent
        // renders itself.
        name = snapshotSet.concat("." + component + "." + year + month + date +
               "." + hour + minute + second);
        return name;
   }

}
