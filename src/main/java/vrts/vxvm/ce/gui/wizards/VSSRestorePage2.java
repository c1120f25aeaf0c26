/*
 * Lists the XML backup-set files that the provider service reports for a writer and lets the user
 * choose one, optionally from a different directory. buildUI asks the service for the files once,
 * then shows them in a sortable, read-only, single-selection table. The update button re-queries
 * with the typed directory and rebuilds the table. On Next, the chosen directory and file name go
 * to the parent wizard, and a query-writer call reads the component, subcomponent, version and
 * snapshot-type properties from that file into the wizard. Only then is the page for the reported
 * Exchange version built. sDir is shared by the fetch, the button handler and actOnNext.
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
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmMiscQueryWriter;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmWriter;
import vrts.util.resource.VLocalizedResource;

/**
 * Keeps the directory, the file list and the query results between calls, and passes what later
 * pages need through the parent wizard's setters.
 */
public class VSSRestorePage2 extends DefaultWizardPage implements ActionListener {

	private static final long serialVersionUID = 1L;

	public final static String PAGE_ID = "VSSRestorePage2";
	/**
	 * Receives the XML directory, file name, writer name, component, subcomponent lists and the
	 * enable flags for later pages.
	 */
	private VSSRestoreWizard m_parentHandle;
	/**
	 * Used to build the writer and, on every service call, to look up the provider service object.
	 */
	private IData m_object;
	/**
	 * Stays null if the VmWriter constructor throws, yet buildUI and getXMLFiles call getName on
	 * it.
	 */
	private VmWriter writer;
	private VLabel lblWriter = new VLabel(
			VxVmCommon.resource.getText("VSSRestoreWizard_WRITER_NAME"));

	private VLabel lblListTitle = new VLabel(
			VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET_NAME"),
			SwingConstants.LEFT);
	private VLabel lblDir = new VLabel(
			VxVmCommon.resource.getText("VSSRestoreWizard_DIRECTORY"));
	private VoTextField txtDir;
	private VButton updateXMLBtn;
	/**
	 * Parallel to vXMLFileDate, so index i of the names matches index i of the dates, all held as
	 * strings; both stay null until a response carries the properties.
	 */
	private Vector vXMLFiles;
	private Vector vXMLFileDate;
	/**
	 * Null until the service returns XMLDirectory or the user types a path; a typed path always
	 * gets a trailing backslash because queryWriter joins it directly to the file name.
	 */
	private String sDir = null;
	private SimpleDateFormat formatter = new SimpleDateFormat(
			"MM/dd/yyyy hh:mm:ssaa");	
	private MyTableModel myTableModel;
	private VPanel uiPane;
	private DefaultListSelectionModel mySelectionModel;
	private JTable table;
	private String sWriterName;
	/**
	 * Names of the visible subcomponents; vHideSubcomponents holds the hidden ones, and
	 * vAllSubcomponents holds every item in service order.
	 */
	private Vector vSubcomponents;
	private Vector vHideSubcomponents;
	private String sComponent;
	private Vector vAllSubcomponents;

