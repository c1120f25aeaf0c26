/*
 * Lets the user pick a backup XML file and checks it against the provider service before the
 * wizard moves on. buildUI first asks the service for the files in a directory, then shows their
 * names and creation times in a sortable single-selection table. The Update button rereads the
 * list for a typed directory. On Next, the chosen directory and file are stored in the parent
 * wizard. queryWriter then asks the service about that file and stores the writer name, component
 * name, E12 flag, selectable subcomponents and radio-button states in the parent. Only then is the
 * third page built, so it sees those values.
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
import javax.swing.JOptionPane;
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SubComponentItem;
import vrts.vxvm.util.objects2.VmMiscQueryWriter;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSPApplication;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.util.resource.VLocalizedResource;

public class SPRestorePage2 extends DefaultWizardPage implements ActionListener{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "SPRestorePage2";
    // The panel holding this page's UI
    private VPanel uiPane;
    private SPRestoreWizard m_parentHandle;
    private DefaultListSelectionModel mySelectionModel;
    /**
     * Passed to VmObjectFactory to reach the provider service, both for the file listing and for
     * the writer query.
     */
    private IData m_object = null;
    
	private VmSPApplication app;
	/**
	 * Sent with the first file-list request. queryWriter replaces it with the name the chosen
	 * backup reports, so a later directory refresh asks with that name.
	 */
	private String sWriterName = "SharePoint Services Writer";
    private VLabel lblWriter = new VLabel(
		VxVmCommon.resource.getText("SPRestoreWizard_APP_NAME"));
    private VLabel lblListTitle = new VLabel(
		VxVmCommon.resource.getText("SPRestoreWizard_BACKUP_SET_NAME"), SwingConstants.LEFT);
    private VLabel lblDir = new VLabel(
		VxVmCommon.resource.getText("SPRestoreWizard_DIRECTORY"));
    private VoTextField txtDir;
    private VButton updateXMLBtn;

	/**
	 * Parallel lists filled by getXMLFiles: name i and date i form one table row.
	 */
	private Vector vXMLFiles, vXMLFileDate;
	/**
	 * Null until the service reports a directory or the user presses Update; while null or empty,
	 * the file request sends no directory.
	 */
	private String sDir = null;
	/**
	 * Expects month/day/year with a 12-hour time and an AM/PM marker. A string that does not match
	 * parses to null.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssaa");
	private JTable	table;
	private MyTableModel myTableModel;
	/**
	 * Names of the subcomponents that are not hidden, in service order; vAllSubcomponents holds
	 * every item, with its hide flag.
	 */
	private Vector vSubcomponents;
	private String sComponent;
	private Vector vAllSubcomponents;

    public SPRestorePage2(SPRestoreWizard pParentHandle,
     String pPageName, String pTitle, IData pObject) {
	super(pParentHandle, pPageName, pTitle);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
	m_object = pObject;
	m_parentHandle = pParentHandle;
	app = m_parentHandle.getSPApplication();
	setTitle(VxVmCommon.resource.getText("SPRestoreWizard_TITLE2"));
	setDescription(VxVmCommon.resource.getText("SPRestoreWizard_DESCRIPTION2"));
    }

    /**
     * Construct the UI.
     */
    protected VPanel buildUI() {

	// Built only once; later calls return the same panel without querying the service again.
	if (uiPane != null) {
	    return uiPane;
	}
	// Runs before the widgets are made so txtDir can show the directory the service reported and
	// the table has data.
	getXMLFiles();
	uiPane = new VPanel();
	uiPane.setLayout(new BorderLayout());
	VContentPanel contentPanel = new VContentPanel();
	GridBagConstraints gbc = new GridBagConstraints();
	int col = 0;
	int row = 0;

	VLabel applicationLabel = new VLabel(app.getName());
	contentPanel.placeComponentCaption(lblWriter, applicationLabel,
		    col, row, 1, 1);
	applicationLabel.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("SPRestoreWizard_APP_NAME"));

	row++;row++;
	this.txtDir = new VoTextField(55);
	this.txtDir.setText(sDir);
	contentPanel.placeCaption(this.lblDir, this.txtDir, col, row, 1, 1);
        this.updateXMLBtn = new VButton(VxVmCommon.resource.getText("SPRestoreWizard_UPDATE_DIRECTORY"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_UPDATE_DIRECTORY"), this.updateXMLBtn);
        // gridx 2 on the directory row places the button beside the text field.
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.emptyInsets;
	contentPanel.add(updateXMLBtn, gbc);
	updateXMLBtn.addActionListener(this);

	row++;row++;
        gbc.gridx = col;
        gbc.gridy = row;
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
	contentPanel.add(lblListTitle, gbc);

	// If the file lookup failed, vXMLFiles is null and the table starts with no columns.
	myTableModel = new MyTableModel();
	updateTableModel();

	VTableSorter sorter = new VTableSorter(myTableModel);
	// The table reads through the sorter, so row indexes and values from the table follow the
	// order on screen after a header click.
	table = new JTable(sorter);
	sorter.addMouseListenerToHeaderInTable(table);
	table.setDefaultRenderer(Date.class,new DateRenderer());
	table.setRowSelectionAllowed(true);
	table.setSelectionModel( mySelectionModel = new DefaultListSelectionModel());
	table.setPreferredScrollableViewportSize(new Dimension(500, 70));
	// Single selection guarantees that actOnNext reads exactly one file name.
	mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.getTableHeader().setToolTipText(VxVmCommon.resource.getText("SPRestoreWizard_CLICK"));
	table.getTableHeader().setDefaultRenderer(
					new VoTableHeaderRenderer(sorter));
	VScrollPane spane = new VScrollPane(table);
	spane.getViewport().setBackground(
				    UIManager.getColor("Table.background"));

	lblListTitle.setLabelFor(table);
	lblListTitle.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SPRestoreWizard_BACKUP_SET_NAME"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_BACKUP_SET_NAME"), lblListTitle);

        row++;
	gbc.gridx = col;
	gbc.gridy = row;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1D;
	gbc.weighty = 1D;
	gbc.gridwidth = 2;
	gbc.insets = VGuiGlobals.emptyInsets;
	contentPanel.add(spane, gbc);
	
	uiPane.add(contentPanel, BorderLayout.CENTER);
	return uiPane;
    }


    /**
     * Handles the update directory button: reloads the XML file list.
     * @param ae event
     */
    public void actionPerformed(ActionEvent ae) {

		if(ae.getSource().equals(this.updateXMLBtn)) {
	    	// Forces a trailing backslash, because the path is later built by joining directory
	    	// and file name: " D:\sets " becomes "D:\sets\". An empty field becomes "\", which is
	    	// still sent as a directory.
	    	sDir = this.txtDir.getText().trim();

	    	if(!sDir.endsWith("\\")) {
	    		sDir = sDir.concat("\\");
		    }
	    	getXMLFiles();
	    	updateTable();
		}
    }

    public String actOnNext() {
	//obtain the user selected XML file

    	if(mySelectionModel.isSelectionEmpty() ) {
	    	String sUMI = VxVmCommon.resource.getText("VSSRestoreWizard_XMLFILE_ERROR");
	    	VOptionPane.showMessageDialog(this,
	    		VxVmCommon.resource.getUMIMessage("VSSRestoreWizard_XMLFILE_ERROR", sUMI, VLocalizedResource.WARNING), 
	    		VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);

			return PAGE_ID;
    	}
    	
    	m_parentHandle.setXMLDirectory(sDir);
    	// Column 0 holds the file name; the selected row is taken from the sorted view.
    	m_parentHandle.setXMLfilename((String)table.getValueAt(table.getSelectedRow(),0));

    	// A failed query keeps the user here. On success, the parent now holds the subcomponents
    	// that page3's buildUI needs.
    	if(!queryWriter())
    		return PAGE_ID;
	        
	WaitCursorUtility.showWaitCursor(this);
	m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
	WaitCursorUtility.hideWaitCursor(this);
	return m_nextPage;
    }

    private void updateTableModel() {
		if (vXMLFiles != null) {
	    		myTableModel.addColumn(VxVmCommon.resource.getText("SPRestoreWizard_FILE_NAME"), vXMLFiles);
				myTableModel.addColumn(VxVmCommon.resource.getText("SPRestoreWizard_CREATION_TIME"), vXMLFileDate);
		}
    }

    private void updateTable() {
		// addColumn appends, so columns and rows are cleared first; otherwise each refresh would
		// add another pair of columns.
		myTableModel.setColumnCount(0);
		myTableModel.setRowCount(0);
		updateTableModel();
    }

    //Obtains the XML file names
    private void getXMLFiles() {

    	// An XError leaves odmc null, and the lists and directory keep their previous values. Each
    	// property is optional: when one is absent, its old value is kept.
    	OperationResponse odmc = null;
		VmVSSProvService app = VmObjectFactory.getVSSProvServiceObject(m_object);

		try {
			VmMiscXMLFilesGet dc = new VmMiscXMLFilesGet(app);
			dc.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			dc.setWriterName(sWriterName);
			
			if(sDir != null && sDir.length() > 0)	
				dc.setDirectory(sDir);

			odmc = dc.doOperation();
		}
		catch(XError e) {
		}

		if(odmc != null) {
			PropertySet ps = new PropertySet();
			ps = odmc.getPropertySet();

			Property prop = ps.getProperty("XMLDirectory");
			if(prop != null) {
			    // The directory the service reports overwrites sDir, including text the user just
			    // typed.
			    sDir = prop.getValue().toString();
			}

			prop = ps.getProperty("XMLFilez");
			if(prop != null) {
				vXMLFiles = new Vector();
				Vector vTemp = (Vector)prop.getValue();
				for(int index = 0; index < vTemp.size(); index++) {
					vXMLFiles.add(vTemp.elementAt(index).toString());
				}
			}

			prop = ps.getProperty("FileDate");
			if(prop != null) {
				Vector vTemp = (Vector)prop.getValue();
				vXMLFileDate = new Vector();
				for(int index = 0; index < vTemp.size(); index++) {
					// Parsing with a ParsePosition returns null instead of throwing on a bad
					// string. DateRenderer shows such a cell as empty.
					vXMLFileDate.add(formatter.parse(((UnicodeString)vTemp.elementAt(index)).toString(), new ParsePosition(0)));
				}
			}
		}
    }

    /**
     * Returns false, without a message, when the query throws XError, and false with a warning
     * when the backup has no component. Otherwise it returns true, even when the response is null
     * and nothing is stored in the parent.
     */
    private boolean queryWriter(){

    	OperationResponse fsck = null;
	VmVSSProvService app = VmObjectFactory.getVSSProvServiceObject(m_object);

	// Uses the directory and file name that actOnNext has just stored in the parent.
	String xmlPath = m_parentHandle.getXMLDirectory()+m_parentHandle.getXMLfilename();
	
	try {
	    VmMiscQueryWriter fsq = new VmMiscQueryWriter(app);
	    fsq.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	    fsq.setXMLFile(xmlPath);
	    fsck = fsq.doOperation();
	}
	catch(XError e) {
		return false;
	}

	if (fsck != null) {
		long ret = fsck.getResult();
    		// result code reported when the backup set has no component
    		if (ret == VmMiscQueryWriter.VSSPROV_NO_COMPONENT_FOUND) {
    			String sUMI = VxVmCommon.resource.getText("VSSRestoreWizard_NO_COMPONENT");
    			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getUMIMessage(
					"VSSRestoreWizard_NO_COMPONENT", sUMI, VLocalizedResource.WARNING), 
	    			VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
    			return false;
    		}
		
		PropertySet ps = new PropertySet();
		ps = fsck.getPropertySet();

		//
		//get writer name
		//
		Property prop = ps.getProperty("WriterName");
		if(prop != null) {
		    sWriterName = prop.getValue().toString();
		    m_parentHandle.setWriterName(sWriterName);
		}

		//
		//get component name
		//
		prop = ps.getProperty("ComponentName");
		if(prop != null) {
		    sComponent = prop.getValue().toString();
		    m_parentHandle.setComponentName(sComponent);
		}

		//
		//get E12 Server
		//
		prop = ps.getProperty("IsE12Server");
		if(prop != null) {
			// Boolean from a string is true only for "true", in any letter case; any other value
			// gives false.
			Boolean flg = new Boolean(prop.getValue().toString());
			m_parentHandle.setCbRSGEnabled(flg);
		}

		//
		//populate all subcomponents
		//
		vAllSubcomponents = new Vector();
		prop = ps.getProperty("SubComponentNamez");
		if(prop != null) {
		    Vector vTemp = (Vector)prop.getValue();
		    for(int index = 0; index < vTemp.size(); index++) {
		    	SubComponentItem item = new SubComponentItem();
		    	item.setName(vTemp.elementAt(index).toString());
		    	vAllSubcomponents.addElement(item);
		    }
		}
		
		//
		//get hidden subcomponent list
		//
		boolean bComponent = true, bTemp = false;
		int hiddenCount = 0;
		prop = ps.getProperty("HideComponent");
		if(prop != null) {
		    Vector vTemp = (Vector)prop.getValue();
		    
		    if (vTemp != null && vTemp.size() > 0) {
		    	for(int index = 0; index < vTemp.size(); index++) {
		    		SubComponentItem item = (SubComponentItem)vAllSubcomponents.elementAt(index);
		    		bTemp = ((Bool)vTemp.elementAt(index)).booleanValue();
		    		
		    		if (bTemp == true)
		    		    hiddenCount++;
		    		    
		    		item.setHide(bTemp);
		    	}
		    }
		}

		//
		//populate selectable subcomponents
		//
		vSubcomponents = new Vector();
		if (bComponent == true) {
			// Keeps service order and drops hidden items: names [A,B,C] with flags
			// [false,true,false] give [A,C].
			for(int index = 0; index < vAllSubcomponents.size(); index++) {
				SubComponentItem item = (SubComponentItem)vAllSubcomponents.elementAt(index);
				if (item.getHide() == false)
			    	vSubcomponents.add(item.getName());
			}

			//
			//get all the selectable subcomponents
			//
			m_parentHandle.setSubComponents(vSubcomponents);
			m_parentHandle.setRbtnPOFEnabled(true);
			
			// Two or more hidden subcomponents disable the PIT button. With flags
			// [true,false,true], hiddenCount is 2 and PIT is disabled; with one hidden, it stays
			// enabled.
			if (hiddenCount > 1)
			    m_parentHandle.setRbtnPITEnabled(false);
			else
			    m_parentHandle.setRbtnPITEnabled(true);
		} else {
			m_parentHandle.setSubComponents(vSubcomponents);
			m_parentHandle.setRbtnPOFEnabled(false);
			m_parentHandle.setRbtnPITEnabled(false);
		}
	}

	return true;
    }

    public void actOnHelp(){
	VxVmCommon.showDocument("SPRestoreWizard", m_parentHandle);
    }

    /**
     * Cells are read-only, and column 1 reports Date so the table uses DateRenderer for the
     * creation times.
     */
    private class MyTableModel extends DefaultTableModel {
	    private static final long serialVersionUID = 1L;
	    
		public boolean isCellEditable(int row, int col) {
		return false;
	    }

	    public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
		    return String.class;
		}
		else if (columnIndex == 1) {
		    return Date.class;
		}
		return Object.class;
	    }
	}

	/**
	 * Formats dates with the default-locale date-time format, created on first use. A null value,
	 * from an unparsable date, shows as an empty cell.
	 */
	private class DateRenderer extends DefaultTableCellRenderer {
	    private static final long serialVersionUID = 1L;
	    
	    DateFormat formatter;
	    public DateRenderer() {}

	    public void setValue(Object value) {
		if (formatter==null) {
		    formatter = DateFormat.getDateTimeInstance();
		}
		setText((value == null) ? "" : formatter.format(value));
	    }
	}
}
