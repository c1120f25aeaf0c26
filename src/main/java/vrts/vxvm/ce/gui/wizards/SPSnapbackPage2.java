/*
 * Lists backup-set XML files returned by a server query in a sortable, single-selection table. The
 * user can type another directory and re-query. On Next, the page stores the chosen directory and
 * file on the parent wizard, queries the writer for its component and visible subcomponents, and
 * checks for locked volumes, asking whether to force. It then has the wizard build its
 * specification. The wizard is the shared state read later by the finish page. Order matters:
 * getXMLFiles must run before the table is built, and queryWriter before checkLocked, which sends
 * the subcomponents queryWriter stored.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.UnicodeString;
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SubComponentItem;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryWriter;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSPApplication;
import vrts.vxvm.util.objects2.VmVSSProvService;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class SPSnapbackPage2 extends DefaultWizardPage implements ActionListener
{
    public static final String PAGE_ID = "SPSnapbackPage2";
    private SPSnapbackWizard m_parentHandle;
    /**
     * Passed to VmObjectFactory to obtain the service object used by each of the three queries.
     */
    private IData m_object;
    private VmSPApplication app;
    /**
     * Starts as a default and is replaced by the WriterName that queryWriter reads; both
     * getXMLFiles and checkLocked send it.
     */
    private String sWriterName = "SharePoint Services Writer";
    private VLabel lblWriter = new VLabel(
        VxVmCommon.resource.getText( "SPSnapbackWizard_APP_NAME" ));
    private VLabel lblListTitle = new VLabel(
        VxVmCommon.resource.getText( "SPSnapbackWizard_BACKUP_SET_NAME" ), 2);
    private VLabel lblDir = new VLabel(
        VxVmCommon.resource.getText( "SPSnapbackWizard_DIRECTORY" )); 
    private VoTextField txtDir;
    private VButton updateXMLBtn;
    /**
     * Parallel to vXMLFileDate: both are kept in server order and become the table's two columns.
     * Each stays null until a response carries the matching property.
     */
    private Vector vXMLFiles;
    private Vector vXMLFileDate;
    /**
     * Null until the server reports XMLDirectory or the user presses the update button. It is sent
     * with the file query only when non-empty.
     */
    private String sDir = null;
    /**
     * Parses the server's date strings as month/day/year, 12-hour time and an AM/PM marker. A
     * string it cannot parse yields null, which the table shows as empty.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy hh:mm:ssaa");
    private MyTableModel myTableModel;
    private VPanel uiPane;
    /**
     * Assigned while the table is set up; actOnNext treats an empty selection as "no file chosen".
     */
    private DefaultListSelectionModel mySelectionModel;
    private JTable table;
    /**
     * Names of only the subcomponents not marked hidden; this is what the wizard receives.
     */
    private Vector vSubcomponents;
    private String sComponent;
    private Vector vAllSubcomponents;
    private static final long serialVersionUID = 1L;
    
    /**
     * The application is read from the wizard here, so the wizard must hold it before this page is
     * built. The panel itself is built later, from SPSnapbackPage1.actOnNext.
     */
    public SPSnapbackPage2(SPSnapbackWizard parentHandle, String pageID, String title, IData object )
    {
        super(parentHandle, pageID, title);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark( VxVmImages.VSS_RESTORE_BANNER );
        m_object = object;
        m_parentHandle = parentHandle;
        app = m_parentHandle.getSPApplication();
        
        setTitle(VxVmCommon.resource.getText(
            "SPSnapbackWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText(
            "SPSnapbackWizard_DESCRIPTION2" ) );
   }
     
    protected VPanel buildUI()
    {
        // Cached after the first build, so going back and forward does not re-query; only the
        // update button refreshes the list.
        if ( uiPane != null )
            return( uiPane );
        // Runs first so sDir and the file vectors are filled before the directory field and table
        // are created from them.
        getXMLFiles();
        uiPane = new VPanel();
        uiPane.setLayout( new BorderLayout() );
        VContentPanel pContent = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        int nCol0 = 0, nLastRow = 0;
        VLabel tmpComp = null;
        
        // Writer Name
        tmpComp = new VLabel(app.getName());
        pContent.placeComponentCaption( lblWriter, tmpComp,
            nCol0, nLastRow, 1, 1);
        tmpComp.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText( "SPSnapbackWizard_APP_NAME" ));
        nLastRow++;        
        nLastRow++;
        
        txtDir = new VoTextField(55);
        txtDir.setText( sDir ); 
        pContent.placeCaption( lblDir, txtDir, nCol0, nLastRow, 1, 1 );        
        updateXMLBtn = new VButton( VxVmCommon.resource.getText( "SPSnapbackWizard_UPDATE_DIRECTORY" ));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPSnapbackWizard_UPDATE_DIRECTORY"), updateXMLBtn);
        // Puts the update button in column 2, to the right of the directory caption and field, on
        // the same row.
        gbc.gridx = 2;
        gbc.gridy = nLastRow;
        gbc.anchor = gbc.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = gbc.NONE;
        gbc.insets = VGuiGlobals.emptyInsets;
        pContent.add( updateXMLBtn, gbc );
        // This page handles its own button; see actionPerformed.
        updateXMLBtn.addActionListener(this);
        nLastRow++;
        nLastRow++;
        
        // The list of backup sets together with the header label
        gbc.gridx = 0;
        gbc.gridy = nLastRow;
        gbc.anchor = gbc.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = gbc.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        pContent.add( lblListTitle, gbc );
      
        // create the table
        myTableModel = new MyTableModel();
        // The columns are filled before the sorter wraps the model. If the file query failed, the
        // table starts with no columns.
        updateTableModel();
        VTableSorter sorter = new VTableSorter( myTableModel );
        // The table's model is the sorter, so table.getValueAt in actOnNext returns the value of
        // the row as displayed after any sort.
        table = new JTable( sorter );
        sorter.addMouseListenerToHeaderInTable( table );
        
        // format as date
        table.setDefaultRenderer(Date.class, new DateRenderer());
        
        // setup table
        table.setRowSelectionAllowed( true );
        table.setSelectionModel( mySelectionModel =
            new DefaultListSelectionModel() );
        table.setPreferredScrollableViewportSize( new Dimension(500, 70) );
        // Single selection guarantees actOnNext reads exactly one file name.
        mySelectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setToolTipText(VxVmCommon.resource.getText("SPSnapbackWizard_CLICK"));
        table.getTableHeader().setDefaultRenderer(new VoTableHeaderRenderer(sorter));
        
        // Add to scrollpane
        VScrollPane sp = new VScrollPane( table );
        sp.getViewport().setBackground(UIManager.getColor("Table.background"));
        lblListTitle.setLabelFor( table );
        lblListTitle.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText( "SPSnapbackWizard_BACKUP_SET_NAME" ));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPSnapbackWizard_BACKUP_SET_NAME"), lblListTitle);
        nLastRow++;
        gbc.gridx = nCol0;
        gbc.gridy = nLastRow;
        gbc.fill = gbc.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = VGuiGlobals.emptyInsets;
        pContent.add( sp, gbc );
        uiPane.add( pContent, BorderLayout.CENTER );
                       
        return( uiPane );
    }
    
    /**
     * Returns false on an XError or when the server reports no components, after showing a
     * warning. Otherwise it returns true, and a null response leaves the wizard's values
     * unchanged. Writer name, component and visible subcomponents are copied to the wizard for
     * checkLocked and the finish page.
     */
    private boolean queryWriter()
    {
    	OperationResponse response = null;
        VmVSSProvService writerService =  VmObjectFactory.getVSSProvServiceObject( m_object );
        // Directory plus file name exactly as actOnNext just stored them on the wizard.
        String sXML = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
        try
        {
            VmMiscQueryWriter query = new VmMiscQueryWriter( writerService );
            //set the interface GUID to VSS
	        query.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	    
	        //Set the XML file
   	        query.setXMLFile(sXML);
   	        
   	       response = query.doOperation();
        }
        catch (XError e)
        {
            return( false );
        }
        
        // A null response skips all parsing but still counts as success.
        if (response != null) {
        	
        	// The result code VSSPROV_NO_COMPONENT_FOUND is the one treated as "no components available for
        	// restore".
        	long lReturnValue = response.getResult();
        	
            // no components available for restore
            if (lReturnValue == VmMiscQueryWriter.VSSPROV_NO_COMPONENT_FOUND)
            {        		
                String msg = VxVmCommon.resource.getText("VSSRestoreWizard_NO_COMPONENT");
                VOptionPane.showMessageDialog(this, 
                    VxVmCommon.resource.getUMIMessage("VSSRestoreWizard_NO_COMPONENT", msg, VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
                return (false);
            }
        	
        	PropertySet entryPS = new PropertySet();		
            // The empty PropertySet created above is replaced at once by the response's set.
            entryPS = response.getPropertySet();
            
            Property PPT = entryPS.getProperty("WriterName");
			if(PPT != null)
			{
			
			   // Updating the field as well matters because checkLocked sends sWriterName.
			   sWriterName = PPT.getValue().toString();
			   m_parentHandle.setWriterName( sWriterName );
			}
            
            Property PPT1 = entryPS.getProperty("ComponentName");
            if(PPT1 != null)
            {
            	sComponent = PPT1.getValue().toString();
            	m_parentHandle.setComponentName(sComponent);
            }
                        
            // Rebuilt on every call, so a repeated Next does not pile up items from earlier
            // queries.
            vAllSubcomponents = new Vector();
            Property PPT2 = entryPS.getProperty("SubComponentNamez");
            if(PPT2 != null)
            {
              vAllSubcomponents = new Vector();
              Vector vScomponents = (Vector)PPT2.getValue();
                for(int i=0; i< vScomponents.size(); i++)
                {
                  SubComponentItem sbi = new SubComponentItem();
                  sbi.setName(vScomponents.elementAt(i).toString());
                  vAllSubcomponents.addElement(sbi);
                }
            }
            
            boolean hide = true;
            int counter = 0; //this is to count the number of hidden subcomponents
            // HideComponent is a Bool list read by index against the subcomponent items. For names
            // [a,b,c] and flags [false,true,false], item b is marked hidden.
            Property PPT3 = entryPS.getProperty("HideComponent");
            if(PPT3 != null)
            {
                Vector vHidden = (Vector)PPT3.getValue();
                if (vHidden != null && (vHidden.size() > 0))
                    {
                    for(int i=0;i<vHidden.size();i++)
                    {
                        
                        SubComponentItem sbi = (SubComponentItem)vAllSubcomponents.elementAt(i);
                        Bool b = (Bool)vHidden.elementAt(i);
                        boolean bhide = b.booleanValue();
                        
                        if (bhide)
                            counter++;
                        
                        if(bhide)
                            sbi.setHide(true);
                        else
                            sbi.setHide(false);
                        
                    }
                }
            }
            
            // Only items whose getHide is false are kept; with the example above the wizard
            // receives [a,c].
            vSubcomponents = new Vector();
            if ( hide )
            {
                for(int i=0; i<vAllSubcomponents.size(); i++)
                {
                    SubComponentItem  sbi = (SubComponentItem)vAllSubcomponents.elementAt(i);
                    if(!sbi.getHide())
                           vSubcomponents.add(sbi.getName());
                }
                // checkLocked sends this list back to the server, and the finish page passes it to
                // the snapback operation.
                m_parentHandle.setSubComponents(vSubcomponents);
            }
            else
                m_parentHandle.setSubComponents(vSubcomponents);
            
        }
        return (true);
    }
    
    /**
     * Clears the force flag first so a confirmation from an earlier pass does not carry over.
     * Returns true when the response is null, when nothing is locked, or when the user agrees to
     * force (the flag is then set). Returns false when the user declines or any exception occurs.
     */
    private boolean checkLocked()
    	{
   	
    	m_parentHandle.setForceFlag(false);
    	String sXML = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
    	VmVSSProvService service =  VmObjectFactory.getVSSProvServiceObject( m_object );
    	VSSQueryRestore queryOp;
    	OperationResponse response;
    	    	
    	try
    	{
    		queryOp = new VSSQueryRestore( service );
    		
    		//set the interface to VSS
    		queryOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
    		
    		//set the writer name
    		queryOp.setWriterName( sWriterName );
            
    		//set the XML file name 
            queryOp.setXMLFileName( sXML );
            
            //Set the sub component to be selected by user
            queryOp.setSubcomponents(m_parentHandle.getSubComponents());
            
            //set the query flags
            queryOp.setFlags( VSSQueryRestore.VSSPROV_SNAPBACK_COMPONENT_REQUEST );  
            
            //Set force flag 
            queryOp.setForceFlag( false );   
            
            // Asks only whether the requested snapback is possible; the force flag is false, so a
            // locked condition is reported instead of overridden.
            response = queryOp.doOperation();
            
            //If no response, just return
            if ( response == null )
            	return( true );
            
            // A locked condition is either the result code VSSPROV_VOLUME_IN_USE_NORESTORE or a non-empty LockedVolumes
            // list. Either one leads to the confirmation dialog.
            boolean lockedVolumesExist = false;        
            PropertySet entryPS = new PropertySet();
            Vector vLockedVolumes = null;
            entryPS = response.getPropertySet();
             
            if ( entryPS != null )
            {
                Property lockedVolumes = entryPS.getProperty("LockedVolumes");
                if ( lockedVolumes != null )
                {
                    vLockedVolumes = (Vector)lockedVolumes.getValue();
                    // A present but empty LockedVolumes list does not count as locked.
                    if ( vLockedVolumes != null && vLockedVolumes.size() > 0 )
                        lockedVolumesExist = true;
                }
            }
            	        
            // volume locked result code
            if ( response.getResult() != VSSQueryRestore.VSSPROV_VOLUME_IN_USE_NORESTORE
            	  && !lockedVolumesExist )
                return( true );
            
            //some volumes are locked, so we present a message to ask the user for confirmation
            int result =
                VOptionPane.showConfirmationDialog(
                    this,
                    VxVmCommon.resource.getText( "CONFIRM_ID" ),
                    VxVmCommon.resource.getText( "SPSnapbackWizard_FORCE" ),
                    false,
                    false);

            // YES_ANSWER is the value compared against the dialog result to decide whether to set the
            // force flag.
            if (result != VOptionPane.YES_ANSWER)
                return( false );
            // The finish page passes this flag to the snapback operation.
            m_parentHandle.setForceFlag( true );
            return( true );
   		}
    	catch (Exception ex)
    		{
    		ex.printStackTrace();	
    		}
      	// Reached only after an exception, which keeps the user on this page.
      	return( false );    	
    }
    
    /**
     * Returning PAGE_ID keeps the wizard on this page. Each check stops the sequence before later
     * steps, so the specification is built only after the file, the writer data and the force
     * decision are all stored on the wizard.
     */
    public String actOnNext()
    {    
        // pop up error message dialog if no selection
        if ( mySelectionModel.isSelectionEmpty() ) 
        {
            String msg = VxVmCommon.resource.getText("SPSnapbackWizard_XMLFILE_ERROR");
            VOptionPane.showMessageDialog(this, 
                VxVmCommon.resource.getUMIMessage("SPSnapbackWizard_XMLFILE_ERROR", msg, VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return PAGE_ID;
        }
        
        // set XML directory 
        m_parentHandle.setXMLDirectory(sDir);
        
        //set XML file name
        int nrow = table.getSelectedRow();
        String sXmlFileName = (String)table.getValueAt(nrow,0);
        m_parentHandle.setXMLfilename( sXmlFileName );
        
        //Query writer if no writer found on the system go back and select another
        //XML file. If something changed in between
        if (! queryWriter() )
            return ( PAGE_ID );
        
        //check locked volumes
        if ( ! checkLocked() )
             return ( PAGE_ID );
        
        //Construct the specification string for final page of wizard
        m_parentHandle.setSpecification();
       
        return( m_nextPage );
    }
    
     /**
      * DefaultTableModel.addColumn with a data vector sets each cell from it and grows the row
      * count to fit. If vXMLFileDate is null, the date column is filled with nulls, which the
      * renderer shows as empty.
      */
     private void updateTableModel()
    {
        if ( vXMLFiles != null )
        {
            myTableModel.addColumn(
            	VxVmCommon.resource.getText( "SPSnapbackWizard_FILE_NAME" ), 
            	vXMLFiles);
            myTableModel.addColumn(
                VxVmCommon.resource.getText( "SPSnapbackWizard_CREATION_TIME" ), 
                vXMLFileDate);
        }
    }
    
    private void updateTable()
    {
    //need to delete the old table and then populate it with the new information
    myTableModel.setColumnCount(0);
    // Columns and rows are cleared first so a refresh replaces the old columns instead of adding
    // two more.
    myTableModel.setRowCount(0);
    updateTableModel();
    }
    
    
    /**
     * On an XError, the previous sDir and file vectors stay as they were. A response without
     * XMLFilez or FileDate also leaves the matching earlier vector in place, since each is only
     * replaced when its property is present.
     */
    private void getXMLFiles()
    {
        OperationResponse response = null;
        VmVSSProvService service =  VmObjectFactory.getVSSProvServiceObject( m_object );
        try
        {
	        VmMiscXMLFilesGet getOp = new VmMiscXMLFilesGet( service );
            //set the interface to VSS
	        getOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            //set the writer name
	        getOp.setWriterName( sWriterName );
            //set the directory where the XML is to be found
            if (sDir != null && sDir.length() > 0)
                getOp.setDirectory( sDir );
            //perform the operation
            response = getOp.doOperation();
        }
        catch (XError e)
        {
            return;
        }
        if (response != null)
        {
            PropertySet entryPS = new PropertySet();
            entryPS = response.getPropertySet();            
            Property pp = entryPS.getProperty("XMLDirectory");
            if (pp != null)
            	sDir = pp.getValue().toString();                
            Property xmlFiles = entryPS.getProperty("XMLFilez");
            if (xmlFiles != null)
            {
            	vXMLFiles = new Vector();
                Vector xml = (Vector)xmlFiles.getValue();
                for (int i=0;i<xml.size();i++)
                {
                    vXMLFiles.add(xml.elementAt(i).toString());
                }                
            }
            Property fileDate = entryPS.getProperty("FileDate");
            if (fileDate != null)
            {
                Vector xmlFileDate = (Vector)fileDate.getValue();
                vXMLFileDate = new Vector();
                for (int i=0;i<xmlFileDate.size();i++)
                {
                    // Each entry is cast to UnicodeString and parsed from position 0; a failed
                    // parse adds null, keeping the two vectors aligned by index.
                    vXMLFileDate.add(formatter.parse(((UnicodeString)xmlFileDate.elementAt(i)).toString(), new ParsePosition(0)));
                }                
            }
        }
    }
   
    public void actOnHelp()
    {
        VxVmCommon.showDocument("SPSnapbackWizard", m_parentHandle);
    }
    
    /**
     * Shows Date cells in the default locale's date-time format, created on first use, so server
     * dates parsed with the fixed pattern are displayed in local form. Null values show as empty
     * text.
     */
    private class DateRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1L;
        DateFormat formatter;
        public DateRenderer() {
         
        }
        public void setValue(Object value)
        {
            if (formatter==null)
                formatter = DateFormat.getDateTimeInstance();
            
            setText((value==null)?"":formatter.format(value));
        }
    }

    // need to override tablemodel to prevent editing
    private class MyTableModel extends DefaultTableModel
    {
        private static final long serialVersionUID = 1L;
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }
        /**
         * Declaring column 1 as Date is what makes the JTable pick DateRenderer for it; any other
         * index reports Object.
         */
        public Class getColumnClass(int columnIndex) 
        {
            if (columnIndex == 0)
                return String.class; // 1st column = file name
            else if (columnIndex == 1)
                return java.util.Date.class; // 2nd column = date
            
            return Object.class;
        }
    }

    /**
     * The trimmed text gets a trailing backslash when it lacks one, so "D:\sets" becomes
     * "D:\sets\". This is needed because the wizard builds file paths by plain concatenation. The
     * file query then reruns with the new directory, and the table is rebuilt from the result.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(updateXMLBtn))
        {
        	sDir = txtDir.getText().trim();
            if (!sDir.endsWith("\\"))
            	sDir = sDir.concat("\\");
            
            getXMLFiles();
            updateTable();
        }
    }
}