	/**
	 * constructor
	 * 
	 * @param parent
	 *            the handle to wizard object this page belongs to
	 * @param name
	 *            for this page which is unique within the wizard
	 * @param pageTitle
	 *            the title of this page
	 * @param mediaInfoBlk
	 *            the object the writer of this page is built from
	 */
	public VSSRestorePage2(VSSRestoreWizard parent, String name,
			String pageTitle, IData mediaInfoBlk) {
		super(parent, name, pageTitle);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
		m_object = mediaInfoBlk;
		m_parentHandle = parent;
        // On InvalidTypeException the error is only logged and construction goes on.
        try{
			writer = new VmWriter(mediaInfoBlk);
		}catch (InvalidTypeException e) {
			Bug.log(e);
		}
		setTitle(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE2"));
		setDescription(VxVmCommon.resource
				.getText("VSSRestoreWizard_DESCRIPTION2"));
	}

	/**
	 * Construct the UI components for this page
	 */
	protected VPanel buildUI() {
		// The panel is built once; later calls return it without querying the service again.
		if (uiPane != null)
			return uiPane;

		// Runs before the text field is created so that sDir already holds the directory the
		// service reported, which txtDir then shows.
		getXMLFiles();
		
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		VContentPanel panel = new VContentPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		int sourceX = 0;
		int sourceY = 0;
		
		VLabel lblWriterVal = new VLabel(writer.getName());			
		panel.placeComponentCaption(lblWriter, lblWriterVal, 0, sourceY, 1, 1);
		lblWriterVal.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VSSRestoreWizard_WRITER_NAME"));
		sourceY++;
		
		// The second increment leaves an empty grid row between the writer row and the directory
		// row.
		sourceY++;
		txtDir = new VoTextField(55);
		txtDir.setText(sDir);
		
		panel.placeCaption(lblDir, txtDir, 0, sourceY, 1, 1);
		updateXMLBtn = new VButton(VxVmCommon.resource.getText("VSSRestoreWizard_UPDATE_DIRECTORY"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSRestoreWizard_UPDATE_DIRECTORY"),
				updateXMLBtn);

		// Puts the button in column 2 of the directory row, to the right of the caption and the
		// text field.
		gbc.gridx = 2;
		gbc.gridy = sourceY;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.emptyInsets;
		panel.add(updateXMLBtn, gbc);
		updateXMLBtn.addActionListener(this);
		sourceY++;
		sourceY++;
		gbc.gridx = sourceX;
		gbc.gridy = sourceY;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		panel.add(lblListTitle, gbc);

		// The model is filled before the sorter wraps it, so after a header click the view row
		// order can differ from the model order.
		myTableModel = new MyTableModel();
		updateTableModel();
		VTableSorter sorter = new VTableSorter(myTableModel);

		table = new JTable(sorter);
        sorter.addMouseListenerToHeaderInTable(table);
		table.setDefaultRenderer(Date.class, new DateRenderer());
		table.setRowSelectionAllowed(true);
		// Single selection means actOnNext reads at most one chosen row.
		mySelectionModel = new DefaultListSelectionModel();
		table.setSelectionModel(mySelectionModel);
		table.setPreferredScrollableViewportSize(new Dimension(500, 70));
		mySelectionModel
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		 table.getTableHeader().setToolTipText(
			      VxVmCommon.resource.getText("VSSRestoreWizard_CLICK")); //$NON-NLS-1$
			    table.getTableHeader().setDefaultRenderer(
			      new VoTableHeaderRenderer(sorter));
		VScrollPane scrollp = new VScrollPane(table);
		// change the color of the table background to that of the
		// background of the scroll pane
		scrollp.getViewport().setBackground(
			    UIManager.getColor("Table.background")); //$NON-NLS-1$
		lblListTitle.setLabelFor(table);
		lblListTitle.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET_NAME"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSRestoreWizard_BACKUP_SET_NAME"),
				lblListTitle);
		sourceY++;
		gbc.gridx = sourceX;
		gbc.gridy = sourceY;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		panel.add(scrollp, gbc);				

		uiPane.add(panel, BorderLayout.CENTER);
		return uiPane;
	}

