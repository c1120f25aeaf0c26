/*
 * Shows a wizard page where the user picks one component of the writer's instance, names an XML
 * backup file and its directory, and chooses a full or copy backup. The constructor copies the
 * writer, instance and selected component from the parent wizard, so it must run before buildUI.
 * buildUI fills the component list and asks the provider service for a default XML directory;
 * selecting a component regenerates the backup name. On Next, actOnNext checks the chosen
 * component's volumes and the typed values, then stores the choices on the parent and builds the
 * third page's panel. The component and sDir fields are shared state that these steps read and
 * overwrite.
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
 * The page is its own listener for the two backup-type radio buttons and for the component list.
 */
public class VSSSqlSnapshotPage2 extends DefaultWizardPage implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * actOnNext returns this id when validation fails, so the wizard stays on this page.
	 */
	public static final String	PAGE_ID			= "VSSSnapshotPage2";
    private VSSSqlSnapshotWizard mParentHandle;
    private IData			mObject;
    private VmWriter writer;
    private VmInstance instance;
    /**
     * Starts as the parent's selected component; valueChanged replaces it on every list selection,
     * and actOnNext writes it back to the parent.
     */
    private VmComponent component;
    
    private VPanel			uiPane;
    private VLabel labelName = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_WRITER_NAME"));
    private VLabel labelComponent = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_LIST_TITLE"),
    			VLabel.LEFT);
    private ImageList componentList = new ImageList(true);
    private VLabel labelXMLLocation	 =  new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_DIR"));
    private VLabel labelBackup = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_BACKUP"));
    private VoTextField txtXMLbackupDir = new VoTextField(60);
    private VoTextField txtBackupName = new VoTextField(40);
    private VLabel labelBackupType	 =  new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_TYPE"));
    private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_FULL"));
    /**
     * Copy starts selected, which is why buildUI first shows the copy info message.
     */
    private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COPY"), true);
    private ButtonGroup rbGroup = new ButtonGroup();
    private VInfoArea infoArea	= new VInfoArea("");    
    /**
     * Set by getXMLFiles from the service's reply and used to prefill the directory field;
     * actOnNext overwrites it with the typed directory, ending in a backslash.
     */
    private String sDir;
    /**
     * Prefix of every name built by generateName.
     */
    private String snapshotSet	= VxVmCommon.resource.getText
	("VSSSnapshotWizard_SNAPSHOTSET");
    


	public VSSSqlSnapshotPage2( VSSSqlSnapshotWizard parentHandle, String title, String description,
			IData object ) 
	{
		super(parentHandle, title, description);
		
		    setSkipButtonFlags(1);
        setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		mObject = object;
		mParentHandle = parentHandle;
		// Read once here; later changes on the parent are not seen, except the component, which
		// the list selection keeps current.
		writer = mParentHandle.getWriter();
	    instance = mParentHandle.getInstance();
	    component = mParentHandle.getSelectedComponent();
	    
	    setTitle(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_TITLE2"));
	    setDescription(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_DESCRIPTION2"));

        setPreferredSize(new Dimension(200, 114));
    }

	/**
	 * Built lazily and cached, so repeated calls return the same panel and do not re-query the
	 * service.
	 */
	public final VPanel buildUI() 
	{
		if( uiPane != null )
		    return uiPane;

		uiPane = new VPanel();
		uiPane.setLayout( new BorderLayout() ); 
		
		
		VContentPanel cp		= new VContentPanel();
        GridBagConstraints c	= new GridBagConstraints();
        int row = 0, col=0;
        
        // Writer Name
        VLabel lblName	= new VLabel(writer.getName());
        cp.placeComponentCaption( labelName, lblName, row, col, 1, 1 );
        lblName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_WRITER_NAME"));
        row++;      
        // Row is advanced twice, leaving an empty grid row between the writer name and the
        // component caption.
        row++;      
        
        // Component List
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.weighty = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.insets = VGuiGlobals.insets_10_0_0_0;
        cp.add( labelComponent, c );
        
        componentList.setSortEnabled( true );
        componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        componentList.setBorder(new EmptyBorder(0, 4, 0, 0));        
        // The listener is added before the list is filled, so a selection event raised while
        // updateComponentList selects a row reaches valueChanged and seeds the backup name.
        componentList.addListSelectionListener( this );
        updateComponentList();

        VScrollPane sp = new VScrollPane(componentList);  
        labelComponent.setLabelFor(componentList);
        labelComponent.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_LIST_TITLE"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotWizard_LIST_TITLE"), labelComponent);
           
        row++;
        c.gridx = col;
        c.gridy = row;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 2;
        c.insets = VGuiGlobals.emptyInsets;
        cp.add( sp, c );
        
        row++;
        // Places a separator; row is still advanced so the backup panel below lands on a later
        // grid row.
        cp.placeSeparator( 8, 2 );   
        
        VContentPanel cpBackup		= new VContentPanel();
        VContentPanel cpXMLBackup		= new VContentPanel();
        // Must run before setText so sDir holds the directory the service reported; if the call
        // fails, sDir keeps its earlier value (null on first build).
        getXMLFiles();
        txtXMLbackupDir.setText(sDir);
        txtXMLbackupDir.setEditable(true);
        cpXMLBackup.placeCaption(labelXMLLocation, txtXMLbackupDir, 0, 0);
        cpXMLBackup.placeCaption(labelBackup, txtBackupName, 0, 2);
        
        cpBackup.setConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0 );
        cpBackup.add( cpXMLBackup );
        
        cpBackup.setConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.insets_10_0_0_0, 0, 0 );
        cpBackup.add( labelBackupType );
        
        
        VContentPanel cpBackupType = new VContentPanel();
      
        cpBackupType.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cpBackupType.add(rbtnFull);
        cpBackupType.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cpBackupType.add(rbtnCopy);
        cpBackupType.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotWizard_FULL"), rbtnFull);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlSnapshotWizard_COPY"), rbtnCopy);

        rbGroup.add(rbtnFull);
        rbGroup.add(rbtnCopy);
        rbtnFull.addActionListener(this);        
        rbtnCopy.addActionListener(this);        
        
        cpBackup.setConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0 );
        cpBackup.add(cpBackupType);        
        row++;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.weighty = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.insets = VGuiGlobals.insets_10_0_0_0;
        cp.add( cpBackup, c );
       
        // Matches the default copy selection; actionPerformed replaces this text when the user
        // switches type.
        infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COPY_INFO"));
        
	    
        uiPane.add( cp, BorderLayout.CENTER);
        uiPane.add(infoArea, BorderLayout.SOUTH);
        
		return uiPane;
	}   
	
	// action performed on the backup type radio buttons
    public final void actionPerformed( ActionEvent e ) 
    {    	
    	// If an event arrives from a button that is not selected, the empty string is shown
    	// instead.
    	String strEvMsg = "";
    	if (e.getSource().equals(rbtnFull))
    	{
    		if (rbtnFull.isSelected())
    			strEvMsg = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_FULL_INFO");
    		updateView(strEvMsg);
    	}
    	if (e.getSource().equals(rbtnCopy))
    	{
    		if (rbtnCopy.isSelected())
    			strEvMsg = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COPY_INFO");
    		updateView(strEvMsg);
    	}    		
    }
    
    /**
     * Only the first selected element is used, and each new selection overwrites whatever backup
     * name the user has typed.
     */
    public final void valueChanged( ListSelectionEvent e ) {
        Vector sel = componentList.getSelectedObjects();
        if( e.getSource().equals( componentList ) && sel != null && sel.size() > 0 ) 
        {
            component = (VmComponent)sel.elementAt( 0 );
            txtBackupName.setText(generateName());

        }
    }
    
    /**
     * Update the view.
     */
    private void updateView( String strMessage )
    {
    	infoArea.setInfoMessage( strMessage );
    }


    // Result codes: 0 = ok, 1 = not snappable, 2 = not snap ready, 3 = formatting, 4 = basic, 5 = read only
    private int canSnapShotVolume( VmVolume volume ) {
    	// Can't snap a basic volume.
		if( volume.isBasicVolume() )
		    return 4;
		// Can't snap a penultimate volume.
		if( volume.isPrivateVolume() )
		    return 1;
		// Can't snap a stopped volume.
		if( volume.isStopped() )
		    return 1;
		// Can't snap a missing volume.
		if( volume.isMissing() )
		    return 1;
		// Can't snap a unusable volume.
		if( volume.isUnusable() )
		    return 1;
		// Can't snap a volume that is serving as a dcl to another volume.
		if( volume.getType() == 6 )
		    return 1;
		// Can't snap a volume without a snapshot region.
		if( !volume.getHassnap() )
		    return 2;
		// Can't snap a volume that is still waiting for its dcl to sync up.
		if( !volume.isSnapReady() )
		    return 2;
		// Can't snap a volume that is formatting.
		if( volume.isFormatting() )
		    return 3;
		// Can't snap a read only volume.
		if( volume.isReadOnly() )
		    return 5;
		
		// Zero means none of the checks above applied.
		return 0;
    }

    /**
     * Keeps the first volume of each name and preserves order; for names A, B, A, C the result is
     * A, B, C. A null or empty input gives an empty vector.
     */
    private Vector removeDuplicates( Vector originalVolumes ) {
		Vector vector = new Vector();
    	int start = 0, end = 0;
    	if (originalVolumes != null && originalVolumes.size() > 0) {
		    // add the first volume to list
    		vector.add( originalVolumes.elementAt(0) );
    		
    		// add each further volume whose name does not occur earlier in the list
    		for (int i = 1; i < originalVolumes.size(); i++ ) {
    			// check current object with earlier ones one by one
    			VmVolume tempObj = (VmVolume)originalVolumes.elementAt(i);
    			
    			int j;
    			// Quadratic scan: each volume is compared by name with every earlier one, not only
    			// with those already kept.
    			for (j = 0; j < i; j++ ) {
    			    VmVolume tempObj1 = (VmVolume)originalVolumes.elementAt(j);
	    			if (tempObj.getName().equals(tempObj1.getName())) {
	    				break ;
	    			}
    			}
    			// j reaches i only when the inner loop finished without a name match, meaning this
    			// is the first occurrence.
    			if (i == j) {
    				vector.add( originalVolumes.elementAt(i) );
    			}
    		}
    	}
    
	    return vector;
	}

	/**
	 * Checks, in order, that a component is chosen, its disk groups and volumes can be snapped,
	 * the backup name is non-empty and has no forbidden characters, and the directory is non-empty
	 * and accepted by the service; it stops at the first failure.
	 */
	private boolean checkValidations() 
	{
    	Vector selectedComponents = componentList.getSelectedObjects();
    	
    	if (selectedComponents == null || selectedComponents.size() == 0) 
    	{
    		String msg		= VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_COMPONENT_ERROR" );
        VOptionPane.showMessageDialog(this, 
	         VxVmCommon.resource.getUMIMessage( 
    		               "VSSSqlSnapshotWizard_COMPONENT_ERROR", msg, VLocalizedResource.WARNING ), 
    		               VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );

        return false;
    	}
    	
    	// Single selection mode means only element 0 matters.
    	Vector selVolumes = ((VmComponent)selectedComponents.elementAt(0)).getVolumes();
    		
		Vector volumes = removeDuplicates( selVolumes );
		Vector selSnapReadyVolumes = new Vector();
		Vector selBasicVolumes = new Vector();
		Vector selPrivateVolumes = new Vector();
		Vector selReadOnlyVolumes = new Vector();
		VmVolume tmpVol;
		VmDiskGroup diskGroup	= null;
		
			
		for( int i = 0; i < volumes.size(); i++ ) 
		{
			tmpVol		= (VmVolume)volumes.elementAt(i);
			// get the dg name.
			diskGroup	= tmpVol.getDiskGroup();
			
			// Stops at the first volume in a dynamic disk group whose version is below 40; basic
			// disk groups skip this version test.
			if ( !diskGroup.isBasicDiskGroup() && diskGroup.getVersion() < 40 )
			{
			String message = VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_DG_VERSION_ERROR" );
		
	        VOptionPane.showMessageDialog(this, 
	       		 VxVmCommon.resource.getUMIMessage( 
	                       "VSSSqlSnapshotWizard_DG_VERSION_ERROR", message, VLocalizedResource.WARNING ), 
	                       VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
	                  
		            return false;						
			}
			
			// canSnapShotVolume is re-evaluated for each comparison; codes 0 and 3 are not
			// collected, so they do not block this page.
			if (canSnapShotVolume(tmpVol) == 4)
				selBasicVolumes.add(tmpVol);
			// This list holds names while the others hold volumes; only its size is read below.
			if (canSnapShotVolume(tmpVol) == 1)
				selPrivateVolumes.add(tmpVol.getName());
			if (canSnapShotVolume(tmpVol) == 2)
				selSnapReadyVolumes.add(tmpVol);
			if (canSnapShotVolume(tmpVol) == 5)
				selReadOnlyVolumes.add(tmpVol);	
		}
		
	    // Error precedence is basic volumes, then code 1 volumes, then volumes not snap ready.
	    if( selBasicVolumes.size() > 0 ) 
	    { 
		String errorMsg		= VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_BASIC_ERROR" );
			VOptionPane.showMessageDialog(this, 
					    VxVmCommon.resource.getUMIMessage( "VSSSqlSnapshotWizard_BASIC_ERROR", errorMsg, VLocalizedResource.WARNING ), 
					    VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
	       
	        return false;
	    }
		    
	    if( selPrivateVolumes.size() > 0 ) 
	    {  
	    	
	    		String errorMsg		= VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_GENERAL_ERROR" );
			VOptionPane.showMessageDialog(this, 
					VxVmCommon.resource.getUMIMessage ( "VSSSqlSnapshotWizard_GENERAL_ERROR", errorMsg, VLocalizedResource.WARNING ), 
					VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
	        
	        return false;
	    }
	            
	    // Only this case shows the offending volumes, through a dialog listing them.
	    if ( selSnapReadyVolumes.size() > 0 ) 
	    { 
	    	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	    	VSSSnapErrorDialog errorDialog = new VSSSnapErrorDialog( parent, selSnapReadyVolumes );	
			errorDialog.setVisible( true );
    	        return false;
    	}
	
	    
	    // Trimmed, so a name of only spaces counts as empty.
	    String tmpbackupName = txtBackupName.getText().trim();
	    if (tmpbackupName.length() == 0)
	    {
    		String message = VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_XMLFILE_ERROR" );
        VOptionPane.showMessageDialog(this, 
	       		 VxVmCommon.resource.getUMIMessage( 
	                       "VSSSqlSnapshotWizard_XMLFILE_ERROR", message, VLocalizedResource.WARNING ), 
	                       VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
                  
            return false;	        
	    }	    
	    
    	if( !checkFilename( tmpbackupName ) ) 
	    {
    		String message = VxVmCommon.resource.getText( "VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR" );
        VOptionPane.showMessageDialog(this, 
       		 VxVmCommon.resource.getUMIMessage( 
                       "VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR", message, VLocalizedResource.WARNING ), 
                       VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
            return false;
    	    }
    		
	    String tmpDir = txtXMLbackupDir.getText().trim();
			if (tmpDir.length() == 0)
			{
	    		String message = VxVmCommon.resource.getText( "VSSSqlSnapShotWizard_XML_DIRECTORY_ERROR" );
	        VOptionPane.showMessageDialog(this, 
		       		 VxVmCommon.resource.getUMIMessage( 
		                       "VSSSqlSnapShotWizard_XML_DIRECTORY_ERROR", message, VLocalizedResource.WARNING ), 
		                       VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
	                  
	            return false;	        
	    }
			
			// Normalizes the directory before the service check, for example C:\Backups becomes
			// C:\Backups\; actOnNext applies the same rule.
			if (!tmpDir.endsWith("\\"))
			{
				tmpDir = tmpDir.concat("\\");
			}
			// No dialog is shown here when the directory is rejected; the method just returns
			// false.
			if (!validateDirectory(tmpDir))
				return false;
		    
		    return true;

    }

	/**
	 * Returns false if the name contains any of \ / : * ? > < |, for example db:1; otherwise true.
	 */
	private boolean checkFilename(String xmlFileName) 
	{
		if((xmlFileName.indexOf("\\") != -1) || (xmlFileName.indexOf("/") != -1) 
		        || (xmlFileName.indexOf(":") != -1) || (xmlFileName.indexOf("*") != -1) 
			    || (xmlFileName.indexOf("?") != -1) || (xmlFileName.indexOf(">") != -1) 
				|| (xmlFileName.indexOf("<") != -1) || (xmlFileName.indexOf("|") != -1))
		{
			return false;
		}
		
		return true;			
	}
	
	/**
	 * The result depends only on whether doOperation throws XError for this writer and directory;
	 * the returned response is not examined.
	 */
	private boolean validateDirectory(String directory)
	{
		OperationResponse opResp = null;
		VmVSSProvService service = VmObjectFactory.getVSSProvServiceObject(mObject);

		try
		{
			VmMiscXMLFilesGet opr = new VmMiscXMLFilesGet(service);
			opr.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			opr.setWriterName(writer.getName());
			opr.setDirectory(directory);
	        opResp = opr.doOperation();
		}
	    catch(XError e)
	    {
	    	return false;	    	
	    	 
	    }	    	
	    return true;
	}
	
    /**
     * Validation runs first; on failure nothing is stored on the parent.
     */
    public final String actOnNext() 
    {
	    
	    
		if( !checkValidations() )
		return PAGE_ID;
		
		// Safe to take element 0 because checkValidations has already rejected an empty selection.
		component = (VmComponent)componentList.getSelectedObjects().elementAt( 0 );
	
		
		mParentHandle.setSelectedComponent(component);
		// Copy is stored as 2 and full as 1; the button group lets only one be selected.
		if (rbtnCopy.isSelected()) mParentHandle.setBackupType(2);
		if (rbtnFull.isSelected()) mParentHandle.setBackupType(1);
		
		String sFile = "";
	  		
 		
		// indexOf finds the first .xml, so it is kept only when that occurrence ends the name:
		// set1.xml has i = 4 and length 8, so it stays as is, while a.xml.bak becomes
		// a.xml.bak.xml.
		int i = txtBackupName.getText().trim().indexOf(".xml");
		if(i != -1 && i == txtBackupName.getText().trim().length()-4)
			sFile = txtBackupName.getText().trim();
		else
			sFile = txtBackupName.getText().trim() + ".xml";
		
		Bug.log("+++ sFile = " + sFile);
		mParentHandle.setXMLfilename(sFile);	
		
		sDir = txtXMLbackupDir.getText().trim();
			
		if (!sDir.endsWith("\\"))
		{
			sDir = sDir.concat("\\");
		}
		
		// Stored with a trailing backslash so a later step can append the file name.
		mParentHandle.setXMLDirectory(sDir);
		WaitCursorUtility.showWaitCursor( this );
		// Page three's panel is rebuilt only after the component, type, file name and directory
		// are on the parent, so it is built from these values.
		mParentHandle.page3.setUIPanel( mParentHandle.page3.buildUI() );
		WaitCursorUtility.hideWaitCursor( this );
		
	    return m_nextPage;
	}

	public final void actOnHelp() 
	{
		VxVmCommon.showDocument( "VSSSqlSnapshotWizard", mParentHandle );
	}
	
	/**
	 * Refreshes the list from the instance's components, then reselects the current component by
	 * id or, when there is none, the first row.
	 */
	public final void updateComponentList()
	{
    	Vector list = new Vector();

  		        
    	// Replaces the empty vector created above.
    	list = instance.getComponents();

        componentList.updateList( list );          

        if(component != null)
        {
        	// The loop does not stop at a match, so if ids repeat, the last matching row ends up
        	// selected.
        	for(int i = 0; i < list.size(); i++)
	        {
	        	if( (((VmComponent)list.elementAt(i)).getId()).equals(component.getId()))
	        		componentList.setSelectedIndex( i );
	        }
        }
        else
        	if( componentList.getModel().getSize() > 0 ) {
            	componentList.setSelectedIndex( 0 );


        }
	}

	/**
	 * Asks the provider service for XML file information for the writer, without a directory, and
	 * reads the XMLDirectory property into sDir.
	 */
	public final void getXMLFiles()
	{
		OperationResponse opResp = null;
		VmVSSProvService service = VmObjectFactory.getVSSProvServiceObject(mObject);

		try
		{
			VmMiscXMLFilesGet opr = new VmMiscXMLFilesGet(service);
			// Uses the parent's current writer, which at construction is the same object as the
			// writer field.
			opr.setWriterName(mParentHandle.getWriter().getName());
			Bug.rmitchell( this , "Operation = " + opr + "  "  + opr.getInputPropertySet());
	        opResp = opr.doOperation();
	        Bug.rmitchell( this , "operation response = " +opResp);
		}
	    catch(XError e)
	    {
	    	// On XError opResp stays null, so sDir is left unchanged below.
	    	Bug.rmitchell( this , "Exception caught, ex = " + e);
    		Bug.log("exp " + e);	    	
	    	 
	    }
	    	    
	    if(opResp != null)
		{
	    	PropertySet propSet = new PropertySet();
	    	propSet = opResp.getPropertySet();
	    	
							
			Property prop = propSet.getProperty("XMLDirectory");	
			
	        // A reply without XMLDirectory also leaves sDir unchanged.
	        if(prop != null)
	        {
	           	sDir = prop.getValue().toString();   			   
	    		Bug.log("++++ n = " + sDir);
	        }
	        
		}
	}
	
	/**
	 * Builds snapshotSet.component.YYYYMMDD.HHMMSS from the current local time, with the component
	 * written by its string form.
	 */
	private String generateName() 
	{
		String backupName = "";
		//Create Calendar object
		Calendar calendar	= Calendar.getInstance();
		//Get current date and time
		String year = Integer.toString(calendar.get(Calendar.YEAR));
		// Calendar months start at 0, so index 2 gives 3, padded to 03 below.
		String month = Integer.toString(calendar.get(Calendar.MONTH)+1);
		String day = Integer.toString(calendar.get(Calendar.DATE));
		String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String min = Integer.toString(calendar.get(Calendar.MINUTE));
		String sec = Integer.toString(calendar.get(Calendar.SECOND));
		
		// Each field is zero-padded to two digits, so hour 9, minute 5, second 7 gives 090507.
		if(month.length()==1)
			month = "0".concat(month);
		
		if(day.length()==1)
			day = "0".concat(day);			
		
		if(hour.length()==1)
			hour = "0".concat(hour);
		
		if(min.length()==1)
			min = "0".concat(min);
		
		if(sec.length()==1)
			sec = "0".concat(sec);
		
		backupName = snapshotSet + "."  + component + "."  + year + month + day + "." + hour + min + sec;
		return backupName;
	}    
}
