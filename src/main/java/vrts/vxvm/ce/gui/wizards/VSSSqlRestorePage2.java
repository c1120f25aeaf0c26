/*
 * Lets the user pick a backup-set XML file for the current writer in the SQL restore wizard, then
 * reads that file's description before moving on. buildUI calls getXMLFiles once, which asks the
 * provider service for the file list and for the default directory, stored in sDir. It shows file
 * names and creation times in a sortable table that allows one selection. The update button swaps
 * in a typed directory, fetches the list again and rebuilds the table columns. actOnNext passes
 * the chosen directory and file to the parent wizard, runs queryWriter to copy writer, component,
 * snapshot type and subcomponent data into the wizard, then builds page three's panel.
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
import javax.swing.SwingConstants;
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
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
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
import vrts.vxvm.ce.gui.widgets.SubComponentItem;
import vrts.vxvm.util.objects2.VmMiscQueryWriter;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VSSSqlRestorePage2 extends DefaultWizardPage
    implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Owning wizard: it receives the directory, file name, writer, component and snapshot type
	 * chosen here, and it supplies page3.
	 */
	private VSSSqlRestoreWizard      mParentHandle;
    public static final String          PAGE_ID      = "VSSSqlRestorePage2";
    private IData                       mObject;
	
	/**
	 * Wraps mObject; its name labels the page and chooses which backup sets getXMLFiles asks the
	 * service for.
	 */
	private VmWriter					writer;
	
	private VLabel						lblWriter = new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_WRITER_NAME"));
	private VLabel             lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET_NAME"), SwingConstants.LEFT);
	private VLabel						lblDir = new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_DIRECTORY"));
	private VoTextField					txtDir;
	private VButton           			updateXMLBtn;

    /**
     * vXMLFiles and vXMLFileDate are parallel lists: the i-th date belongs to the i-th file name.
     * Both stay null until a service reply carries them, and updateTableModel adds no columns
     * while vXMLFiles is null.
     */
    private Vector                		vXMLFiles;
    private Vector                  	vXMLFileDate;
    /**
     * Null until the service reports an XMLDirectory or the user enters a valid directory; a
     * directory set from the button always ends with a backslash.
     */
    private String					  	sDir = null;
    private SimpleDateFormat            formatter     = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssaa");
    private MyTableModel                myTableModel;
    private VPanel                uiPane      = null;
    private DefaultListSelectionModel   mySelectionModel;
    private JTable                      table;
    private String						sWriterName;
    private String						sComponent;
    private Vector						vAllSubcomponents;
    /**
     * Stays 0 unless a queryWriter reply carries VssSnapshotOpType.
     */
    private int							snapshotType = 0;

    
    
    /**
     * Read-only model for the file table; column 0 is reported as String so the sorter compares
     * file names as text, and other columns as Object.
     */
    private class MyTableModel extends DefaultTableModel {
		
		private static final long serialVersionUID = 1L;
		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int column) {
    		return false;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        public Class getColumnClass(int column) {
            if (column == 0) {
				return String.class;
			}
            return Object.class;
        }
    }
    
    /**
     * Only sets page state and creates the writer wrapper here; the widgets and the first service
     * call wait until buildUI.
     */
    public VSSSqlRestorePage2(VSSSqlRestoreWizard Parent,
                          String       Id,
                          String       Label,
                          IData        Object) {
        super(Parent, Id, Label);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        mObject = Object;
       	mParentHandle = Parent;
       	try {
			writer = new VmWriter(mObject);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
		setTitle(VxVmCommon.resource.getText("VSSSqlRestoreWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VSSSqlRestoreWizard_DESCRIPTION2"));

    }

    /**
     * Builds the panel only once and caches it in uiPane, so later calls return the same panel and
     * do not query the service again.
     */
    protected final VPanel buildUI() {
        if (uiPane != null)
            return uiPane;
 
        // Must run before txtDir.setText so the field shows the directory the service reported.
        getXMLFiles();
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

        // Actual content area
        VContentPanel panel = new VContentPanel();
        GridBagConstraints gc = new GridBagConstraints();
    	int column = 0;
    	int row = 0;

    	VLabel valueLbl = new VLabel(writer.getName());
    	panel.placeComponentCaption(lblWriter,valueLbl,column, row,1,1);
    	valueLbl.getAccessibleContext().setAccessibleDescription
    	  (VxVmCommon.resource.getText("VSSSqlRestoreWizard_WRITER_NAME"));
    	row ++;
    	row ++;
    	
    	txtDir = new VoTextField(55);
    	txtDir.setText(sDir); 
    	panel.placeCaption(lblDir,txtDir,column, row,1,1);
    	
    	updateXMLBtn = new VButton(
    			VxVmCommon.resource.getText("VSSSqlRestoreWizard_UPDATE_DIRECTORY"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
				"VSSRestoreWizard_UPDATE_DIRECTORY"), updateXMLBtn);
    	// gridx 2 puts the button on the directory field's grid row, to its right.
    	gc.gridx = 2;
    	gc.gridy = row;
    	gc.anchor = GridBagConstraints.WEST;
    	gc.weighty = 0.0;
    	gc.gridwidth = 1;
    	gc.fill = GridBagConstraints.NONE;
    	gc.insets = VGuiGlobals.emptyInsets;
    	panel.add(updateXMLBtn,gc);
    	updateXMLBtn.addActionListener(this);
    	row++;
    	row++;
    	
    	gc.gridx = 0;
    	gc.gridy = row;
    	gc.anchor = GridBagConstraints.WEST;
    	gc.weighty = 0.0;
    	gc.gridwidth = 2;
    	gc.fill = GridBagConstraints.NONE;
    	gc.insets = VGuiGlobals.insets_10_0_0_0;
    	panel.add(lblListTitle,gc);
           
        // The model is filled before the sorter wraps it; JTable reads through the sorter, so
        // table.getValueAt in actOnNext returns the name shown in the selected, possibly
        // re-sorted, row.
        myTableModel = new MyTableModel();
        updateTableModel();
		VTableSorter sorter=new VTableSorter(myTableModel);
		table=new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
        table.setDefaultRenderer(Date.class, new DateRenderer());
        table.setRowSelectionAllowed(true);
        mySelectionModel = new DefaultListSelectionModel();
        table.setSelectionModel(mySelectionModel);
        table.setPreferredScrollableViewportSize(new Dimension(500, 70));
        // Single selection means actOnNext always reads exactly one file name.
        mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setToolTipText
		(VxVmCommon.resource.getText("VSSSqlRestoreWizard_CLICK"));
		table.getTableHeader().setDefaultRenderer
		(new VoTableHeaderRenderer(sorter));
        VScrollPane scrollPane = new VScrollPane(table);
        scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
        lblListTitle.setLabelFor(table);
        lblListTitle.getAccessibleContext().setAccessibleDescription
          (VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET_NAME"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
				"VSSSqlRestoreWizard_BACKUP_SET_NAME"), lblListTitle);
        row++;
    	gc.gridx = column;
    	gc.gridy = row;
    	gc.fill = GridBagConstraints.BOTH;
    	gc.weightx = 1.0;
    	gc.weighty = 1.0;
    	gc.gridwidth = 2;
    	gc.insets = VGuiGlobals.emptyInsets;
    	panel.add(scrollPane,gc);
        uiPane.add(panel,BorderLayout.CENTER);
        return uiPane;
    }

    /**
     * Returning PAGE_ID keeps the wizard on this page, either when no row is selected or when
     * queryWriter fails; otherwise page three's panel is built under a wait cursor and m_nextPage
     * is returned.
     */
    public final String actOnNext() {

        if (mySelectionModel.isSelectionEmpty()) {
			String msg = VxVmCommon.resource.getText("VSSSqlRestoreWizard_XMLFILE_ERROR");
			VOptionPane.showMessageDialog(this, 
								VxVmCommon.resource.getUMIMessage("VSSSqlRestoreWizard_XMLFILE_ERROR",msg,
									VLocalizedResource.ERROR), 
								VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			return PAGE_ID;
		}
        
        // Directory and file name must be stored before queryWriter, which reads both back from
        // the wizard to build the path.
        mParentHandle.setXMLDirectory(sDir);
        mParentHandle.setXMLfilename((String)table.getValueAt(table.getSelectedRow(),0));
        
        if(!queryWriter()) {
        	return PAGE_ID;
        }
        
        WaitCursorUtility.showWaitCursor(this);
        // Built only after queryWriter, so page three sees the writer, component and snapshot type
        // just stored in the wizard.
        mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
    }
    
    /**
     * The file-name column is added first, which grows the model to one row per name; each date
     * goes into the row with the same index.
     */
    private void updateTableModel(){
    	if( vXMLFiles != null) {
            myTableModel.addColumn(VxVmCommon.resource.getText("VSSSqlRestoreWizard_FILE_NAME"),
            		vXMLFiles);
            myTableModel.addColumn(VxVmCommon.resource.
            		getText("VSSSqlRestoreWizard_CREATION_TIME"),
            		vXMLFileDate);
        }
    }
    
    /**
     * Clears columns and rows first; without this, addColumn would append a second pair of columns
     * beside the old ones.
     */
    private void updateTable(){
    	myTableModel.setColumnCount(0);
    	myTableModel.setRowCount(0);
    	updateTableModel();
    }
    
    /**
     * Passes sDir only when it is non-empty, so on the first call the service picks the directory
     * and reports it back in XMLDirectory. On XError the failure is logged, or stays null, and all
     * fields keep their old values. Each list is replaced only when its property is present, so a
     * reply without XMLFilez leaves the previous file list in place.
     */
    private void getXMLFiles(){
    	
    	OperationResponse or = null;
    	
        VmVSSProvService tempObject =
        									VmObjectFactory.getVSSProvServiceObject(mObject);
    	
    	try {
			VmMiscXMLFilesGet vmMiscXMLFilesGet = new VmMiscXMLFilesGet(tempObject);
			vmMiscXMLFilesGet.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vmMiscXMLFilesGet.setWriterName(writer.getName());
			if(sDir != null && sDir.length() > 0)
				vmMiscXMLFilesGet.setDirectory(sDir);
			or = vmMiscXMLFilesGet.doOperation();
		} catch (XError e) {
			Bug.log("exp " + e);
		}
		
		if(or != null) {
			PropertySet pSetOut = new PropertySet();
		
			pSetOut = or.getPropertySet();

			Property dirProperty = pSetOut.getProperty("XMLDirectory");
	        if( dirProperty != null) {
	        	sDir = dirProperty.getValue().toString();
	        }
			
			Property p = pSetOut.getProperty("XMLFilez");
	        if(p != null) {
	            vXMLFiles  = new Vector();
	            Vector v = (Vector)p.getValue();
	            
	            for(int i=0;i<v.size();i++) {
	                // File names are copied as strings so the table shows plain text.
	                vXMLFiles.add(v.elementAt(i).toString());	
	            }
	        }
	        
	        Property pFileDate = pSetOut.getProperty("FileDate");
	        if(pFileDate != null) {
	        	Vector v = (Vector)pFileDate.getValue();
	        	vXMLFileDate  = new Vector();

	        	for(int i=0;i<v.size();i++) {
	                // Each date element is cast to UnicodeString; an element of another type
	                // throws ClassCastException.
	                vXMLFileDate.add(((UnicodeString)v.elementAt(i)).toString());	
	            }
	        }           
		}
    }
    
    /**
     * Asks the service to describe the chosen backup set and copies the reply into fields and the
     * wizard. Returns false after an XError or after warning about a missing component, which
     * keeps actOnNext on this page. Returns true otherwise, including when no response comes back.
     */
    private boolean queryWriter() {
    	
    	OperationResponse or = null;
    	
        VmVSSProvService tempObject =
        									VmObjectFactory.getVSSProvServiceObject(mObject);
        // Plain concatenation with no separator added, e.g. "C:\Backups\" + "db1.xml" gives
        // "C:\Backups\db1.xml"; a directory set by the update button already ends with a
        // backslash.
        String xmlFilePath = mParentHandle.getXMLDirectory()+mParentHandle.getXMLfilename();
    	try {
			VmMiscQueryWriter vmMiscQueryWriter = new VmMiscQueryWriter(tempObject);
			vmMiscQueryWriter.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vmMiscQueryWriter.setXMLFile(xmlFilePath);
			or = vmMiscQueryWriter.doOperation();
			Bug.log("+++ or = " + or);
		} catch (XError e) {
			Bug.log("exp " + e);
			return false;
		}
		
		if(or != null) {
			
			// result code for a component missing from the backup set
			if(or.getResult() == VmMiscQueryWriter.VSSPROV_NO_COMPONENT_FOUND) {
				String msg = VxVmCommon.resource.getText("VSSSqlRestoreWizard_NO_COMPONENT");
				VOptionPane.showMessageDialog(this, 
									VxVmCommon.resource.getUMIMessage("VSSSqlRestoreWizard_NO_COMPONENT",msg,
										VLocalizedResource.WARNING), 
									VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			PropertySet pSetOut = new PropertySet();
		
			pSetOut = or.getPropertySet();
			Bug.log("+++ pSetOut = " + pSetOut);
			//writer name
			Property writerProperty = pSetOut.getProperty("WriterName");
	        if( writerProperty != null) {
	        	sWriterName = writerProperty.getValue().toString();	        	
	        	mParentHandle.setWriterName(sWriterName);
	        }
	        
	        //component name
	        Property componentProperty = pSetOut.getProperty("ComponentName");
	        if( componentProperty != null) {
	        	sComponent = componentProperty.getValue().toString();	        	
	        	mParentHandle.setComponentName(sComponent);
	        }
	        
	        //snapshot type
	        Property vssSnapshotOpTypeProp = pSetOut.getProperty("VssSnapshotOpType");
	        if( vssSnapshotOpTypeProp != null) {
	        	// The value is cast to Int32, so the service must send this property as a 32-bit
	        	// integer.
	        	snapshotType = ((Int32)vssSnapshotOpTypeProp.getValue()).intValue();
	 	        mParentHandle.setSnapshotType(snapshotType);
	        }
	        
	        //subcomponent names
	        Property subComponentProp = pSetOut.getProperty("SubComponentNamez");
	        if( subComponentProp != null) {
	        	// Rebuilt on every query; each name is wrapped in a SubComponentItem in reply
	        	// order, so the HideComponent flags below can be matched by index.
	        	vAllSubcomponents = new Vector();
	        	Vector v = (Vector)subComponentProp.getValue();
	        	for(int i = 0;i<v.size();i++){
	        		SubComponentItem sc = new SubComponentItem();
	        		sc.setName(v.elementAt(i).toString());
	        		vAllSubcomponents.addElement(sc);
	        	}
	        }
	        
	        //hide flags of subcomponents
	        int hidden = 0;
	        Property hideComponentProp = pSetOut.getProperty("HideComponent");
	        if( hideComponentProp != null) {
	        	SubComponentItem sc = null;
	        	Vector v = (Vector)hideComponentProp.getValue();
	        	boolean checkVal;	        	
	        	for(int i = 0;i<v.size();i++){
	          		// The hide flags are matched to vAllSubcomponents by position, so the service
	          		// must return exactly one flag per subcomponent name in the same order; a
	          		// longer flag list fails here.
	          		sc = (SubComponentItem)vAllSubcomponents.elementAt(i);
	        		checkVal = ((Bool)v.elementAt(i)).booleanValue();
	        		if(checkVal)
	        			hidden++;
	        		// Each flag is cast to Bool and copied onto the subcomponent at the same
	        		// index.
	        		sc.setHide(((Bool)v.elementAt(i)).booleanValue());
	        	}
	        }
		}
		
		return true;
    }
    
    /**
     * Opens the help document for the SQL restore wizard, tied to the parent wizard.
     */
    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlRestoreWizard",mParentHandle);
    }
    
    /**
     * Formats cell values with the default locale's date-time format, created on the first call to
     * setValue; null cells show as empty text.
     */
    private class DateRenderer extends DefaultTableCellRenderer 
    {
		private static final long serialVersionUID = 1L;
		private DateFormat formatter;
    
		public DateRenderer() {
			super(); 
		}
    
		public void setValue(Object value) {
			if (formatter==null) {
				formatter = DateFormat.getDateTimeInstance();
			}
			setText((value == null) ? "" : formatter.format(value));
    	}
	}
   
    /* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the update button is handled here. A trailing backslash is added when missing, so
		// "C:\Backups" becomes "C:\Backups\" before the directory check and before it is stored in
		// sDir.
		if (e.getSource().equals(updateXMLBtn)) {
			// When the directory is not valid, sDir keeps the previous path, and the table
			// goes on showing the previous list.
			String dir = txtDir.getText().trim();
			if(!dir.endsWith("\\"))
				dir = dir.concat("\\");
			
			File file = new File(dir);
            if(!file.isDirectory()) {
            	String msg = VxVmCommon.resource.getText("VSSSnapbackWizard_XML_PATH_UPDATE_ERROR");
				VOptionPane.showMessageDialog(this, 
									VxVmCommon.resource.getUMIMessage("VSSSnapbackWizard_XML_PATH_UPDATE_ERROR",msg,
										VLocalizedResource.ERROR), 
									VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
           	} else {
				sDir = dir;
				// A successful check fetches the list from the new directory and rebuilds the
				// table columns from the new lists.
				getXMLFiles();
				updateTable();				
			}
		}
	}

}
