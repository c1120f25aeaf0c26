/*
 * Second page of a snapback wizard. It asks the provider service for the XML files in a directory
 * and shows each file's name and creation time in a sortable, read-only table where one row can be
 * selected. The user can point the page at another directory and reload the list. On Next, the
 * page stores the directory and file name on the parent wizard and queries the service for the
 * component lists in that file, then builds page 3. getXMLFiles fills sDir and the two parallel
 * vectors, which updateTableModel turns into columns, so buildUI must run before actOnNext can use
 * the table or the selection model.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class EVSnapbackPage2 extends DefaultWizardPage implements ActionListener{
    private static final long serialVersionUID = 1L;
    public static final String              PAGE_ID = "EVSnapbackPage2";

    private EVSnapbackWizard m_parentHandle;
    private IData               m_object;
    
    private VLabel lblWriter = new VLabel(VxVmCommon.resource.getText(
            "EVSnapbackWizard_WRITER_NAME"));
                    
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText(
            "EVSnapbackWizard_BACKUP_SET_NAME"),SwingConstants.LEFT); 
    
    private VLabel lblDir   = new VLabel(
            VxVmCommon.resource.getText("EVSnapbackWizard_DIRECTORY"));
    private VoTextField txtDir;
    private VButton updateXMLBtn;
    /**
     * Parallel to vXMLFileDate: entry i of each describes the same file, and they become table
     * columns 0 and 1. Both stay null until a listing response carries the matching property.
     */
    private Vector vXMLFiles;
    private Vector vXMLFileDate;
    /**
     * Null until the service reports a directory or the user enters one. It is sent to the service
     * only when non-empty, and after a directory update it always ends with a backslash.
     */
    private String sDir = null;
    /**
     * The pattern is two-digit month and day, four-digit year, then 12-hour time with the AM/PM
     * marker right after the seconds, and no space between them.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssaa");
	private MyTableModel myTableModel;
	
	private VPanel uiPane;
	private DefaultListSelectionModel mySelectionModel;
	
	private JTable table;
	
	/**
	 * Fixed writer name, used for the file listing and copied to the parent wizard on Next.
	 */
	private String sWriterName = "EnterpriseVault";
	
	/**
	 * Static, so every instance of the page shares it; the constructor resets it to -1 so the
	 * first Next on a new page always queries. It holds a row index in the table's sorted view
	 * order.
	 */
	public static int indexSelectedSS = -1;
	
	/**
	 * Full path of the last file whose components were loaded successfully.
	 */
	private String sLastXMLFile = null;
	
    public EVSnapbackPage2( EVSnapbackWizard aParentHandle, String aName,
            String aCaption, IData aObject) {
            
        super(aParentHandle, aName, aCaption);
        
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
    	setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        m_object        = aObject;
        m_parentHandle  = aParentHandle;
        setTitle(VxVmCommon.resource.getText(
            "EVSnapbackWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText(
            "EVSnapbackWizard_DESCRIPTION2"));
        indexSelectedSS = -1;
    }

	// build the graphical interface
    protected VPanel buildUI() {
        // The panel is built once and cached, so the table, its selection and the directory
        // survive moving back and forth between pages.
        if(uiPane != null){
            return uiPane;
        }
        
        // Runs before the table model is created, so the first fill of the table already has the
        // service's list.
        getXMLFiles();
        
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        
        VContentPanel contentPane = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        
        int     yPos = 0;
        int xPos = 0;
        
    	VLabel lblWriterName =  new VLabel(m_parentHandle.getWriterName());
    	contentPane.placeComponentCaption(lblWriter,
    			lblWriterName, xPos, yPos, 1, 1);
        
    	lblWriterName.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("EVSnapbackWizard_WRITER_NAME"));
    	
    	yPos += 2;
    	    	
    	txtDir = new VoTextField(55);
    	// Shows the directory the service reported; it is empty when none was reported yet.
    	txtDir.setText(sDir);
    	contentPane.placeCaption(lblDir, txtDir, xPos, yPos, 1, 1);
    	
    	updateXMLBtn = new VButton(VxVmCommon.resource
                .getText("VSSSnapBackWizard_UPDATE_DIRECTORY"));

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSSSnapBackWizard_UPDATE_DIRECTORY"),
				updateXMLBtn);
		// Column 2 puts the update button to the right of the directory field, on the same row.
		gbc.gridx = 2;
		gbc.gridy = yPos;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.emptyInsets;
        contentPane.add(updateXMLBtn, gbc);
		updateXMLBtn.addActionListener(this);
        
        yPos += 2;
		gbc.gridx = 0;
		gbc.gridy = yPos;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		contentPane.add(lblListTitle, gbc);
        
        myTableModel = new MyTableModel();
        
        // Columns are added only when a file list arrived, so a failed listing leaves a table with
        // no columns.
        updateTableModel();
        
		// The sorter sits between the model and the table, so getSelectedRow and getValueAt in
		// actOnNext use the order the user sees.
		VTableSorter sorter = new VTableSorter(myTableModel);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		// Column 1 gets this renderer because MyTableModel reports Date.class for it.
		table.setDefaultRenderer(Date.class, new DateRenderer());
		table.setRowSelectionAllowed(true);
		// Kept in a field so actOnNext can check whether a row is selected.
		table.setSelectionModel(mySelectionModel = new DefaultListSelectionModel());
		table.setPreferredScrollableViewportSize(new Dimension(500, 70));
		mySelectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION); 

		table.getTableHeader().setToolTipText(
				VxVmCommon.resource.getText("EVSnapbackWizard_CLICK"));
		table.getTableHeader().setDefaultRenderer(
				new VoTableHeaderRenderer(sorter));
        
		VScrollPane scrollPane = new VScrollPane(table);
		scrollPane.getViewport().setBackground(
				UIManager.getColor("Table.background"));
		
		lblListTitle.setLabelFor(table);
		lblListTitle.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("EVSnapbackWizard_BACKUP_SET_NAME"));
		
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("EVSnapbackWizard_BACKUP_SET_NAME"),
				lblListTitle);
		
		yPos++;
        
		gbc.gridx = xPos;
		gbc.gridy = yPos;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		
		contentPane.add(scrollPane, gbc);
	
		uiPane.add(contentPane, BorderLayout.CENTER);
        return uiPane;
    }

    private boolean getEVComponentsFromXML(){
    	
    	// Plain concatenation works because the directory ends with a separator. actOnNext sets
    	// both values on the parent just before this call.
    	String sXMLFileName = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
    	
    	VmVSSProvService vssProvider = VmObjectFactory.getVSSProvServiceObject(m_object);
        Bug.log("\n+++** VSSProvService = " + vssProvider);
    	
        try{
	    	VSSQueryRestore vssQueryRestore = new VSSQueryRestore(vssProvider);
	
	        vssQueryRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");       
	
	        vssQueryRestore.setWriterName(m_parentHandle.getWriterName());
	        vssQueryRestore.setXMLFileName(sXMLFileName);
	
	        Bug.log ("\n+++** vssQueryRestore = " + vssQueryRestore + "  " +
	        vssQueryRestore.getInputPropertySet());
	
	        OperationResponse or = vssQueryRestore.doOperation();
	        Bug.log ("\n+++ or = " + or);
	
	        if(or == null) return false;
	
	        Bug.log ("\n+++ getResult = " + or.getResult());
	
	        // This empty set is replaced at once by the response's own set.
	        PropertySet responseps = new PropertySet();
	
	        responseps = or.getPropertySet();
	
	        Property p = null;        
	        p = responseps.getProperty("Enterprise Vault Site Names");
	        // Each property is optional; when absent, the parent keeps whatever list it held from
	        // an earlier selection. The log line prints the whole vector.
	        if(p != null){
	        	// Each value is cast to Vector. A value of another type throws, the catch below
	        	// returns false, and any setters that already ran keep their new lists.
	        	m_parentHandle.setSites((Vector)p.getValue());
	        	Bug.log("\n+++ site = " + m_parentHandle.getSites());
	        }
	        
	        p = responseps.getProperty("Enterprise Vault VSG Names");
	        if(p != null){
	        	m_parentHandle.setVSGs((Vector)p.getValue());
	        	Bug.log("\n+++ vsg = " + m_parentHandle.getVSGs());
	        }
	        
	        p = responseps.getProperty("Enterprise Vault VS Names");
	        if(p != null){
	        	m_parentHandle.setVSs((Vector)p.getValue());
	        	Bug.log("\n+++ vs = " + m_parentHandle.getVSs());
	        }
	        
	        p = responseps.getProperty("Enterprise Vault Component Names");
	        if(p != null){
	        	m_parentHandle.setComponentz((Vector)p.getValue());
	        	Bug.log("\n+++ component name = " + m_parentHandle.getComponentz());
	        }
	
	        p = responseps.getProperty("Enterprise Vault Component Types");
	        if(p != null){
	        	m_parentHandle.setComponentTypez((Vector)p.getValue());
	        	Bug.log("\n+++ component type = " + m_parentHandle.getComponentTypez());
	        }
        }
        catch(Exception e){
        	e.printStackTrace();
        	Bug.log("+++ Exception = "+ e);
        	return false;
        }        
        // A failed query (an exception or a null response) keeps the wizard on this page; the
        // operation itself shows a refusal that carries a response.
        return true;
    }
    
	// actOnNext() method of the wizard
	public String actOnNext() {

		// Next is refused until a row is selected; returning this page's own ID keeps the wizard
		// here.
		if (mySelectionModel.isSelectionEmpty()) {
			String msg = VxVmCommon.resource
					.getText("VSSSnapbackWizard_XMLFILE_ERROR");
			String message = VxVmCommon.resource.getUMIMessage(
					"VSSSnapbackWizard_XMLFILE_ERROR", msg, VLocalizedResource.ERROR);

			VOptionPane.showMessageDialog(this, message, VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);

			return EVSnapbackPage2.PAGE_ID;
		}

		m_parentHandle.setForceFlag(false);
		
		m_parentHandle.setWriterName(sWriterName);
		m_parentHandle.setXMLDirectory(sDir);
		
		
		// Column 0 of the selected view row holds the file name.
		m_parentHandle.setXMLfilename((String)(table.getValueAt(table.getSelectedRow(), 0)));
		
		//if previously selected snapshot is not the same as it is now, then only access XML
		String sSelectedXML = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		// The query runs again only if the row index or the full path changed. For example,
		// picking row 2 and pressing Next queries the file. Coming back and pressing Next on the
		// same row does not. Reloading a directory so row 2 now names a different path queries
		// again, and so does a re-sort that moves the same file to another row.
		if(indexSelectedSS != table.getSelectedRow() || !sSelectedXML.equals(sLastXMLFile)){
			if(!getEVComponentsFromXML()){
				return EVSnapbackPage2.PAGE_ID;
			}
			// The cache is updated only after a successful query, so a failed one is retried on
			// the next Next.
			indexSelectedSS = table.getSelectedRow();
			sLastXMLFile = sSelectedXML;
		}
				
		// Page 3 is rebuilt on every Next, even when the cached components were reused; the wait
		// cursor covers that build.
		WaitCursorUtility.showWaitCursor(this);
		
		m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
		
		WaitCursorUtility.hideWaitCursor(this);
		
		return "EVSnapbackPage3";
	}
	
	/**
	 * The order of the calls matters: file names become column 0 and dates column 1, which matches
	 * getColumnClass. A null date vector with non-null names is passed through as is.
	 */
	private void updateTableModel(){
		if (vXMLFiles != null) {
			myTableModel.addColumn(VxVmCommon.resource.getText("EVSnapbackWizard_FILE_NAME"), vXMLFiles);
			myTableModel.addColumn(VxVmCommon.resource.getText("EVSnapbackWizard_CREATION_TIME"), vXMLFileDate);
		}
	}

	/**
	 * Columns and rows are cleared first; otherwise each reload would add two more columns next to
	 * the old ones.
	 */
	private void updateTable() {
		myTableModel.setColumnCount(0);
		myTableModel.setRowCount(0);
		updateTableModel();
	}
	
    // queries the VSS provider service for the XML files
	private void getXMLFiles() {
		// The response stays null if the operation throws XError; then sDir and both vectors keep
		// their earlier values.
		OperationResponse or = null;

		VmVSSProvService vssProvider = VmObjectFactory
				.getVSSProvServiceObject(m_object);
        
		VmMiscXMLFilesGet vssFileGet;
        
		try {
			vssFileGet = new VmMiscXMLFilesGet(vssProvider);

			vssFileGet.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");

			vssFileGet.setWriterName(sWriterName);

			// With no directory set, the service picks one and reports it back as XMLDirectory,
			// which is stored below.
			if (sDir != null && sDir.length() > 0) {
				vssFileGet.setDirectory(sDir);
			}
			
			or = vssFileGet.doOperation();
		} catch (XError exp) {
			Bug.log("exp " + exp);
		}
		if (or != null) {
			PropertySet responseps = new PropertySet();
			responseps = or.getPropertySet();
			Property p;
			Vector fileDate;
			Vector fileNamez;

			p = responseps
					.getProperty("XMLDirectory");

			if (p != null) {
				// The service's reported directory replaces whatever directory was sent.
				sDir = p.getValue().toString();
			}

			p = responseps
					.getProperty("XMLFilez");

			if (p != null) {
				// New vectors are made on each call, so the table is always rebuilt from the
				// latest response; each element is stored as its string form.
				vXMLFiles = new Vector<String>();
				fileNamez = (Vector) p.getValue();
				for (int i = 0; i < fileNamez.size(); i++) {
					vXMLFiles.add(fileNamez.elementAt(i).toString());
				}
			}

			p = responseps
					.getProperty("FileDate");

			if (p != null) {
				fileDate = (Vector) p.getValue();
				vXMLFileDate = new Vector<Date>();
				for (int i = 0; i < fileDate.size(); i++) {
					// Each element must be a UnicodeString. Parsing with a ParsePosition returns
					// null instead of throwing when the text does not match the pattern, and
					// DateRenderer shows such a cell as blank.
					vXMLFileDate.add(formatter.parse(((UnicodeString) fileDate
							.elementAt(i)).toString(),
							new ParsePosition(0)));
				}
			}
		}
	}
	
	// actOnHelp() method of the wizard
	public void actOnHelp() {
		
		VxVmCommon.showDocument("EVSnapbackWizard", m_parentHandle);
	}
    
	// implementation of the ActionListener
	public void actionPerformed(ActionEvent e) {
		// check again if the directory entered exists or not
		if(e.getSource().equals(updateXMLBtn)){
			// The old directory is restored if the new entry is not a directory.
			String sOldDir = sDir;
			sDir = txtDir.getText().trim();
			
			// A backslash is appended so that later concatenation with a file name gives a full
			// path; a trimmed entry that already ends in one is left as it is.
			if(!sDir.endsWith("\\")) sDir = sDir.concat("\\");
			
			File tmp = new File(sDir);
			// The check runs against the file system of the machine running this GUI; if it fails,
			// the message is shown and the list is not reloaded.
			if(!tmp.isDirectory()){
				sDir = sOldDir;
				String msg = VxVmCommon.resource.getText(
				"VSSSnapbackWizard_XML_PATH_UPDATE_ERROR");
				String message = VxVmCommon.resource.getUMIMessage(
				"VSSSnapbackWizard_XML_PATH_UPDATE_ERROR", msg,
				VLocalizedResource.ERROR);
				
				VOptionPane.showMessageDialog(this, message,
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.ERROR_MESSAGE);
			}else{	
				// The list is fetched first so that updateTable rebuilds the columns from the new
				// vectors.
				getXMLFiles();
				updateTable();}
		}// e.getSource().equals(updateXMLBtn)
	}
	
	/**
	 * Creates a date-time format for the default locale when it first draws a cell and shows null
	 * dates as empty text.
	 */
	private class DateRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		DateFormat formatter;

		public DateRenderer() {
		}

		public void setValue(Object value) {
			if (formatter == null) {
				formatter = DateFormat.getDateTimeInstance();
			}
			setText((value == null) ? "" : formatter.format(value));
		}
	}
	
	 /**
	  * Read-only model. Column 0 reports String and column 1 reports Date, which makes the table
	  * use DateRenderer for the time column; any other column reports Object.
	  */
	 private class MyTableModel extends DefaultTableModel {
	        private static final long serialVersionUID = 1L;
	        public boolean isCellEditable(int row, int col) {
	            return false;
	        }

	        public Class getColumnClass(int col){
	            switch(col){
	            case 0:return String.class;
	            case 1:return Date.class;
	            default : return Object.class;
	            }
	        }
	}
}
