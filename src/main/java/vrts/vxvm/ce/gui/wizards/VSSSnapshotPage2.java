/*
 * A wizard page that lets the user pick one component of the writer chosen earlier, name an XML
 * file and directory, and choose a full or copy backup with an optional ESEUTIL setting. buildUI
 * lays the widgets out once: getXMLFiles asks the backend for a default directory, and
 * updateComponentList fills and preselects the list. Selection changes regenerate a timestamped
 * file name through generateName, and button events go through actionPerformed and updateView to
 * keep the checkbox and info text consistent. actOnNext runs checkValidations, stays on this page
 * on failure, and otherwise copies every choice into the parent wizard and builds page3 before
 * advancing.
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
import vrts.vxvm.ce.gui.voltasks.VSSSnapErrorDialog;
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

public class VSSSnapshotPage2
    extends DefaultWizardPage 
    implements ActionListener, ListSelectionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Returned by actOnNext when validation fails, which keeps the wizard on this page instead of
     * moving to m_nextPage.
     */
    public static final String PAGE_ID      =  "VSSSnapshotPage2";
    
    /**
     * Parent wizard: it supplies the writer and any previously selected component, receives every
     * choice in actOnNext, and owns page3, which is built from those choices.
     */
    private VSSSnapshotWizard mParentHandle;
    /**
     * Passed to VmObjectFactory to obtain the provider service that both backend XML calls run
     * against.
     */
    private IData             mObject;
    
    /**
     * Taken once in the constructor, so buildUI, the backend calls and updateComponentList all
     * work on the same writer; it must be non-null because buildUI calls getName on it.
     */
    private VmWriter       writer;
    /**
     * Starts as the wizard's selected component and is replaced on each list selection;
     * updateComponentList uses it to restore the selection, and generateName embeds it in the file
     * name.
     */
    private VmComponent    component;
    

   // Main panel
    private VPanel          uiPane       = null;
    
    // Displays writer selected
    private VLabel          lblWriter    = new VLabel(VxVmCommon.resource.getText("VSSSnapshotWizard_WRITER_NAME"));
    
    // Displays list title
    private VLabel          lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSSnapshotWizard_LIST_TITLE"), 
                                                                  SwingConstants.LEFT);
    
    // Component List
    private ImageList       componentList = new ImageList(true);
    
    //XML location
    private VLabel          lblDir       = new VLabel(VxVmCommon.resource.getText("VSSSnapshotWizard_DIR"));
    private VLabel          lblBackup    = new VLabel(VxVmCommon.resource.getText("VSSSnapshotWizard_BACKUP"));
    /**
     * Holds the XML directory; it is filled from sDir in buildUI and stays editable so the user
     * can override the backend default.
     */
    private VoTextField     txtDir       = new VoTextField(60);
    /**
     * Holds the XML file name; valueChanged overwrites it with a generated name on every selection
     * change, so typed text is lost when the selection changes.
     */
    private VoTextField     txtBackup    = new VoTextField(40);
    
    //Backup type
    private VLabel          lblType      = new VLabel(VxVmCommon.resource.getText("VSSSnapshotWizard_TYPE"));
    private VoRadioButton   rbtnFull     = new VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotWizard_FULL"));
    /**
     * Copy is constructed selected, so it is the default; this matches the COPY_INFO text buildUI
     * shows and the checkbox starting enabled.
     */
    private VoRadioButton   rbtnCopy     = new VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotWizard_COPY"),true);
    /**
     * Makes the two radio buttons mutually exclusive once buildUI adds them, so actOnNext sees
     * exactly one backup type selected.
     */
    private ButtonGroup     rbGroup      = new ButtonGroup();
    //ESEUTIL type
    private VoCheckBox eseutilChk = new VoCheckBox(VxVmCommon.resource.getText("VSSSnapshotWizard_ESEUtil"));

    
    //Information Area
    private VInfoArea       infoArea      = new VInfoArea("");
    
    /**
     * Set by getXMLFiles from the backend's XMLDirectory property; it stays null if that call
     * fails or lacks the property, and actOnNext later rewrites it from the text field.
     */
    private String sDir;
    /**
     * Localized prefix that generateName puts in front of every generated file name.
     */
    private String snapshotSet = VxVmCommon.resource.getText("VSSSnapshotWizard_SNAPSHOTSET");
    
    public VSSSnapshotPage2 (
                             VSSSnapshotWizard dlg,
                             String pageId,
                             String pageTitle,
                             IData obj)
    {
        super(dlg, pageId, pageTitle);
        
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        mObject = obj;
        mParentHandle = dlg;
        // Writer and component are read once here, so later changes on the wizard are not seen by
        // this page until actOnNext writes the component back.
        writer = dlg.getWriter();
        component = mParentHandle.getSelectedComponent();
        
        setTitle(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_DESCRIPTION2"));
        setPreferredSize(new Dimension(200,114));
    }

     /**
      * Builds the panel on the first call only; later calls return the cached panel without
      * refilling the list or repeating the backend directory query.
      */
     public final VPanel buildUI() 
    {
         if ( uiPane != null )
            return uiPane;
         
         uiPane = new VPanel();
         uiPane.setLayout(new BorderLayout());
         VContentPanel dlgPane = new VContentPanel();
         GridBagConstraints gbc =  new GridBagConstraints();
         
         int indent = 0;
         
         int y = 0;
         
         // Shows the writer name as the value beside its caption; the accessible description lets
         // assistive tools announce it with the caption text.
         VLabel lblhidden = new VLabel(writer.getName());
         // display Writer Name
         dlgPane.placeComponentCaption(lblWriter, lblhidden, indent, y, 1, 1);
         lblhidden.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_WRITER_NAME"));

         // y is advanced twice, so row 0 holds the writer name, row 1 stays empty and the list
         // title lands on row 2.
         y++;
         
         // Display List Title
         y++;
         // One constraints object is reused for every add below, so fields set for an earlier row,
         // such as gridx and weightx from the list row, carry over to later rows unless they are
         // reset.
         gbc.gridy       = y;
         gbc.anchor      = GridBagConstraints.WEST;
         gbc.weighty     = 0.0; 
         gbc.gridwidth   = 2;
         gbc.fill        = GridBagConstraints.NONE;
         gbc.insets      = VGuiGlobals.insets_10_0_0_0;
         dlgPane.add(lblListTitle,gbc);

         //Display List of components
         componentList.setSortEnabled(true);
         // Single selection matches checkValidations and actOnNext, which only read the first
         // selected object.
         componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         componentList.setBorder(new EmptyBorder(0,4, 0, 0));
         // The listener is attached before updateComponentList, so the initial selection made
         // there can reach valueChanged and fill txtBackup with a generated name.
         componentList.addListSelectionListener(this);
         updateComponentList();
         
         VScrollPane scrollPane = new VScrollPane(componentList);
         lblListTitle.setLabelFor(componentList);
         lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_LIST_TITLE"));
         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotWizard_LIST_TITLE"),lblListTitle);
         
         
         y++;
         gbc.gridx       = indent;
         gbc.gridy       = y;
         gbc.fill        = GridBagConstraints.BOTH;
         // Only the list row gets weight 1.0 in both directions, so it takes up all extra space
         // when the dialog grows and the other rows keep their preferred size.
         gbc.weightx     = 1.0;
         gbc.weighty     = 1.0;
         gbc.gridwidth   = 2;
         gbc.insets      = VGuiGlobals.emptyInsets;
         dlgPane.add(scrollPane,gbc);
         
         y++;
         // Separator between the list and the directory and backup options.
         dlgPane.placeSeparator(8, 2);
        
         //Display XML Directory + .xml file name
         VContentPanel centerPane = new VContentPanel();

         VContentPanel dirPane    = new VContentPanel();
         // The backend query must run before setText so that sDir holds the default directory; if
         // it failed, sDir is still null here.
         getXMLFiles();
         txtDir.setText(sDir);
         txtDir.setEditable(true);
         // The directory goes in row 0 and the file name in row 2 of the inner panel.
         dirPane.placeCaption(lblDir, txtDir, indent, 0);
         dirPane.placeCaption(lblBackup, txtBackup, indent, 2);

         // centerPane stacks three rows: directory and file fields in row 0, the type label in row
         // 1 and the button panel in row 2.
         centerPane.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                 GridBagConstraints.WEST,
                 GridBagConstraints.NONE,
                 VGuiGlobals.emptyInsets,0,0);
         centerPane.add(dirPane);
         
         //Display Backup type components   
         centerPane.setConstraints(0,1, 1,1, 0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,VGuiGlobals.insets_10_0_0_0, 0,0);
         centerPane.add(lblType);
 
         VContentPanel bkPane = new VContentPanel();
         bkPane.setConstraints(0,0, 1,1, 0.0,0.0,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,VGuiGlobals.emptyInsets, 0,0);
         bkPane.add(rbtnFull);
         bkPane.setConstraints(0,1, 1,1, 0.0,0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,VGuiGlobals.emptyInsets, 0,0);
         bkPane.add(rbtnCopy);
         // The left inset of 10 indents the ESEUTIL checkbox under the radio buttons to show that
         // it belongs to the copy option.
         bkPane.setConstraints(0,2, 1,1, 0.0,0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,VGuiGlobals.insets_0_10_0_0, 0,0);
         bkPane.add(eseutilChk);
         // Enabled at start because copy is the default; updateView disables it whenever full is
         // chosen.
         eseutilChk.setEnabled(true);

         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotWizard_FULL"),rbtnFull);
         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotWizard_COPY"),rbtnCopy);
         rbGroup.add(rbtnFull);
         rbGroup.add(rbtnCopy);

         // All three controls share actionPerformed, which tells them apart by event source.
         rbtnFull.addActionListener(this);
         rbtnCopy.addActionListener(this);
         eseutilChk.addActionListener(this);
         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapshotWizard_ESEUtil"),eseutilChk);
         centerPane.setConstraints(0,2, 1,1, 0.0,0.0,
                 GridBagConstraints.WEST, GridBagConstraints.NONE,VGuiGlobals.emptyInsets, 0,0);
         centerPane.add(bkPane);
         
         y++;
         gbc.gridy       = y;
         gbc.anchor      = GridBagConstraints.WEST;
         gbc.weighty     = 0.0; 
         gbc.gridwidth   = 2;
         gbc.fill        = GridBagConstraints.NONE;
         gbc.insets      = VGuiGlobals.insets_10_0_0_0;
         dlgPane.add(centerPane,gbc );  
         
         // The initial text matches the default copy selection; later texts come only from
         // updateView.
         infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSSnapshotWizard_COPY_INFO"));

         
         uiPane.add(dlgPane,BorderLayout.CENTER);
         uiPane.add(infoArea,BorderLayout.SOUTH);         
         
         return uiPane;

    }
     
    /**
     * Each branch picks the info text for the control that fired; a radio branch leaves the text
     * empty if its button is not selected, and every branch ends in updateView so the checkbox
     * state is refreshed.
     */
    public final void actionPerformed(ActionEvent e) 
    {        
        String mess = "";
        
        if (e.getSource().equals(rbtnFull))
        {
            if (rbtnFull.isSelected())
            {
                mess = VxVmCommon.resource.getText("VSSSnapshotWizard_FULL_INFO");
            }
            updateView(mess);
        }
        if (e.getSource().equals(rbtnCopy))
        {
            if (rbtnCopy.isSelected())
            {
                mess = VxVmCommon.resource.getText("VSSSnapshotWizard_COPY_INFO");
            }
            updateView(mess);

        }
        // The checkbox can only be used under copy backup, so clearing it goes back to the copy
        // text instead of an empty message.
        if(e.getSource().equals(eseutilChk))
        {
            String _mess = "";
            
            if(eseutilChk.isSelected())
            {
                _mess = VxVmCommon.resource.getText("VSSSnapshotWizard_ESEUtil_INFO");
            }
            else
            {
                _mess = VxVmCommon.resource.getText("VSSSnapshotWizard_COPY_INFO");
            }
            updateView(_mess);
        }
    }

    /**
     * Events with an empty selection are ignored, so clearing the list keeps the last component
     * and file name; otherwise the first selected item becomes the component and a fresh name is
     * generated.
     */
    public final void valueChanged(ListSelectionEvent e) 
    {
        if(e.getSource().equals(componentList) && componentList.getSelectedObjects().size() > 0)
        {
            component =(VmComponent)(componentList.getSelectedObjects().elementAt(0));
            txtBackup.setText(generateName());
        }
    }
     
    /**
     * Under full backup the checkbox is cleared as well as disabled, so actOnNext can never pass
     * ESEUtil true with backup type 1; going back to copy re-enables it but leaves it unchecked.
     */
    private void updateView(String mess)
    {
        if(rbtnFull.isSelected())
        {
            eseutilChk.setSelected(false);
            eseutilChk.setEnabled(false);
        }
        if(rbtnCopy.isSelected())
        {
            eseutilChk.setEnabled(true);
        }
        infoArea.setInfoMessage(mess);
    }
    
    /**
     * 
     *Takes a volume and returns a status of whether it can be backed up.
     *Following are the various return values :
     *
     *0 - Can be snapshot
     *1 - Cann't be snapshot
     *2 - Can be snapshot, but currently in use
     *3 - Can be snapshot, but currently being formatted
     *4 - Basic Volume
     *5 - Volume is currently in use as a ReadOnly link is attached.
     */
    private int canSnapShotVolume(VmVolume vol)
    {
        // The checks run in this order and the first match wins: a basic volume that is also
        // read-only returns 4, and a stopped volume without snapshot support returns 1, not 2.
        if(vol.isBasicVolume())
            return(4);

        // general volume restrictions
        if(vol.isPrivateVolume() ||
           vol.isStopped()       ||
           vol.isMissing()       ||
           vol.isUnusable()      ||
           vol.getType() == 6)
            return(1);

        // supports snapshots??
        if(!vol.getHassnap() || !vol.isSnapReady())
            return(2);

        //volume formatting
        if(vol.isFormatting())
            return(3);
        
        // Read-only is tested after formatting, so a read-only volume that is being formatted
        // returns 3.
        if(vol.isReadOnly())
            return(5);

        return(0);
    }
    
    /**
     * Keeps the first volume for each name and preserves order; null or empty input gives an empty
     * vector. For names A, B, A, C: at i=2 the inner loop matches j=0 and breaks with j != i, so
     * that A is skipped, giving A, B, C.
     */
    private Vector removeDuplicates(Vector vol){
        
        Vector _vVol = new Vector();
        boolean status = false;
        //Base case
        if(null != vol && vol.size() > 0){
            _vVol.add(vol.elementAt(0));
            for(int i =1,j; i<vol.size(); i++) {
                status = false;
                VmVolume _vmVol = (VmVolume)vol.elementAt(i);
                for(j =0; j<i; j++) {
                    VmVolume _volObj = (VmVolume)vol.elementAt(j);
                    if(_vmVol.getName().equals(_volObj.getName())){
                        status = true;
                        break;
                    }
                }
                // The inner loop ends with j equal to i only when no earlier volume had the same
                // name.
                if(i == j ){
                    _vVol.add(vol.elementAt(i));
                }
            }
        }
        return _vVol;
    }
    
    /**
     * Checks run in a fixed order and the first failure shows one warning and returns false: no
     * selection, disk group version, basic volumes, general errors, in-use volumes, file name,
     * then directory.
     */
    private boolean checkValidations(){
        
        //*******  Get Volumes
        Vector vComponent = componentList.getSelectedObjects();
        
        if(vComponent != null && vComponent.size() != 0){
            VmComponent comp = (VmComponent)vComponent.elementAt(0);
            // Duplicates are removed by name first, so a volume listed more than once is checked
            // and reported only once.
            Vector vVol = comp.getVolumes();
            vVol = removeDuplicates(vVol);
            Vector vNotValid = new Vector();    // Contains all invalid Volumes
            Vector vBasic = new Vector();       // Contains all Basic Volumes
            Vector vGeneral = new Vector();     // Contains all Invalid Volumes
            Vector vRdOnly = new Vector();      // Contains all ReadOnly Volumes
            int status = 0;
            String msg = "";
            
            //**** Prepare a list of all volumes 
            for(int i=0; i<vVol.size(); i++)
            {
                VmVolume vol = (VmVolume)vVol.elementAt(i);
                
                // Check if Disk Version > 4.0
                VmDiskGroup dg = vol.getDiskGroup();
                // Any volume on a non-basic disk group whose version is below 40 aborts the whole
                // check at once, before the remaining volumes are examined.
                if( !dg.isBasicDiskGroup() &&
                      dg.getVersion() < 40 ){
                    msg = VxVmCommon.resource.getText("VSSSnapShotWizard_DG_VERSION_ERROR");
                    VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                    VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_DG_VERSION_ERROR",msg, VLocalizedResource.WARNING),
                                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
                    return false;                    
                }
            
                // Status 0 and 3 are collected nowhere, so such volumes never block the snapshot
                // here.
                status = canSnapShotVolume(vol);
            
                if(status == 4)         // Check if basic volume
                    vBasic.add(vol);
            
                if(status == 1)         // General Error
                    vGeneral.add(vol.getName());
            
                if(status == 2)         // in use
                    vNotValid.add(vol); 
                
                if(status == 5 )        //Readonly volume
                    vRdOnly.add(vol);
            }
            
            // Basic volumes are reported before general errors, and general errors before in-use
            // volumes, so the user sees only the highest-priority problem.
            if (vBasic.size() > 0)
            {
                msg = VxVmCommon.resource.getText("VSSSnapShotWizard_BASIC_ERROR");
                VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_BASIC_ERROR",msg, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            if(vGeneral.size() > 0) 
            {
                msg = VxVmCommon.resource.getText("VSSSnapShotWizard_GENERAL_ERROR");
                VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_GENERAL_ERROR", msg, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // In-use volumes are listed one by one in a separate dialog owned by the application's
            // parent frame instead of a single message.
            if(vNotValid.size() > 0){
                VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
                (new VSSSnapErrorDialog(frame, vNotValid)).setVisible(true);
                return false;
            }
            
            //check for xml filename

            msg="";
            String xmlFileName = txtBackup.getText();
            // An empty file name gets its own message; a non-empty one must also pass
            // checkFilename.
            if( xmlFileName.length() == 0)
            {
                msg = VxVmCommon.resource.getText("VSSSnapShotWizard_XMLFILE_ERROR");
                VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_XMLFILE_ERROR", msg, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
 
                return false;
            }
            else if(!checkFilename(xmlFileName))
            {
                msg = VxVmCommon.resource.getText("VSSSnapShotWizard_INVALID_FILENAME_ERROR");
                VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_INVALID_FILENAME_ERROR", msg, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                return false;
            }
                    
            //check for xml directory

            msg="";
            // The directory is trimmed and given a trailing backslash before the backend check,
            // the same form actOnNext later stores in the wizard.
            String xmlDir = txtDir.getText().trim();
            if( xmlDir.length() == 0)
            {
                msg = VxVmCommon.resource.getText("VSSSnapShotWizard_XML_DIRECTORY_ERROR");
                VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                                VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_XML_DIRECTORY_ERROR", msg, VLocalizedResource.WARNING),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.WARNING_MESSAGE);
                
                return false;
            }
            else
            {
                if(!xmlDir.endsWith("\\"))
                {
                    xmlDir = xmlDir.concat("\\");
                }
                if(!validateDirectory(xmlDir))
                {
                    return false;
                }
            }

        }
        else
        {
            // Reached when nothing is selected, for example when the writer has no components.
            String msg = VxVmCommon.resource.getText("VSSSnapShotWizard_COMPONENT_ERROR");
            VOptionPane.showMessageDialog(VSSSnapshotPage2.this,
                            VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_COMPONENT_ERROR", msg, VLocalizedResource.WARNING),
                            VxVmCommon.resource.getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Rejects a name containing any of the characters \ / : * ? > < |, so it cannot carry a path
     * or a drive prefix. For example, "a:b" returns false and "snap.xml" returns true.
     */
    private boolean checkFilename(String xmlFileName)
    {
        if(xmlFileName.indexOf("\\") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf("/") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf(":") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf("*") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf("?") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf(">") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf("<") != -1)
        {
            return false;
        }
        else if(xmlFileName.indexOf("|") != -1)
        {
            return false;
        }
        
        return true;
    }
    
    /***
     * validate directory if exists. Call back-end to validate.
     */
    private boolean validateDirectory( String xmlDir)
    {        
        // The result depends only on whether the backend operation throws: an XError gives false,
        // and any completed call gives true.
        OperationResponse response= null;    
        VmVSSProvService objService= VmObjectFactory.getVSSProvServiceObject(mObject);
        try
        {
            VmMiscXMLFilesGet op = new VmMiscXMLFilesGet(objService);
            // Uses the same interface identifier as getXMLFiles, but also sets the directory so
            // the backend checks that location.
            op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            op.setWriterName(writer.getName());
            op.setDirectory(xmlDir);
            response= op.doOperation();
        }
        catch(XError xre)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Stays on PAGE_ID when validation fails; otherwise it writes the component, backup type,
     * ESEUTIL flag, file name and directory into the wizard, then builds page3 from them.
     */
    public final String actOnNext() {
        
        if ( !checkValidations()){
            return PAGE_ID;
        }
        // checkValidations has just confirmed a non-empty selection, so element 0 exists.
        component = (VmComponent)(componentList.getSelectedObjects().elementAt(0));
        mParentHandle.setSelectedComponent(component);
        
        // Backup type codes: 2 for copy, 1 for full; the button group ensures only one of these
        // branches runs.
        if (rbtnCopy.isSelected())
        {
            mParentHandle.setBackupType(2);
        }
        if (rbtnFull.isSelected())
        {
            mParentHandle.setBackupType(1);
        }
        if (eseutilChk.isSelected())
        {
            mParentHandle.setESEUtil(true);
        }
        else
        {
            mParentHandle.setESEUtil(false);
        }
        
        
        // Appends .xml unless the trimmed name already ends with it. For example, "set1" has no
        // match (-1) and becomes "set1.xml", while "a.xml" has its match at 1 = 5 - 4 and is kept
        // as is.
        int xmlextptr = txtBackup.getText().trim().indexOf(".xml");
        String sFile="";
       
       if(xmlextptr == -1 || xmlextptr != ( txtBackup.getText().trim().length() - 4 ))
       {
           sFile = txtBackup.getText().trim()+".xml";
       }
      
       else sFile = txtBackup.getText().trim();
        
        Bug.log("+++ sFile = "+sFile);
        
      mParentHandle.setXMLfilename(sFile);
      
      // The directory is re-read and normalized here instead of reusing the local value from
      // checkValidations, so the stored value always ends with a backslash.
      sDir = txtDir.getText().trim();
      if(!sDir.endsWith("\\"))
      {
          sDir = sDir.concat("\\");
      }
      mParentHandle.setXMLDirectory(sDir);
        /******* Show Page3 ********/
        /**** Show WaitCursor while the View Page information is generated *****/
       WaitCursorUtility.showWaitCursor(this);
       mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
       WaitCursorUtility.hideWaitCursor(this);
       return m_nextPage;
    }
    
     public final void actOnHelp()  
     {
       VxVmCommon.showDocument("VSSSnapshotWizard", mParentHandle); 
     }
     
    
    
    /**
     * Replaces the list contents with the writer's current components. It reselects the one whose
     * getId matches the held component, or selects the first row if no component is held and the
     * list is non-empty; an empty list ends with no selection.
     */
    public final void updateComponentList()
    {
        //*******  Get Components
        
        Vector vComponent = new Vector();
        vComponent = writer.getComponents();
       
        componentList.updateList(vComponent);
                
        if(component != null)
        {
             for(int i =0;i<vComponent.size(); i++)
             {
                 VmComponent vc = (VmComponent)vComponent.elementAt(i);
                 // The match is by id, not by object identity, because the component objects may
                 // be fetched again from the writer.
                 if(vc.getId().equals(component.getId()))
                 {
                     componentList.setSelectedIndex(i);
                 }
             }
        }
        else if(componentList.getModel().getSize() > 0)
        {
            componentList.setSelectedIndex(0);
        }
   }
    
    /**
     * Asks the backend for the writer's XML information without a directory and copies the
     * XMLDirectory property into sDir; an XError is only logged, so sDir keeps its earlier value.
     */
    private void getXMLFiles()
    {
        OperationResponse response= null;
        VmVSSProvService objService= VmObjectFactory.getVSSProvServiceObject(mObject);
        try
        {
            VmMiscXMLFilesGet op = new VmMiscXMLFilesGet(objService);
            op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            op.setWriterName(writer.getName());
            response= op.doOperation();
        }
        catch(XError xre)
        {
            Bug.log("exp "+xre);
        }
        if(response != null)
        {
            PropertySet pSet = new PropertySet();
            pSet = response.getPropertySet();
            Property prop = pSet.getProperty("XMLDirectory");
            if(prop != null)
            {
                sDir = prop.getValue().toString();
                Bug.log("++++ n = "+sDir);
            }
            prop = pSet.getProperty("XMLFilez");
            if(prop != null)
            {
            }
        }
    }

    //** Returns unique name of the type snapshotset.component.date.time
    private String generateName()
    {
        // Each field is padded to two digits and the year is used as printed. Calendar months
        // start at 0, hence the +1. For example, month 3, day 5, 9:07:03 gives the parts "03",
        // "05" and "090703".
        String yr = "", m="", d="";
        Calendar cal = Calendar.getInstance();
        yr =  Integer.toString(cal.get(Calendar.YEAR));
        m = Integer.toString(cal.get(Calendar.MONTH)+1);
        d = Integer.toString(cal.get(Calendar.DATE));
        String hh = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        String mm = Integer.toString(cal.get(Calendar.MINUTE));
        String ss = Integer.toString(cal.get(Calendar.SECOND));
        
        
        if (m.length()==1 ) m="0"+m;
        if ( d.length()==1 ) d="0"+d;
        if ( hh.length()==1 ) hh="0"+hh;
        if ( mm.length()==1 ) mm="0"+mm;
        if ( ss.length()==1 ) ss="0"+ss;
        
        // The component is put into the name through its string form; it is whichever component
        // was selected last, or the wizard's initial one.
        return snapshotSet+"."+component+"."+yr+m+d+"."+hh+mm+ss;
    }
    
}
