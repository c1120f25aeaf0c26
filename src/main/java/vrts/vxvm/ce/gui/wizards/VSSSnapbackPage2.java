/*
 * Lists the XML backup-set files for a writer in a sortable table, lets the user pick one, and on
 * Next runs a chain of provider queries to decide which wizard page follows. buildUI fetches the
 * list once through getXMLFiles, which fills sDir and the two parallel vectors that
 * updateTableModel turns into table columns. The update button in actionPerformed replaces sDir,
 * fetches the list again and rebuilds the columns. actOnNext stores the directory and chosen file
 * on the parent wizard, then calls queryWriter, queryVolumes and checkLocked in that order,
 * because each later query reads the writer, component and subcomponent values stored by the
 * earlier one; any failure keeps the user on this page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VoTableHeaderRenderer;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VTableSorter;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmMiscQueryWriter;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * The page is its own ActionListener; actionPerformed reacts only to events whose source is
 * updateXMLBtn.
 */
public class VSSSnapbackPage2 extends DefaultWizardPage implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSnapbackPage2";
	private VSSSnapbackWizard m_parentHandle;
	private IData m_object;
	/**
	 * Built from m_object in the constructor; its name is shown on the page and is sent with every
	 * file listing request.
	 */
	private VmWriter writer;
	private VLabel lblWriter = new VLabel( VxVmCommon.resource.getText( "VSSSnapbackWizard_WRITER_NAME" )); // NOI18N
	private VLabel lblListTitle = new VLabel( VxVmCommon.resource.getText( "VSSSnapbackWizard_BACKUP_SET_NAME" ), 2); // NOI18N
	private VLabel lblDir = new VLabel( VxVmCommon.resource.getText( "VSSSnapbackWizard_DIRECTORY" )); // NOI18N
	private VoTextField txtDir;
	private VButton updateXMLBtn;
	/**
	 * Parallel to vXMLFileDate: entry i of each becomes one table row's file name and creation
	 * time. Stays null until a listing returns the XMLFilez property.
	 */
	private Vector vXMLFiles;
	private Vector vXMLFileDate;
	/**
	 * Null at first, so the first listing uses the provider's default directory; afterwards it is
	 * set from the returned XMLDirectory property or from the update button.
	 */
	private String sDir = null;
	private SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy hh:mm:ssaa");
	private MyTableModel myTableModel;
	private VPanel uiPane;
	private DefaultListSelectionModel mySelectionModel;
	private JTable table;
	/**
	 * Filled by queryVolumes and also handed to the parent wizard.
	 */
	private Vector vVolumes;
	private String sComponent;
	private String sWriterName;
	/**
	 * Filled by queryWriter from the SubComponentNamez property; it is passed on to the volume and
	 * restore queries.
	 */
	private Vector vSubcomponents;
	
	public VSSSnapbackPage2(final VSSSnapbackWizard parentWizard, final String name, final String longName, IData object)  {
		super(parentWizard,  name, longName );
		
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
		m_object = object;
		m_parentHandle = parentWizard;
		// If VmWriter rejects the object's type, the exception is only logged and writer stays
		// null.
		try {
			writer = new VmWriter( m_object );
		}
		catch( InvalidTypeException ie ) {
			Bug.log( ie );
		}
		
		setTitle( VxVmCommon.resource.getText( "VSSSnapbackWizard_TITLE2" ));
		setDescription( VxVmCommon.resource.getText( "VSSSnapbackWizard_DESCRIPTION2" )); // NOI18N
		
	}
	
	protected VPanel buildUI() {

		// The panel is built once and cached, so the XML listing is fetched here only on the first
		// call; later refreshes go through the update button.
		if( uiPane != null )
			return uiPane;

		// Get the list of XML files
		getXMLFiles();
		
		uiPane = new VPanel();
		uiPane.setLayout( new BorderLayout() );

		// The main panel
		VContentPanel main = new VContentPanel();
		GridBagConstraints gbc = new GridBagConstraints();

		int col = 0;
		int row = 0;
		
		// Writer name
		VLabel lWriter = new VLabel( writer.getName() );
		main.placeComponentCaption( lblWriter, lWriter, col, row, 1, 1 );
		lWriter.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VSSSnapbackWizard_WRITER_NAME" )); // NOI18N
      
      	// Row advances by two to leave an empty grid row between the writer name and the directory
      	// line.
      	row++;
		row++;
		
		// XML Directory
		txtDir = new VoTextField( 55 );
		// sDir was just set by getXMLFiles, so the field shows the directory the provider actually
		// listed.
		txtDir.setText(sDir);
		main.placeCaption( lblDir, txtDir, col, row, 1, 1 );
        updateXMLBtn = new VButton( VxVmCommon.resource.getText( "VSSSnapBackWizard_UPDATE_DIRECTORY"));
        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic( "VSSRestoreWizard_UPDATE_DIRECTORY" ), updateXMLBtn);     

        // The button goes in grid column 2 on the same row as the directory field, at its natural
        // size.
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0D;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.emptyInsets;
        main.add( updateXMLBtn, gbc ); // NOI18N        
        updateXMLBtn.addActionListener(this);
      
      	row++;
      	row++;
	
		// XML List
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0D;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        main.add( lblListTitle, gbc ); // NOI18N
		
		
        // The model must exist before updateTableModel adds columns to it; the sorter then wraps
        // it, so header clicks reorder the view without moving model rows.
        myTableModel = new MyTableModel();

        updateTableModel();
        VTableSorter sorter = new VTableSorter( myTableModel );
        table = new JTable( sorter );
        sorter.addMouseListenerToHeaderInTable( table );
        // Used only for cells whose column class is Date.
        table.setDefaultRenderer( Date.class, new DateRenderer() );

        table.setRowSelectionAllowed( true );
        // Single selection lets actOnNext read exactly one row through getSelectedRow.
        table.setSelectionModel( mySelectionModel = new DefaultListSelectionModel() );
        table.setPreferredScrollableViewportSize( new Dimension( 500, 70 ) );
        mySelectionModel.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        table.getTableHeader().setToolTipText( VxVmCommon.resource.getText( "VSSSnapbackWizard_CLICK" )); // NOI18N
        table.getTableHeader().setDefaultRenderer( new VoTableHeaderRenderer( sorter ) );

        VScrollPane scrollPane = new VScrollPane( table );
        scrollPane.getViewport().setBackground( UIManager.getColor( "Table.background" ) ); // NOI18N
        lblListTitle.setLabelFor( table );
        lblListTitle.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VSSSnapbackWizard_BACKUP_SET_NAME" )); // NOI18N
        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic( "VSSSnapbackWizard_BACKUP_SET_NAME" ), lblListTitle); // NOI18N 
        row++;
        gbc.gridx = col;
        gbc.gridy = row;
        // The scroll pane spans both columns and takes all extra space in both directions, with
        // weight 1.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1D;
        gbc.weighty = 1D;
        gbc.gridwidth = 2;
        gbc.insets = VGuiGlobals.emptyInsets;
        main.add( scrollPane, gbc );
		
		// Put the main on top
		uiPane.add( main, BorderLayout.CENTER );
			
		return uiPane;
	}

	/**
	 * Reads the chosen XML file through the provider and stores the writer name, component,
	 * subcomponents and Exchange version on the parent wizard. Returns false on XError, or after a
	 * warning dialog when the result is VSSPROV_NO_COMPONENT_FOUND; otherwise returns true. A
	 * property missing from the response leaves the matching field with its earlier value.
	 */
	private boolean queryWriter() {

		Bug.log("+++ queryWriter " );
		VmVSSProvService vserv = null;
		OperationResponse or = null;
        
        vserv = VmObjectFactory.getVSSProvServiceObject(m_object);
		Bug.log("+++ VSSProvService = "+vserv);        
		int flags = 0;

        try
        {
        		VmMiscQueryWriter vssWriter = new VmMiscQueryWriter( vserv );

				vssWriter.setInterface( "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}" );
            				
				// The path is plain concatenation, so the directory must end in a separator; for
				// example "D:\xml\" plus "set1.xml" gives "D:\xml\set1.xml".
				vssWriter.setXMLFile( m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename() );

				// Perform the operation.
				Bug.log("+++ VmMiscQueryWriter = "+vssWriter+"  "+vssWriter.getInputPropertySet());	
				or = vssWriter.doOperation();
				
				Bug.log("+++ or = "+or);	
		}
		catch( XError er )
		{
			Bug.log( "exp " +er);
			return false;
		}
		
        // Process the OperationResponse.
		if( or != null ) {
			if( or.getResult() ==  VmMiscQueryWriter.VSSPROV_NO_COMPONENT_FOUND ) {
				Bug.log("+++ OutProp = "+or.getPropertySet());	
				// Popup that the component is no longer valid
				String noCompStr = VxVmCommon.resource.getText( "VSSRestoreWizard_NO_COMPONENT" );
				VOptionPane.showMessageDialog( this,
						VxVmCommon.resource.getUMIMessage( "VSSRestoreWizard_NO_COMPONENT", noCompStr, VLocalizedResource.WARNING), // NOI18N
						VxVmCommon.resource.getText( "PRODUCT_NAME" ), JOptionPane.WARNING_MESSAGE );
				return false;
			 }
        	 else {
        		 PropertySet ps = new PropertySet();
        		 ps = or.getPropertySet();
             	
        		 // Get the writer name
           		 Property prop = ps.getProperty( "WriterName" );
       			 if ( prop != null ) {
       				 sWriterName = prop.getValue().toString();
       				 m_parentHandle.setWriterName( sWriterName );       				 
       			 }
 
           		 // Get the Component Name
           		 prop = ps.getProperty( "ComponentName" );
	       		 if ( prop != null )
	       		 {
	       			 sComponent = prop.getValue().toString();
	       			 m_parentHandle.setComponentName(sComponent);
	       			 Bug.log("++++ Component = "+sComponent); 
	       		 }
                
           		 // Get the sub components
	       		 prop = ps.getProperty( "SubComponentNamez" );
	       		 if ( prop != null )
	       		 {
	       			 vSubcomponents = new Vector();
	       			 // Each element is turned into a String with toString and copied into a fresh
	       			 // vector, so two returned elements give a two-String list.
	       			 Vector subcomponentVector = (Vector) prop.getValue();
	        		 int nCnt = subcomponentVector.size();
	        		 int nIdx = 0;
	        		 while ( nIdx < nCnt )
	          		 { 
	                		 vSubcomponents.add(subcomponentVector.elementAt( nIdx ).toString());
	                		 nIdx++;
	          		 }
	       			 m_parentHandle.setSubComponents( vSubcomponents );
	       		 	Bug.log("++++ Sub Components = "+vSubcomponents); 	       		 			
	       		 }
                
                // Get the Exchange version
                prop = ps.getProperty( "ExchangeVersion" );
                if( prop != null ) { 
                	// ExchangeVersion is cast to Int32; a value of any other type throws
                	// ClassCastException here.
                	int exchVer = ((Int32)prop.getValue()).intValue(); 
                	m_parentHandle.setExchangeVersion( exchVer );
                }
        	 }
           }	
		return true;
	}

	/**
	 * Sends the writer, file, component and subcomponents stored by queryWriter to
	 * VmMiscQueryVolumes, then turns the returned Volumeids into VmVolume objects on the parent.
	 * Returns false on XError or a null response; a response without Volumeids still returns true
	 * and leaves the parent's volumes unchanged.
	 */
	private boolean queryVolumes() {

		Bug.log("+++ queryVolumes " );
		VmVSSProvService vserv = null;
		OperationResponse or = null;
        
        vserv = VmObjectFactory.getVSSProvServiceObject(m_object);
		Bug.log("+++ VSSProvService = "+vserv);        

    	String sFile = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		
        try
        {
        	
        		VmMiscQueryVolumes qVolumes = new VmMiscQueryVolumes( vserv );
        		qVolumes.setInterface( "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}" );
                qVolumes.setWriterName( m_parentHandle.getWriterName() );
                qVolumes.setXMLFileName( sFile );
                qVolumes.setComponentName( m_parentHandle.getComponentName() );   
                qVolumes.setSubcomponentNamez( m_parentHandle.getSubComponents() );
				
				// Perform the operation.
				Bug.log("+++ VmMiscQueryVolumes = "+qVolumes+"  "+qVolumes.getInputPropertySet());	
				or = qVolumes.doOperation();
				
				Bug.log("+++ or = "+or);	
		}
		catch( XError er )
		{
			Bug.log( "exp " +er);
			return false;
		}

		if(or == null ) return false;
		
        PropertySet ps = new PropertySet(); 
        ps = or.getPropertySet();
        
 		// Get the volumes
        Property prop = ps.getProperty( "Volumeids" );
  		if ( prop != null ) {
  			vVolumes = new Vector();
        	Vector vIds = (Vector) prop.getValue();
	        int nCnt = vIds.size();
	        int nIdx = 0;
            while ( nIdx < nCnt ) { 
                // Each id is resolved against the provider's IData; ids that resolve to null or
                // are not volumes are dropped, so three ids with one unresolved give two volumes.
                IData iData = VmObjectFactory.getIDataFromId( vserv.getIData(), (VxObjID)vIds.elementAt( nIdx )); 
                if ( iData != null )
                {
					try {
	                	VmVolume volume = new VmVolume( iData );
	                	vVolumes.add( volume );
					}
					catch( InvalidTypeException ie ) {}
				}	
	            	nIdx++;
            }
    		m_parentHandle.setVolumes( vVolumes );
			Bug.log("++++ Volumes = "+vVolumes); 
  		}
        return true;
	}

	/**
	 * Asks VSSQueryRestore, in snapback mode and without force, whether the restore may proceed.
	 * Any result other than VSSPROV_VOLUME_IN_USE_NORESTORE returns true. For that result the user
	 * is asked whether to force; yes sets the parent's force flag and returns true, no returns
	 * false. Any exception is printed and returns false.
	 */
	private boolean checkLocked() {
		
		OperationResponse or = null;
		
		// Cleared first so a force chosen on an earlier Next does not carry into this attempt.
		m_parentHandle.setForceFlag( false );							
        String sFile = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
        
        // Start the WriterQueryRestore operation
        VmVSSProvService vssPS = VmObjectFactory.getVSSProvServiceObject(m_object);
        Bug.log("+++** VSSProvService = "+vssPS);        

        try {
        	VSSQueryRestore vssQueryRestore = new VSSQueryRestore( vssPS );
			vssQueryRestore.setInterface( "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}" );
            vssQueryRestore.setWriterName( m_parentHandle.getWriterName() );
            vssQueryRestore.setXMLFileName( sFile );
			vssQueryRestore.setSubcomponents( m_parentHandle.getSubComponents() );
			vssQueryRestore.setFlags( VSSQueryRestore.VSSPROV_SNAPBACK_COMPONENT_REQUEST );
            vssQueryRestore.setForceFlag( false );

			Bug.log("+++** vssQueryRestore = "+vssQueryRestore+"  "+vssQueryRestore.getInputPropertySet());
			or = vssQueryRestore.doOperation();
			
			Bug.log("+++ or = "+or);	
            Bug.log("+++ getResult = "+ or.getResult());
            if( or.getResult() !=  VSSQueryRestore.VSSPROV_VOLUME_IN_USE_NORESTORE ) {
                return true;
            } 
			
			Bug.log("+++ OutProp = "+or.getPropertySet());
			
			// Ask whether the restore should be forced
    			int choice = VOptionPane.showConfirmationDialog(this, 
    					VxVmCommon.resource.getText( "CONFIRM_ID" ), // NOI18N
    					VxVmCommon.resource.getText( "VSSSnapbackWizard_FORCE" ), // NOI18N
    					false, false);			
   		 	if ( choice == VOptionPane.YES_ANSWER ) { 
   				m_parentHandle.setForceFlag( true );
            } 
   		 	else {
            	return false;
            }
				
   		 	}
   		 	catch( Exception e ){
		 		e.printStackTrace();
		 		Bug.log("+++ Exception = "+e);
				return false;
	}
        
  	return true;
	}
	
	/** What to do when the user clicks Next. */
	public String actOnNext() {
		
		// With no row chosen an error dialog is shown and returning PAGE_ID keeps the wizard on
		// this page.
		if( mySelectionModel.isSelectionEmpty() ) {
    			String msgKeyStr = VxVmCommon.resource.getText( "VSSSnapbackWizard_XMLFILE_ERROR" );
    			VOptionPane.showMessageDialog( this, 
    					VxVmCommon.resource.getUMIMessage( "VSSSnapbackWizard_XMLFILE_ERROR", msgKeyStr, VLocalizedResource.ERROR), // NOI18N
                		VxVmCommon.resource.getText( "PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE); // NOI18N
            return PAGE_ID;
		}

		m_parentHandle.setXMLDirectory( sDir );
		// getSelectedRow and getValueAt both use view indexes, so after sorting the name still
		// comes from the row the user clicked; column 0 holds the file name.
		m_parentHandle.setXMLfilename( (String) table.getValueAt( table.getSelectedRow(), 0 ));
		
		if( !queryWriter() )
		{
			return PAGE_ID;
		}
		
		// Writes the fields back to the parent; where queryWriter's response lacked a property,
		// the field's earlier value, possibly null, is what gets stored.
		m_parentHandle.setWriterName( sWriterName );
		m_parentHandle.setComponentName( sComponent );
		m_parentHandle.setSubComponents( vSubcomponents );
		
		if( !queryVolumes() )
		{
			return PAGE_ID;
		}
		
		if(!checkLocked())
		{
			return PAGE_ID;
		}
		
        // page2a decides whether a synchronized snapback page is needed; if so its UI is rebuilt
        // now with the values just stored, otherwise the specification is set and the wizard jumps
        // straight to page 3.
        if( m_parentHandle.page2a.checkSynchronizedSnapback() ) {
        		m_parentHandle.page2a.setUIPanel( m_parentHandle.page2a.buildUI());
        		return "VSSSnapbackPage2A";
        }
        
        m_parentHandle.setSpecification();
        return "VSSSnapbackPage3";		
	}
	
	/**
	 * Adds the file-name and creation-time columns from the parallel vectors. DefaultTableModel
	 * sets the row count to the longer vector and leaves missing cells null, so a null
	 * vXMLFileDate gives an empty date column.
	 */
	private void updateTableModel() {

  // !!! this is not clean if this is non null but we don't generate any XML file list. then this will show up the old list.
    // A better way would be to revisit the XML list
    if ( vXMLFiles != null )
    {
        myTableModel.addColumn( VxVmCommon.resource.getText( "VSSSnapbackWizard_FILE_NAME" ), vXMLFiles );
        myTableModel.addColumn( VxVmCommon.resource.getText( "VSSSnapbackWizard_CREATION_TIME" ), vXMLFileDate );
    }
	}
	
	/**
	 * Columns and rows are cleared first; otherwise addColumn would append two more columns beside
	 * the old ones.
	 */
	private void updateTable() {

		myTableModel.setColumnCount( 0 );
        myTableModel.setRowCount( 0 );
        updateTableModel();
	}

	/**
	 * Asks the provider for the writer's XML files, naming sDir only when it is non-empty. The
	 * returned XMLDirectory replaces sDir, and XMLFilez and FileDate rebuild the two vectors. On
	 * XError, a null response or a missing property, the matching vectors keep their earlier
	 * contents.
	 */
	private void getXMLFiles()
	{
		OperationResponse or = null;

		VmVSSProvService vssPS = VmObjectFactory.getVSSProvServiceObject(m_object);
        
		try {
			VmMiscXMLFilesGet  xmlFilesGet = new VmMiscXMLFilesGet( vssPS );
			
			xmlFilesGet.setInterface( "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}" );
			xmlFilesGet.setWriterName( writer.getName() );
			
			// If it is first time, then pick up all files from default directry.
			// Otherwise getting only for the new directry
			if ( sDir != null && sDir.length() > 0 )
				xmlFilesGet.setDirectory( sDir );
			
			or = xmlFilesGet.doOperation();
		}
		catch( XError er ) {
			Bug.log( "exp " +er);
		}
		
		if( or != null ) {
			PropertySet ps = new PropertySet();
			ps = or.getPropertySet();
			
			Property prop = ps.getProperty("XMLDirectory");
			if (prop != null ) {
				sDir = prop.getValue().toString();
			}
			
			prop = ps.getProperty( "XMLFilez" );
			
			if( prop != null )
			{
				vXMLFiles = new Vector();
				
				Vector xmlFileNames = (Vector) prop.getValue();

				int nCnt = xmlFileNames.size();
				int nIdx = 0;
				while( nIdx < nCnt ) { 
					vXMLFiles.add( xmlFileNames.elementAt( nIdx ).toString() );
					nIdx++;
				}
			}
			
			prop = ps.getProperty("FileDate" );
			if( prop != null ) {
				Vector xmlFileDate = (Vector) prop.getValue();
				int nCnt = xmlFileDate.size();
				vXMLFileDate= new Vector();
				int nIdx = 0;
				
				while( nIdx < nCnt ) { 
					// Dates are kept as the provider's text, not parsed into Date objects, so the
					// table shows them exactly as returned.
					vXMLFileDate.add( ((UnicodeString)xmlFileDate.elementAt( nIdx )).toString()); 
					nIdx++;
	        	}
			}
		}  
	}
	
	public void actOnHelp() {
		// Opens the VSSSnapbackWizard help topic with the parent wizard as owner.
		VxVmCommon.showDocument( "VSSSnapbackWizard", m_parentHandle );
	}
	
	public void actionPerformed( ActionEvent ae )
	{
		if ( ae.getSource().equals( updateXMLBtn ) )
		{
			// A trailing backslash is added so that later directory plus file-name concatenation
			// forms a path; "D:\xml" becomes "D:\xml\".
			String sNewDir = (txtDir.getText()).trim();
			if ( !sNewDir.endsWith("\\") )
			sNewDir = sNewDir.concat("\\");
			// Only an existing directory is stored and triggers a new listing; otherwise the error
			// is shown and sDir keeps the directory last listed.
			File file = new File( sNewDir );
			if ( file.isDirectory() )
			{
				sDir = sNewDir;
				getXMLFiles();
				updateTable();
			}
			else
			{
    			String msgKeyStr = VxVmCommon.resource.getText( "VSSSnapbackWizard_XML_PATH_UPDATE_ERROR" );
    			VOptionPane.showMessageDialog( this, 
    					VxVmCommon.resource.getUMIMessage( "VSSSnapbackWizard_XML_PATH_UPDATE_ERROR", msgKeyStr, VLocalizedResource.ERROR), // NOI18N
                		VxVmCommon.resource.getText( "PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE); // NOI18N
			}
				
		}
			
	}

	//--------------------------Inner Classes-----------------------
    /**
     * Cell renderer for putting out date.
     */
	private class DateRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;
		/**
		 * Created lazily on the first setValue, using the default locale's date-time style; null
		 * values render as empty text.
		 */
		DateFormat formatter;
        public DateRenderer() {}
        public void setValue( Object value ) {
            if( formatter == null ) {
                formatter = DateFormat.getDateTimeInstance();
            }
            setText( (value == null) ? "" : formatter.format( value ) );
        }
    }

	//-----------------------------------------------------------------------------------------------
    private class MyTableModel extends DefaultTableModel {
		
		private static final long serialVersionUID = 1L;
        /**
         * Overriding this method makes all cells uneditable.
         */
        public boolean isCellEditable( int x, int y ) {
        	// Every cell is read-only, so a click selects the row instead of starting an edit.
        	return false;
        }
        /**
         * Override to return proper column class so that sorting will work.
         */
        public Class getColumnClass( int columnIndex ) {
            // Column 0 reports String so the sorter compares file names as text; every other
            // column reports Object.
            if( columnIndex == 0 ) {
                return String.class;
            }
            return Object.class;
        }


    }

}