	/**
	 * this method is called before the user hits next button and makes this
	 * page active provides a mechanism for the page to react to user actions
	 * 
	 * @return a String which is the name of the next page to which wizard
	 *         transfers
	 */
	public String actOnNext() {
		String nextPage;
		// check if an XML file is selected or not
		if (mySelectionModel.isSelectionEmpty()) {
			String title = VxVmCommon.resource.getText("PRODUCT_NAME");
			String problem = VxVmCommon.resource
					.getText("VSSRestoreWizard_XMLFILE_ERROR");
			String mesg = VxVmCommon.resource.getUMIMessage(
					"VSSRestoreWizard_XMLFILE_ERROR", problem,
					VLocalizedResource.ERROR);
			VOptionPane.showMessageDialog(this, mesg, title,
					JOptionPane.ERROR_MESSAGE);
			return VSSRestorePage2.PAGE_ID;

		}
		m_parentHandle.setXMLDirectory(sDir);
		// Reads through the table, which is the sorted view, so the visible selected row maps to
		// the right file name in column 0.
		m_parentHandle.setXMLfilename((String)table.getValueAt(table.getSelectedRow(), 0));		
		// On a failed query or a no-component result, the page stays put, though the directory and
		// file name are already stored on the wizard.
		if(queryWriter() == false)
			return VSSRestorePage2.PAGE_ID;
		
		WaitCursorUtility.showWaitCursor(this);
		// Versions below EXCHANGE_2K10 build page3, others page5; the returned IDs must match the
		// names of those pages.
		if(m_parentHandle.getExchangeVersion() < Codes.EXCHANGE_2K10 ) {
			m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
			nextPage = "VSSRestorePage3";
		}
		else{
			m_parentHandle.page5.setUIPanel(m_parentHandle.page5.buildUI());
			nextPage = "VSSRestorePage3_2k10";
		}		
		
		WaitCursorUtility.hideWaitCursor(this);		
		return nextPage;
	}
    /**
     * Update the table model with new data
     */
    private void updateTableModel() {
      // Both columns are added only when a file list exists; if no dates came back, the second
      // column's cells are left empty.
      if (vXMLFiles != null) {
          myTableModel.addColumn(VxVmCommon.resource.getText("VSSRestoreWizard_FILE_NAME"), vXMLFiles);
          myTableModel.addColumn(VxVmCommon.resource.getText("VSSRestoreWizard_CREATION_TIME"), vXMLFileDate);
      }
    }
    
    /**
     * Update the table with new data
     */
    private void updateTable() {
    	// Clearing columns and rows first makes a refetch replace the old data instead of adding
    	// duplicate columns.
    	myTableModel.setColumnCount(0);
    	myTableModel.setRowCount(0);
    	updateTableModel();
    }

	/**
	 * retrieve the XML files, their dates and the XML directory of the writer
	 */
	private void getXMLFiles() {

		OperationResponse or = null;
		VmVSSProvService vSSProvService = 
			VmObjectFactory.getVSSProvServiceObject(m_object);
		try {
			VmMiscXMLFilesGet myget = new VmMiscXMLFilesGet(vSSProvService);
			// The same fixed interface identifier is used by queryWriter.
			myget.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			myget.setWriterName(writer.getName());			
			// When no directory is set yet, none is sent, and the directory the service reports
			// comes back as XMLDirectory.
			if(sDir != null && sDir.length() > 0)
				myget.setDirectory(sDir);
			
			or = myget.doOperation();
		} catch (XError e) {
			// After an XError, or stays null, so sDir and the file vectors keep their earlier
			// values.
			Bug.log("exp " + e);
		}
		if (or != null) {
			PropertySet propSetOut = new PropertySet();
			propSetOut = or.getPropertySet();		                		
			Property p = propSetOut.getProperty("XMLDirectory");
			if (p != null){
				// The directory reported by the service replaces whatever sDir held, including a
				// typed path.
				sDir = p.getValue().toString();
			}
			Property p_list = propSetOut.getProperty("XMLFilez");
			if(p_list != null){
				// A fresh vector is built for each response; if the property is missing, the
				// previous list stays.
				vXMLFiles = new Vector();
				Vector vlist = (Vector)p_list.getValue();
				for(int i=0;i<vlist.size();i++){
					vXMLFiles.add(vlist.elementAt(i).toString());
				}
			}
			Property p_fileDate = propSetOut.getProperty("FileDate");
			if(p_fileDate != null){
				Vector vlist = (Vector)p_fileDate.getValue();
				vXMLFileDate = new Vector();
				for(int i=0;i<vlist.size();i++){
					// Each element is cast to UnicodeString, so creation times are kept as text,
					// not as Date objects.
					vXMLFileDate.add(((UnicodeString)vlist.elementAt(i)).toString());					
				}
			}
		} 
	}
	
