/*
 * Defines the second page of the SQL snapshot scheduler wizard. The page lists the components of
 * the wizard's instance and proposes a backup XML file name for the selected one. It also takes a
 * directory and a full-or-copy backup type. buildUI builds the controls once, asks the VSS
 * provider service for a default XML directory, and preselects a component, which fills the file
 * name through the list listener. On Next, checkValidations checks the component's volumes, the
 * file name and the directory, and asks the service which XML files already exist there. Only then
 * does actOnNext hand the choices to the wizard and build page 3.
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
import vrts.vxvm.ce.gui.voltasks.VSSSnapErrorDialog;
import vrts.vxvm.ce.gui.widgets.ImageList;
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
 * Acts as its own listener: radio button clicks change the info text, and list selection changes
 * rename the backup file.
 */
public class VSSSqlSnapshotSchedulerPage2 extends DefaultWizardPage
    implements ActionListener, ListSelectionListener {
    
    //------------------------------------------------------------------------
    // Declare the class-wide fields for the page.
    //------------------------------------------------------------------------
    private static final long serialVersionUID = 1L;
    /**
     * actOnNext returns this id when validation fails, which keeps the wizard on this page.
     */
    public static final String PAGE_ID = "VSSSqlSnapshotSchedulerPage2";
    private VSSSqlSnapshotSchedulerWizard mParentHandle;
    /**
     * Only used to look up the VSS provider service for the directory and XML file queries.
     */
    private IData mObject;
    /**
     * Captured from the wizard at construction; its name is shown on the page and sent to the
     * service in validateDirectory.
     */
    private VmWriter writer;
    /**
     * Source of the components listed by updateComponentList.
     */
    private VmInstance instance;
    /**
     * The current component. Set from the wizard, then replaced on each list selection and again
     * in actOnNext. generateName reads it, and updateComponentList uses it for the preselection.
     */
    private VmComponent component;
    /**
     * Built on the first buildUI call and returned on later calls, so the controls and listeners
     * are set up only once.
     */
    private VPanel uiPane;
    private VLabel lblWriter =
        new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_WRITER_NAME"));
    private VLabel lblListTitle =
        new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_LIST_TITLE"),
                   2);
    /**
     * Sorted and single-selection (set in buildUI); its selected objects are cast to VmComponent
     * throughout the page.
     */
    private ImageList componentList  = new ImageList(true);
    private VLabel lblDir =
        new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DIR"));
    private VLabel lblBackup =
        new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_BACKUP"));
    private VoTextField txtDir = new VoTextField(60);
    private VoTextField txtBackup = new VoTextField(40);
    private VLabel lblType =
        new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_TYPE"));
    private VoRadioButton rbtnFull =
        new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_FULL"));
    private VoRadioButton rbtnCopy =
        new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_COPY"), true);
    private ButtonGroup rbGroup = new ButtonGroup();
    /**
     * Shows the copy info message after buildUI; actionPerformed swaps it when a backup type
     * button is clicked.
     */
    private VInfoArea infoArea = new VInfoArea("");
    /**
     * Holds the default directory that getXMLFiles reads from the service. actOnNext later
     * overwrites it with the trimmed directory text, which always ends in a backslash.
     */
    private String sDir;
    /**
     * First part of every generated backup file name.
     */
    private String snapshotSet = 
        VxVmCommon.resource.getText("VSSSnapshotWizard_SNAPSHOTSET");
    /**
     * Names of the XML files the service reported for the last directory checked. Each name is
     * stored as a string and compared against the derived file name.
     */
    private Vector vXMLFiles;
    
    /**
     * Constructor
     * @param parentHandle The handle of the wizard to which this page
     * belongs.
     * @param mPageName The page name.
     * @param mPageTitle The page title.
     * @param object Our parents IData object.
     */
    public VSSSqlSnapshotSchedulerPage2(
        VSSSqlSnapshotSchedulerWizard parentHandle,
        String mPageName,
        String mPageTitle,
        IData object
    ) {
        super(parentHandle, mPageName, mPageTitle);
        
        // Set the skip and finish button flags.
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        
        // Set the page's images.
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        
        // Save the object and the parent handle for later use.
        mObject = object;
        mParentHandle = parentHandle;
        
        // Save the objects for later use
        this.writer = mParentHandle.getWriter();
        this.instance = mParentHandle.getInstance();
        this.component = mParentHandle.getSelectedComponent();
        
        // initialize the title and description
        setTitle(VxVmCommon.resource.getText(
            "VSSSqlSnapshotSchedulerWizard_TITLE2"));
        this.setDescription(VxVmCommon.resource.getText(
            "VSSSqlSnapshotSchedulerWizard_DESCRIPTION2"));
        this.setPreferredSize(new Dimension(200, 114));
    }
    
    // buildUI
    // ------------------------------------------------------------------
    public final VPanel buildUI() {
        
        // Repeat calls return the cached panel, so listeners are not added twice and the service
        // is not queried again.
        if (this.uiPane != null) return uiPane;
        
        this.uiPane = new VPanel();
        this.uiPane.setLayout(new BorderLayout());
        
        // create the container for the list of components
        VContentPanel contentPane = new VContentPanel();
        // set up the gridbag contraints for layout of list of writers
        GridBagConstraints c = new GridBagConstraints();
        int x = 0;
        int y = 0;
        // place the writer name on the existing panel
        
        VLabel name = new VLabel(this.writer.getName());
        // Row 0 holds the writer caption and name.
        contentPane.placeComponentCaption(this.lblWriter, name, x, y, 1, 1);
        name.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
                "VSSSqlSnapshotSchedulerWizard_WRITER_NAME"));
        
        // add some blank space between writer and components
        ++y;
        
        // Row 1 is skipped, so the list title starts on row 2 and leaves a blank row under the
        // writer.
        ++y;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.insets = VGuiGlobals.insets_10_0_0_0;
        contentPane.add(this.lblListTitle, c);
        
        // add list of components
        this.componentList.setSortEnabled(true);
        this.componentList.setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        this.componentList.setBorder(new EmptyBorder(0, 4, 0, 0));
        // The listener is registered before updateComponentList runs. The initial preselection
        // therefore fires valueChanged, which fills txtBackup with a generated name.
        this.componentList.addListSelectionListener(this);
        updateComponentList();
        VScrollPane sp = new VScrollPane(this.componentList);
        this.lblListTitle.setLabelFor(this.componentList);
        this.lblListTitle.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText(
                "VSSSqlSnapshotSchedulerWizard_LIST_TITLE"));
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic(
                "VSSSqlSnapshotSchedulerWizard_LIST_TITLE"), lblListTitle);
        
        // add components list to the bottom panel
        ++y;
        c.gridx = x;
        c.gridy = y;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 2;
        c.insets = VGuiGlobals.emptyInsets;
        contentPane.add(sp, c);
        
        // put blank spaces at the bottom
        ++y;
        contentPane.placeSeparator(8, 2);
        
        //add the panel with the detailsPanel inside to expand with each other
        VContentPanel detailsPanel = new VContentPanel();
        
        VContentPanel dirBackPanel = new VContentPanel();
        // getXMLFiles must run before txtDir is filled, since it is what sets sDir from the
        // service's XMLDirectory property.
        getXMLFiles();
        txtDir.setText(sDir);
        txtDir.setEditable(true);
        dirBackPanel.placeCaption(lblDir, txtDir, 0, 0);
        // The backup caption goes on row 2 of this panel, leaving row 1 empty between the two
        // fields.
        dirBackPanel.placeCaption(lblBackup, txtBackup, 0, 2);
        detailsPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets, 0, 0);
        detailsPanel.add(dirBackPanel);
        
        detailsPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            VGuiGlobals.insets_10_0_0_0, 0, 0);
        detailsPanel.add(lblType);
        
        VContentPanel radioBtnPanel = new VContentPanel();
        
        radioBtnPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets, 0, 0);
        radioBtnPanel.add(rbtnFull);
        
        radioBtnPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets, 0, 0);
        radioBtnPanel.add(rbtnCopy);
        
        radioBtnPanel.setConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            VGuiGlobals.insets_0_10_0_0, 0, 0);
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSSqlSnapshotSchedulerWizard_FULL"), rbtnFull);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
            "VSSSqlSnapshotSchedulerWizard_COPY"), rbtnCopy);
        
        // Grouping makes the two buttons mutually exclusive, which actOnNext relies on when it
        // maps the selection to one backup type.
        rbGroup.add(rbtnFull);
        rbGroup.add(rbtnCopy);
        rbtnFull.addActionListener(this);
        rbtnCopy.addActionListener(this);
        
        detailsPanel.setConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets, 0, 0);
        detailsPanel.add(radioBtnPanel);
        
        ++y;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.insets = VGuiGlobals.insets_10_0_0_0;
        contentPane.add(detailsPanel, c);

        // The first message describes copy backup, to go with the copy button that starts out
        // chosen.
        this.infoArea.setInfoMessage(
            VxVmCommon.resource.getText(
            "VSSSqlSnapshotSchedulerWizard_COPY_INFO"));
        
        this.uiPane.add(contentPane, BorderLayout.CENTER);
        this.uiPane.add(this.infoArea,BorderLayout.SOUTH);
        return this.uiPane;
    }
    
    // actionPerformed
    // ------------------------------------------------------------------
    
    public final void actionPerformed(ActionEvent e){
        // If the clicked button is not selected, the empty default is passed on and the info area
        // is cleared.
        String sMsg = "";
        if(e.getSource().equals(this.rbtnFull))
        {
            if(this.rbtnFull.isSelected())
                sMsg = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_FULL_INFO");
            updateView(sMsg);
        }
        
        if(e.getSource().equals(this.rbtnCopy))
        {
            if(this.rbtnCopy.isSelected())
                sMsg = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_COPY_INFO");
            updateView(sMsg);
        }
    }
    
    // valueChanged
    // ------------------------------------------------------------------
    /**
     * The ListSelectionListeners implementation.
     * @param e The ListSelectionEvent that was fired.
     */
    public final void valueChanged(ListSelectionEvent e) {
    	if (e.getSource().equals(this.componentList)) {
    		// Empty selections are ignored, so clearing the list keeps the previous component and
    		// file name. Otherwise the first selected object becomes the component and a fresh
    		// time-stamped name replaces whatever the user typed.
    		Vector vSel = this.componentList.getSelectedObjects();
    		if (vSel == null || vSel.size() == 0)
    			return;
    		this.component = 
    			(VmComponent)vSel.elementAt(0);
    		String fileName = generateName();
    		txtBackup.setText(fileName);
    		
    	}
    }
    
    private void updateView(String s)
    {
        this.infoArea.setInfoMessage(s);
    }
    
    /**
     * Checks to see if the volume can be snapshotted
     *
     * @return 0 if the volume can be snapshotted, otherwise a code
     * for the reason it cannot
     */
    private int canSnapShotVolume(VmVolume vol)
    {
        // The checks run in order and the first match wins. For example, a basic volume returns 4
        // even if it is also read-only, and a stopped volume returns 1 before its snapshot state
        // is checked. Codes: 0 means fine, 1 is a general error, 2 means no snapshot or not
        // snap-ready, 3 means formatting, 4 means basic, 5 means read-only.
        int   ret = 0;
        if(vol.isBasicVolume())
            ret = 4;
        else if(vol.isPrivateVolume())
            ret = 1;
        else if(vol.isStopped())
            ret = 1;
        else if(vol.isMissing() || vol.isUnusable())
            ret = 1;
        else if (vol.getType() == 6)
            ret = 1;
        else if (!vol.getHassnap())
            ret = 2;
        else if (!vol.isSnapReady())
            ret = 2;
        else if (vol.isFormatting())
            ret = 3;
        else if (vol.isReadOnly())
            ret = 5;
        return ret;
    }
    
    /**
     * Keeps the first volume of each name in input order and compares names with equals. For
     * example, volumes named A, B, A, C give A, B, C. A null or empty input gives an empty vector,
     * and any element must be a VmVolume or the cast fails.
     */
    private Vector removeDuplicates(Vector vol) {
	    Vector retList = new Vector();
	    int fp = 0;
	    int cp = 0;
	    if ( vol != null && vol.size() > 0 ) {
	    	retList.add(vol.elementAt(0));
	    	for ( fp = 1 ; fp < vol.size() ;fp++) {
	    		VmVolume vFol = (VmVolume) vol.elementAt(fp);
	    		for ( cp = 0 ; cp < fp ; cp++) {
	    			VmVolume vFol1 = (VmVolume) vol.elementAt(cp);
	    			if (vFol.getName().equals(vFol1.getName())) {
	    				break;
	    			}
	    		}
	    		// The inner loop only reaches fp when no earlier element has the same name; a
	    		// break leaves cp below fp.
	    		if (fp == cp) {
	    			retList.add(vol.elementAt(fp));
	    		}
	    	}
	    }
	    return retList;
    }
    
    
    /**
     * Validates the selected component and the XML file settings.
     *
     * @return boolean flags a success or further action.
     */
    private boolean checkValidations() {
        // Check to see that there is at least one selected component
        // in the list
        Vector vSelectedComps = this.componentList.getSelectedObjects();
        // Runs the checks in a fixed order and stops at the first failure, showing one warning or
        // error dialog for it. The order is: component selected, disk group versions, volume
        // states, file name, directory, then whether the file already exists. It returns true only
        // when every check passes.
        if ((vSelectedComps != null) && (vSelectedComps.size() != 0)) {
            // store snapshotable volumes under this component
            Vector vSnapableVols =
                removeDuplicates(((VmComponent)vSelectedComps.elementAt(0)).getVolumes());
            Vector vSnapError = new Vector();
            Vector vBasicVols = new Vector();
            Vector vGeneralError = new Vector();
            Vector vReadOnly = new Vector();
            for(int vCnt = 0; vCnt < vSnapableVols.size(); vCnt++){
                VmVolume vol = (VmVolume)vSnapableVols.elementAt(vCnt);
                VmDiskGroup dg = vol.getDiskGroup();
                // The first volume whose disk group is neither basic nor at version 40 or above
                // ends validation at once, before any volume state is collected.
                if(dg.isBasicDiskGroup() || (dg.getVersion() >= 40)) {
		} else {
		    final String message = VxVmCommon.resource.getText(
			"VSSSqlSnapshotSchedulerWizard_DG_VERSION_ERROR");
		    VOptionPane.showMessageDialog(this,
			VxVmCommon.resource.getUMIMessage(
			"VSSSqlSnapshotSchedulerWizard_DG_VERSION_ERROR",
			message, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		    return false;
		}
                // Codes 4, 1 and 2 each feed a list that is reported below in that priority. A
                // formatting volume (code 3) does not stop validation here.
                if(canSnapShotVolume(vol) == 4)
                    vBasicVols.add(vol);
                if(canSnapShotVolume(vol) == 1)
                    vGeneralError.add(vol.getName());
                if(canSnapShotVolume(vol) == 2)
                    vSnapError.add(vol);
                if(canSnapShotVolume(vol) == 5)
                    vReadOnly.add(vol);
            }
            
            // if basic volumes exist
            if (vBasicVols.size() > 0) {
                final String message1 = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_BASIC_ERROR");
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(
                    "VSSSqlSnapshotSchedulerWizard_BASIC_ERROR",
                    message1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // if volumes that cannot be snapshotted exist
            if(vGeneralError.size() > 0) {
                final String message1 = VxVmCommon.resource.getText(
                "VSSSqlSnapshotSchedulerWizard_GENERAL_ERROR");
                VOptionPane.showMessageDialog(this,
                VxVmCommon.resource.getUMIMessage(
                "VSSSqlSnapshotSchedulerWizard_GENERAL_ERROR",
                message1, VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // Snapshot errors get a dedicated dialog that receives the failing volumes themselves,
            // not a single message.
            if(vSnapError.size() > 0) {
                VBaseFrame mf = (VBaseFrame)Environment.getParentFrame();
                VSSSnapErrorDialog snapErrDlg = new VSSSnapErrorDialog(mf,vSnapError);
                snapErrDlg.setVisible(true);
                return false;
            }
            
            //Checks related to the XML file
            int nIndex = txtBackup.getText().trim().indexOf(".xml");
            String file = "";
            String sFile;
            // ".xml" is kept only when its first occurrence ends the trimmed text; otherwise it is
            // appended. For example, "db1" becomes "db1.xml", "db1.xml" stays as it is, and
            // "db1.XML" becomes "db1.XML.xml" because the match is case-sensitive. actOnNext
            // repeats this rule, so the two must stay in sync.
            if( (nIndex != -1) && (nIndex == (txtBackup.getText().trim().length()-4)))
                sFile = txtBackup.getText().trim();
            else
                sFile = txtBackup.getText().trim() + ".xml";
            // Tested on the field, since sFile already carries ".xml".
            if(txtBackup.getText().trim().length() == 0)
            {
                final String message1 = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_XMLFILE_ERROR");
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(
                    "VSSSqlSnapshotSchedulerWizard_XMLFILE_ERROR",
                    message1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(!checkFilename(sFile))
            {
                final String message1 = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_INVALID_FILENAME_ERROR");
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(
                    "VSSSqlSnapshotSchedulerWizard_INVALID_FILENAME_ERROR",
                    message1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // This local sDir shadows the field, so validation never changes the directory the
            // page stores.
            String sDir = txtDir.getText().trim();
            if(sDir.length() == 0)
            {
                final String message1 = VxVmCommon.resource.getText(
                    "VSSSqlSnapshotSchedulerWizard_XML_DIRECTORY_ERROR");
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(
                    "VSSSqlSnapshotSchedulerWizard_XML_DIRECTORY_ERROR",
                    message1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // The directory is made to end in a backslash before the service query, matching the
            // form actOnNext hands to the wizard.
            if(!sDir.endsWith("\\"))
                sDir = sDir.concat("\\");
            
            // Besides checking the directory, this call refreshes vXMLFiles, which the duplicate
            // check below depends on.
            if(!validateDirectory(sDir))
                return false;
                
            // The comparison is exact and case-sensitive against the names returned by the
            // service. vXMLFiles stays null until a directory lookup returns an "XMLFilez"
            // property; while it is null there is nothing to compare against.
            if(this.vXMLFiles != null && this.vXMLFiles.contains(sFile))
            {
                final String message1 = VxVmCommon.resource.getText(
                    "SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(
                    "SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR",
                    message1, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } else {
            // vSelectedComps is null or is empty, so prompt user
            final String message1 = VxVmCommon.resource.getText(
            "VSSSqlSnapshotSchedulerWizard_COMPONENT_ERROR");
            // Reached when nothing is selected in the list, including when the instance has no
            // components.
            VOptionPane.showMessageDialog(this,
            VxVmCommon.resource.getUMIMessage(
            "VSSSqlSnapshotSchedulerWizard_COMPONENT_ERROR",
            message1, VLocalizedResource.WARNING),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
                JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks the full derived name, extension included. Any of \ / : * ? > < | rejects it; for
     * example, "db:1.xml" fails because of the colon. An empty name would pass here, which is why
     * checkValidations tests the text field for emptiness first.
     */
    private boolean checkFilename(String filename)
    {
        boolean bReturn = true;
        if(filename.indexOf("\\") != -1)
            bReturn = false;
        if(filename.indexOf("/") != -1)
            bReturn = false;
        if(filename.indexOf(":") != -1)
            bReturn = false;
        if(filename.indexOf("*") != -1)
            bReturn = false;
        if(filename.indexOf("?") != -1)
            bReturn = false;
        if(filename.indexOf(">") != -1)
            bReturn = false;
        if(filename.indexOf("<") != -1)
            bReturn = false;
        if(filename.indexOf("|") != -1)
            bReturn = false;
        
        return bReturn;
    }
    
    /**
     * Sends the writer name and directory to the VSS provider service and records the XML files it
     * reports. It returns false only if the operation throws XError, and true otherwise, including
     * when the response is null.
     */
    private boolean validateDirectory(String sDir)
    {
        OperationResponse operationResponse = null;
        Object lock = null;
        Property prop;
        // get the VSS Provider Service from the mObject
        VmVSSProvService vService =
            VmObjectFactory.getVSSProvServiceObject(mObject);
        
        try {
            VmMiscXMLFilesGet levelOneOperation =
                new VmMiscXMLFilesGet(vService);
            // The operation is pinned to this interface identifier, unlike getXMLFiles, which sets
            // none.
            levelOneOperation.setInterface(
                "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            levelOneOperation.setWriterName(this.writer.getName());
            levelOneOperation.setDirectory(sDir);
            operationResponse = levelOneOperation.doOperation();
            
        } catch(XError err) {
            // No dialog is shown on this path; checkValidations returns false right after this
            // call.
            return false;
	}
        
        if( operationResponse != null) {
            PropertySet outPropertySet = new PropertySet();
            outPropertySet = operationResponse.getPropertySet();
            // When the property is missing, the list from an earlier lookup is kept unchanged.
            prop = outPropertySet.getProperty("XMLFilez");
            if(prop != null)
            {
                this.vXMLFiles = new Vector();
                Vector v = (Vector)prop.getValue();
                for(int i = 0; i < v.size(); i++)
                    this.vXMLFiles.add(v.elementAt(i).toString());
            }
        }
        return true;
    }
    // actOnNext
    // ------------------------------------------------------------------
    /**
     * <DT><B>Description</B><DD>
     * The action to perform on "next".
     *
     * <DT><B>Returns</B><DD>
     * The next page, or this page if the validation fails.
     * </DL>
     *
     * @return The next page.
     */
    public final String actOnNext() {
        
        // On failure the page stays put. On success, checkValidations has proved that a component
        // is selected, so the elementAt(0) below cannot fail on an empty selection.
        if(!checkValidations()){
            return VSSSqlSnapshotSchedulerPage2.PAGE_ID;
        }
        
        // set the component
        component =
            (VmComponent)this.componentList.getSelectedObjects().elementAt(0);
        // The wizard's selected component is replaced with the one chosen here.
        mParentHandle.setSelectedComponent(component);
        
	// set the backup type by checking the list of radio buttons
	if(rbtnCopy.isSelected())
	    mParentHandle.setBackupType(2);
	// The buttons share rbGroup, so at most one of these calls runs: copy is stored as 2 above and
	// full as 1 here.
	if(rbtnFull.isSelected())
	    mParentHandle.setBackupType(1);
	
	// Same name derivation as in checkValidations, so the name handed to the wizard is the one
	// that was validated.
	int nIndex = txtBackup.getText().trim().indexOf(".xml");
        String file = "";
        String sFile;
        if( (nIndex != -1) && (nIndex == (txtBackup.getText().trim().length()-4)))
            sFile = txtBackup.getText().trim();
        else
            sFile = txtBackup.getText().trim() + ".xml";
	Bug.log("+++ sFile = " + sFile);
	mParentHandle.setXMLfilename(sFile);
        this.sDir = txtDir.getText().trim();
        // The stored directory always ends in a backslash, so a file name can be appended
        // directly.
        if(!sDir.endsWith("\\"))
            sDir = sDir.concat("\\");
        mParentHandle.setXMLDirectory(sDir);
        WaitCursorUtility.showWaitCursor(this);
        // Page 3 is rebuilt only after the component, backup type, file name and directory have
        // been handed to the wizard, and the wait cursor covers that build.
        mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }
    
    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard", mParentHandle);
    }
    
    /**
     * Reloads the list from the instance, then chooses a selection. With a known component it
     * matches by id. Without one it takes the first row, unless the list is empty. Each
     * setSelectedIndex fires valueChanged, so the backup file name is regenerated.
     */
    public final void updateComponentList() {
        Vector vComponentList = new Vector();
        vComponentList = instance.getComponents();
        this.componentList.updateList(vComponentList);
        
        // Preselect the component supplied by the wizard by comparing it
        // with the elements of the list
        if (this.component != null){
            for(int i=0; i < vComponentList.size(); i++){
                // The loop does not stop at the first hit, so if several ids match, the last one
                // stays selected. With no match, nothing is selected and txtBackup keeps its
                // previous text.
                if(((VmComponent)vComponentList.elementAt(i)).getId().equals(this.component.getId()))
                    this.componentList.setSelectedIndex(i);
            }
        } else {
            // select the first element of the vector
            if (this.componentList.getModel().getSize() > 0) {
                this.componentList.setSelectedIndex(0);
            }
        }
    }
    
    //-----------------------------------------------------------------------------
    // Code to get the XML Directory location and to get the list of XML files.
    //-----------------------------------------------------------------------------
    public final void getXMLFiles()
    {
        // Asks the VSS provider service for the writer's XML information without naming a
        // directory, and takes the default directory from the XMLDirectory property. If the
        // operation throws XError or the property is absent, sDir keeps its previous value, which
        // is null on the first buildUI call.
        OperationResponse operationResponse = null;
        Property prop;
        // get the VSS Provider Service from the mObject
        VmVSSProvService vService =
            VmObjectFactory.getVSSProvServiceObject(mObject);
        
        try {
            VmMiscXMLFilesGet levelOneOperation =
                new VmMiscXMLFilesGet(vService);
            levelOneOperation.setWriterName(this.mParentHandle.getWriter().getName());
            Bug.rmitchell(this, "Operation = " + levelOneOperation + "  "
             + levelOneOperation.getInputPropertySet());
            operationResponse = levelOneOperation.doOperation();
            Bug.rmitchell(this, "operation response = " + operationResponse);
        } catch(XError ex) {
            Bug.rmitchell(this, "Exception caught, ex = " + ex);
            Bug.log("exp " + ex);
        }
        if( operationResponse != null)
        {
            PropertySet outPropertySet = new PropertySet();
            outPropertySet = operationResponse.getPropertySet();
            prop = outPropertySet.getProperty("XMLDirectory");
            if(prop != null)
            {
                // Only the value's string form is kept; buildUI copies it into the directory
                // field.
                this.sDir = prop.getValue().toString();
                Bug.log("++++ n = " + this.sDir);
            }
        }
        
    }
    //
    // Generate name of XML file
    //
    private String generateName() {
    	// Builds a time-stamped name from the current local clock. The component is joined in
    	// through its string form, so it must be set first; valueChanged does that before calling
    	// here.
    	String sDate = "";
        		
    	Calendar c = Calendar.getInstance();
        String sYear   = Integer.toString(c.get(Calendar.YEAR));
        String sMonth  = Integer.toString(c.get(Calendar.MONTH)+1); // Jan. = 0
        String sDay    = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        String sHour   = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
        String sMinute = Integer.toString(c.get(Calendar.MINUTE));
        String sSecond = Integer.toString(c.get(Calendar.SECOND));
        
        // Months come from Calendar as 0 to 11, so the +1 above turns March's index 2 into 3, and
        // padding then makes it "03". The time fields are padded the same way.
        if (sMonth.length() == 1) {
           sMonth = "0" + sMonth; // add a leading zero if needed
        }
        if (sDay.length() == 1) {
           sDay = "0" + sDay; // add a leading zero if needed
        }
        if (sHour.length() == 1) {
           sHour = "0" + sHour; // add a leading zero if needed
        }
        if (sMinute.length() == 1) {
           sMinute = "0" + sMinute; // add a leading zero if needed
        }
        if (sSecond.length() == 1) {
           sSecond = "0" + sSecond; // add a leading zero if needed
        }
        // For example, a time of 9:05:07 gives the time part "090507" after the dot, following an
        // eight-digit year, month and day part.
        sDate = sYear + sMonth + sDay + "." + sHour + sMinute + sSecond;
    	
    	// <snapshot set>.<component>.<yyyyMMdd>.<HHmmss>
    	return snapshotSet + "." + this.component + "." + sDate;
    }
}