	/**
	 * execute query writer call to get subcomponent information
	 */
	private boolean queryWriter() {

		OperationResponse or = null;
		int nResult = 0;
		VmVSSProvService vSSProvService = 
			VmObjectFactory.getVSSProvServiceObject(m_object);
		try {
			// Plain concatenation with no separator added, which is why typed directories are
			// given a trailing backslash.
			String xmlFull = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();			
			VmMiscQueryWriter myextend = new VmMiscQueryWriter(
					vSSProvService);
			myextend.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			myextend.setXMLFile(xmlFull);		
			
			or = myextend.doOperation();
			Bug.log("+++ or = " + or);
		} catch (XError e) {
			Bug.log("exp " + e);
			// Returning false makes actOnNext keep the user on this page.
			return false;
		}
		
		// With a null response nothing is stored on the wizard, yet the method still returns true.
		if (or != null) {
			
			long nResponse = or.getResult();	
			// result code for "no components"
			if(nResponse == VmMiscQueryWriter.VSSPROV_NO_COMPONENT_FOUND){							
				 String title = VxVmCommon.resource.getText("PRODUCT_NAME");
				 String problem = VxVmCommon.resource.getText("VSSRestoreWizard_NO_COMPONENT");
				 String mesg = VxVmCommon.resource.getUMIMessage("VSSRestoreWizard_NO_COMPONENT", 
						 problem, VLocalizedResource.WARNING);
				 VOptionPane.showMessageDialog(this, mesg, title, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			PropertySet propSetOut = new PropertySet();
			propSetOut = or.getPropertySet();	
			Bug.log("+++ pSetOut = " + propSetOut);			
			Property p = propSetOut.getProperty("WriterName");
			if (p != null){
				sWriterName = p.getValue().toString();
				m_parentHandle.setWriterName(sWriterName);
			}
			p = propSetOut.getProperty("ComponentName");
			if (p != null){
				sComponent = p.getValue().toString();
				m_parentHandle.setComponentName(sComponent);
			}
			p = propSetOut.getProperty("VssSnapshotOpType");
			// Defaults to 1 when the response has no snapshot type, which keeps the RSG checkbox
			// off for EXCHANGE_2K7.
			int snapshotOpType = 1;
			if (p != null){
				snapshotOpType = ((Int32)p.getValue()).intValue();
			}
			p = propSetOut.getProperty("ExchangeVersion");
			if(p != null){
				int version = ((Int32)p.getValue()).intValue();
				m_parentHandle.setExchangeVersion(version);
				// For example, type 2 with EXCHANGE_2K7 turns the checkbox on, while type 1 or any
				// other version turns it off; without a version property the flag is left
				// untouched.
				if(snapshotOpType != 1 && version == Codes.EXCHANGE_2K7){
					/* The RSG checkbox is enabled only for Exchange version 1
					 * with a snapshot type other than 1 */	
					m_parentHandle.setCbRSGEnabled(true);
				}
				else
					m_parentHandle.setCbRSGEnabled(false);
			}
			p = propSetOut.getProperty("SubComponentNamez");
			if(p != null){
				// Names keep their service order, so the HideComponent flags below can pair with
				// them by index.
				vAllSubcomponents = new Vector();
				Vector vlist = (Vector)p.getValue();
				for(int i=0;i<vlist.size();i++){
					SubComponentItem scItem = new SubComponentItem();
					scItem.setName(vlist.elementAt(i).toString());
					vAllSubcomponents.addElement(scItem);
				}
			}
			// nVisible works as a flag that any unhidden item sets to 1, while nHidden counts the
			// hidden items.
			int nVisible = 0;
			int nHidden = 0;
			p = propSetOut.getProperty("HideComponent");
			if(p != null){
				Vector vlist = (Vector)p.getValue();
				for(int i=0;i<vlist.size();i++){
					// Pairs flag i with subcomponent i, so this relies on both lists being built
					// in the same order.
					SubComponentItem scItem = (SubComponentItem)vAllSubcomponents.elementAt(i);
					boolean bHide = ((Bool)vlist.elementAt(i)).booleanValue();
					if(bHide == false)
						nVisible = 1;
					else
						nHidden++;
					scItem.setHide(bHide);
				}
			}
			// Fresh vectors on each query stop a repeated Next from adding the same names again.
			vSubcomponents = new Vector();
			vHideSubcomponents = new Vector();
			
			if(nVisible != 0){	//If there is atleast one visible(unmasked) subcomponent
				// For example, names A, B and C with flags false, true and false give visible [A,
				// C] and hidden [B].
				for(int i=0;i<vAllSubcomponents.size();i++){
					SubComponentItem scItem = (SubComponentItem)vAllSubcomponents.elementAt(i);
					if(scItem.getHide() == false)
						vSubcomponents.add(scItem.getName());
					else
						vHideSubcomponents.add(scItem.getName());
				}
				m_parentHandle.setSubComponents(vSubcomponents);
				m_parentHandle.setHideSubComponents(vHideSubcomponents);
				m_parentHandle.setRbtnPOFEnabled(true);
				// PIT stays enabled only when no subcomponent is hidden. It is disabled when one
				// or more are hidden, for example three names with one flagged hidden.
				if(nHidden >0){
					/* In case of masked subcomponent retore, we dont allow PIT */
					m_parentHandle.setRbtnPITEnabled(false);
				}else
					m_parentHandle.setRbtnPITEnabled(true);
			}
			else{	//If either the vector is empty or have all masked subcomponents
				// In this branch only the empty or all-hidden visible list is passed on, the
				// hidden list is not set on the wizard, and both options are turned off.
				m_parentHandle.setSubComponents(vSubcomponents);
				m_parentHandle.setRbtnPOFEnabled(false);
				m_parentHandle.setRbtnPITEnabled(false);
			}		
		} //response != null
		
		return true;
	}

	/**
	 * This method is a callback to allow actions when help button is pressed
	 */
	public void actOnHelp() {
		// Opens the wizard's help document for the parent wizard.
		VxVmCommon.showDocument("VSSRestoreWizard", m_parentHandle);
	}

	/**
	 * Reacts only to the update button; other sources are ignored.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource().equals(updateXMLBtn)) {
			String sOldDir = sDir;
			// Input is trimmed and given a trailing backslash, so " D:\backup " becomes
			// "D:\backup\".
			sDir = txtDir.getText().trim();
            if (!sDir.endsWith("\\")) {
                sDir =sDir.concat("\\");
            }

			File tmpfile = new File(sDir);
			// If the path is not an existing directory, an error is shown and sDir goes back to
			// the directory the table lists, which is what actOnNext stores.
			if(!tmpfile.isDirectory()){
				sDir = sOldDir;
				String title = VxVmCommon.resource.getText("PRODUCT_NAME");
				String problem = VxVmCommon.resource.getText("VSSSnapbackWizard_XML_PATH_UPDATE_ERROR");
				String mesg = VxVmCommon.resource.getUMIMessage("VSSSnapbackWizard_XML_PATH_UPDATE_ERROR", 
						problem, VLocalizedResource.ERROR);
				VOptionPane.showMessageDialog(this, mesg, title, JOptionPane.ERROR_MESSAGE);
			}else {

				// Refetches using the new sDir and rebuilds the table, which also drops any
				// earlier row selection.
				getXMLFiles();
				updateTable();
			}
		}

	}

	/**
	 * Registered for Date-class cells; shows a value in the default locale's date-and-time format,
	 * or an empty string for null.
	 */
	private class DateRenderer extends DefaultTableCellRenderer {
		

		private static final long serialVersionUID = 1L;
		DateFormat formatter;

		// constructor
		public DateRenderer() {
		}

		public void setValue(Object value) {
			// The formatter is created on first use and then reused by this renderer.
			if (formatter == null) {
				formatter = DateFormat.getDateTimeInstance();
			}
			setText((value == null) ? "" : formatter.format(value));
		}
	}

	/**
	 * Keeps the file table read-only and reports column 0 as String and every other column as
	 * Object.
	 */
	private class MyTableModel extends DefaultTableModel {
		
		
		private static final long serialVersionUID = 1L;

		/**
		 * No cell can be edited, so clicking a row only selects it.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Class getColumnClass(int columnIndex) {
			if (columnIndex == 0)
				return String.class;
			else
				return Object.class;
		}
	}	

}
