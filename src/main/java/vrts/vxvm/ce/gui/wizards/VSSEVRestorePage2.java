/*
 * Second page of a restore wizard: it asks a VSS provider service for backup XML files in a
 * directory, shows them in a sortable single-selection table, and on Next stores the writer name,
 * directory and chosen file on the wizard before querying that file for Enterprise Vault
 * components. sDir, vXMLFiles and vXMLFileDate are filled by getXMLFiles and read by the
 * table-model methods, so the listing must run before the table is built or refreshed. buildUI
 * must run before actOnNext, because actOnNext reads the table and selection model it creates. The
 * update button changes sDir, lists the files again and rebuilds the table columns.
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
import vrts.util.resource.VLocalizedResource;

public class VSSEVRestorePage2 extends DefaultWizardPage implements ActionListener
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSEVRestorePage2";//NO I18N
	private VSSEVRestoreWizard m_parentHandle;
	private IData m_object;
	private VLabel lblWriter;
   
	private VLabel lblListTitle;
	private VLabel lblDir;
	private VoTextField txtDir;

	private VButton updateXMLBtn;
	
	/**
	 * Parallel lists, one entry per file: each getXMLFiles call that finds the matching property
	 * replaces the list; otherwise the list is left as it was, and it is null before the first
	 * hit.
	 */
	private Vector vXMLFiles;
	private Vector vXMLFileDate;
	/**
	 * Null until the provider reports an XMLDirectory; afterwards it is sent back with each
	 * listing call, and the update button can replace it.
	 */
	private String sDir = null;
	private SimpleDateFormat formatter =
	                               new SimpleDateFormat ("MM/dd/yyyy hh:mm:ssaa");  //NO I18N
	private MyTableModel myTableModel;
	private VPanel uiPane;
	private DefaultListSelectionModel mySelectionModel;
	
	private JTable table;


	/**
	 * Used to filter the file listing and copied to the wizard on Next, replacing any writer name
	 * the wizard held before.
	 */
	private String sWriterName = "EnterpriseVault";//NO I18N
    /**
     * Static, so one value is shared by every instance of this page; -1 means no backup's
     * components have been queried yet.
     */
    public static int indexSelectedSS = -1;
    
   /**
    * constructor
    */                                                                              
   public VSSEVRestorePage2(VSSEVRestoreWizard wizard, String id,
		   String description, IData obj) 
   {

       super(wizard, id, description);
       setSkipButtonFlags(1);
       setFinishButtonFlags(1);
       lblWriter = new VLabel(VxVmCommon.resource
				.getText("EVSnapbackWizard_WRITER_NAME"));//NO I18N
       lblListTitle = new VLabel(VxVmCommon.resource.getText
			("EVSnapbackWizard_BACKUP_SET_NAME"),SwingConstants.LEFT);/* NO I18N */
       lblDir = new VLabel(VxVmCommon.resource
				.getText("EVSnapbackWizard_DIRECTORY"));//NO I18N
       
       setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
	 
         m_object = obj;
         m_parentHandle = wizard;
         setTitle(VxVmCommon.resource.getText("VSSEVRestoreWizard_TITLE2"));//NO I18N
         setDescription(
        		 VxVmCommon.resource.getText("VSSEVRestoreWizard_DESCRIPTION2"));//NO I18N

         // Resetting here makes a new page query components on its first Next, even if the static
         // kept a row from earlier.
         indexSelectedSS = -1;
   }
   
   protected final VPanel buildUI()
   {
	   // The panel is built once, so the provider is queried for files only on the first call;
	   // later refreshes come only from the update button.
	   if (uiPane != null)
	   {
	     return uiPane;
	   }
	   
	   // Listing runs first so that sDir can fill the directory field and the vectors can fill the
	   // table below.
	   getXMLFiles();

       uiPane = new VPanel();
       uiPane.setLayout(new BorderLayout());

       VContentPanel contentPanel = new VContentPanel();
       GridBagConstraints gridBagConstraints = new GridBagConstraints();  

       int ypos = 0;
       int xpos = 0;

	   // Writer name
	   VLabel sVLabelValue = new VLabel(m_parentHandle.getWriterName());
       contentPanel.placeComponentCaption(lblWriter, sVLabelValue,xpos, ypos++, 1, 1);

	    sVLabelValue.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("EVSnapbackWizard_WRITER_NAME"));//NO I18N

	    // Skips one grid row. Traced: writer row 0, directory field and button row 2, list title
	    // row 4, table row 5.
	    ypos++;

	    txtDir = new VoTextField(55);
	    txtDir.setText(sDir);
	    contentPanel.placeCaption(lblDir,txtDir, xpos, ypos, 1, 1);
	    
	    updateXMLBtn = new VButton(VxVmCommon.resource
			        .getText("VSSSnapBackWizard_UPDATE_DIRECTORY"));//NO I18N
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
			.getMnemonic("VSSSnapBackWizard_UPDATE_DIRECTORY"), updateXMLBtn);//NO I18N 
	    // Right column - Buttons
	    gridBagConstraints.gridx = 2;
	    gridBagConstraints.gridy = ypos;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    gridBagConstraints.weighty = 0.0;
	    gridBagConstraints.gridwidth = 1;
	    gridBagConstraints.fill = GridBagConstraints.NONE;
	    gridBagConstraints.insets = VGuiGlobals.emptyInsets;
	    
	    contentPanel.add(updateXMLBtn, gridBagConstraints);
	    updateXMLBtn.addActionListener(this);
	    ypos++ ;

	    ypos++;
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = ypos;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = VGuiGlobals.insets_10_0_0_0;
		
		contentPanel.add(lblListTitle, gridBagConstraints);
        
	    // Get the table data
	    myTableModel = new MyTableModel();
	    // The columns are filled before the sorter wraps the model.
	    updateTableModel();
		VTableSorter vTableSorter = new VTableSorter(myTableModel);
	    // The table's model is the sorter, so getValueAt on a view row returns the value shown in
	    // that row, even after sorting by a header click.
	    table = new JTable( vTableSorter);
	    vTableSorter.addMouseListenerToHeaderInTable(table);
	    table.setDefaultRenderer(Date.class,
	                           new DateRenderer());
	    table.setRowSelectionAllowed(true);
	    // Kept in a field so actOnNext can test for an empty selection; only one backup file can
	    // be chosen.
	    table.setSelectionModel(mySelectionModel=new DefaultListSelectionModel());

	    table.setPreferredScrollableViewportSize(new Dimension(500, 70));
	    mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	    //Adding tooltips to column headers
	    table.getTableHeader().setToolTipText(
			VxVmCommon.resource.getText("EVSnapbackWizard_CLICK"));//NO I18N

		table.getTableHeader().setDefaultRenderer(
			new VoTableHeaderRenderer(vTableSorter));
		VScrollPane tScrollPane = new VScrollPane( table);
	    tScrollPane.getViewport().setBackground(
                            UIManager.getColor("Table.background"));//NO I18N 
	    
	    lblListTitle.setLabelFor(table);
	    lblListTitle.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET_NAME"));//NO I18N 
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
	           .getMnemonic("EVSnapbackWizard_BACKUP_SET_NAME"), lblListTitle);//NO I18N 
		ypos++;
		gridBagConstraints.gridx = xpos;
		gridBagConstraints.gridy = ypos;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = VGuiGlobals.emptyInsets;
		contentPanel.add(tScrollPane, gridBagConstraints);

        
        uiPane.add(contentPanel, BorderLayout.CENTER);
       return uiPane;
   }

   
   /**
    * Runs a restore query on the chosen file and copies each of the five component properties to
    * the wizard when it is present. A missing property leaves that wizard value as set by an
    * earlier query. Returns false on a null response or any exception; otherwise it returns true,
    * even when no property came back.
    */
   private final boolean getEVComponentsFromXML()
   {
	   String xmlpath = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		
		VmVSSProvService provService = VmObjectFactory.getVSSProvServiceObject(m_object);
		Bug.log("\n+++** VSSProvService = " + provService);
		try {
			VSSQueryRestore vssQueryRestore = new VSSQueryRestore(provService);
			vssQueryRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vssQueryRestore.setWriterName(m_parentHandle.getWriterName());
			vssQueryRestore.setXMLFileName(xmlpath);
			Bug.log("\n+++** vssQueryRestore = " + vssQueryRestore + "  " + vssQueryRestore.getInputPropertySet());
			// The response's property set is read without checking its result code.
			OperationResponse or = vssQueryRestore.doOperation();
			Bug.log("\n+++ or = " + or);

			// getResult is called after this null check.
			if(or == null )
			   return false;	
				 
			Bug.log("\n+++ getResult = " + or.getResult());
			PropertySet result = new PropertySet();

			result = or.getPropertySet();	

			Property siteProp = result.getProperty("Enterprise Vault Site Names");
				
			if(siteProp != null)
			{
				m_parentHandle.setSites((Vector)siteProp.getValue());
				// Reading element 0 of an empty list throws into the catch below, so the method
				// then returns false.
				Bug.log("\n+++ site = " + m_parentHandle.getSites().elementAt(0));
			}
			
			Property vsgProp = result.getProperty("Enterprise Vault VSG Names"); 
						
			if(vsgProp != null)
			{
				m_parentHandle.setVSGs((Vector)vsgProp.getValue());
				Bug.log("\n+++ vsg = " + m_parentHandle.getVSGs().elementAt(0));
			}

			Property vsProp = result.getProperty("Enterprise Vault VS Names");
			   
			if(vsProp != null)
			{ 	      
				m_parentHandle.setVSs((Vector)vsProp.getValue());
				Bug.log("\n+++ vs = " + m_parentHandle.getVSs().elementAt(0));
			}

			Property componentProp = result.getProperty("Enterprise Vault Component Names");
			   
			if(componentProp != null)
			{ 	      
				m_parentHandle.setComponentz((Vector)componentProp.getValue());
				Bug.log("\n+++ component name = " + m_parentHandle.getComponentz().elementAt(0)); 
            }

			Property componentTypeProp = result.getProperty("Enterprise Vault Component Types");
			   
			if(componentTypeProp != null)
			{ 	      
				m_parentHandle.setComponentTypez((Vector)componentTypeProp.getValue());
				Bug.log("\n+++ component type = " + m_parentHandle.getComponentTypez().elementAt(0));
            }

			}
		catch(Exception e) {
			e.printStackTrace();
			Bug.log("+++ Exception in VSSEVRestorePage2 getEVComponentsFromXML= " + e);
			return false;
		}
		return true; 
   }
   
	@Override
	public final String actOnNext() {

		// With no row chosen, an error message appears and the page stays open because it returns
		// its own id.
		if (mySelectionModel.isSelectionEmpty()) {
			String txt;

			txt = VxVmCommon.resource.getText("VSSSnapbackWizard_XMLFILE_ERROR");//NO I18N
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
			.getUMIMessage(
			"VSSSnapbackWizard_XMLFILE_ERROR", txt, VLocalizedResource.ERROR),//NO I18N
			VxVmCommon.resource.getText("PRODUCT_NAME"),//NO I18N
			0);
			
			return PAGE_ID;
		}

		// Taken before the setters below, so a change of directory or file can be detected by
		// comparing the old and new paths.
		String prevPath = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		m_parentHandle.setWriterName(sWriterName);
		// The path is plain string concatenation, so the directory needs a trailing backslash. The
		// update button adds one, e.g. "D:\xml" becomes "D:\xml\" and gives "D:\xml\a.xml".
		m_parentHandle.setXMLDirectory(sDir); 
		m_parentHandle.setXMLfilename((String) table.getValueAt(table
				.getSelectedRow(), 0));
		
		// Components are queried again only when a different row or file is chosen. Choosing a new row
		// also resets force, parents and restore type to their defaults (restore type 32), so
		// earlier choices do not carry over to another backup.
		if (indexSelectedSS != table.getSelectedRow()
				|| !prevPath.equals(m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename())) {
			indexSelectedSS = table.getSelectedRow();
			m_parentHandle.setForceFlag(false);
			m_parentHandle.setParentsFlag(false);
			m_parentHandle.setRestoreType(32);
			
			// getEVComponentsFromXML returns false when the response is null or the query fails.
			// The row is then forgotten so the next attempt queries again.
			if (getEVComponentsFromXML() == false) {
				// Forgetting the row means the next Next queries again, even if the same row is
				// still selected.
				indexSelectedSS = -1;
				return PAGE_ID;
			}
		}
		WaitCursorUtility.showWaitCursor(this);
		// Page three's panel is built on every successful Next, after the wizard holds the new
		// components.
		m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
		WaitCursorUtility.hideWaitCursor(this);

		return "VSSEVRestorePage3";
	}

    private class DateRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        DateFormat formatter;

        public DateRenderer()
        {
        	super();
        }

        /** How to draw date: */
        @Override
		public final void setValue(Object value) {
            // Created on first use and then reused, with the default locale's date-time style.
            if (formatter==null) {
                formatter = DateFormat.getDateTimeInstance();
            }
	    // A null cell is shown as empty text, not "null".
	    setText((value == null) ? "" : formatter.format(value));
      }
    }

    /**
     * MyTableModel - table model to be set as table model for the JTable object
     * read page data members
     */
	private class MyTableModel extends DefaultTableModel
	{
		private static final long serialVersionUID = 1L;

		/**
	     * returns whether a particular cell is editable or not
	     */
		@Override
		public final boolean isCellEditable (int row, int col)
	    {
	        // No cell can be edited; the table only offers file choices.
	        return false;
	    }

	    /**
	     * returns class of the column specified by column
	     */
		@Override
		public final Class getColumnClass(int column)
	    {
	        // The file-name column reports String and every other column reports Object.
	        if (column ==0)
	            return String.class;
	        else
	            return Object.class;
	    }

	}

	/**	
	 * This method updates the table model of a page 
	 */
	private final void updateTableModel()
	{
		// Each vector becomes one column's cells in row order, so the i-th date must belong to the
		// i-th file. If no file list exists yet, the model gets no columns.
		if(vXMLFiles != null)
		{
			myTableModel.addColumn(VxVmCommon.resource
				.getText("EVSnapbackWizard_FILE_NAME"), vXMLFiles);//NO I18N 
			myTableModel.addColumn(VxVmCommon.resource
				.getText("EVSnapbackWizard_CREATION_TIME"), vXMLFileDate);//NO I18N 
		}
	}
	
	private final void updateTable()
	{
		// Without dropping the columns and rows first, a refresh would add a second pair of
		// columns next to the old ones.
		myTableModel.setColumnCount(0);//To empty the table itself
		myTableModel.setRowCount(0);
		updateTableModel();  
	}

	private final void getXMLFiles()
	{
       // Stays null if doOperation throws XError; then no field changes and the previous list
       // remains.
       OperationResponse or = null;
		
       VmVSSProvService	provService = VmObjectFactory.getVSSProvServiceObject(m_object);
		try {
			VmMiscXMLFilesGet vmXMLFiles = new VmMiscXMLFilesGet(provService);
			vmXMLFiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vmXMLFiles.setWriterName(sWriterName);
			// The directory is sent only once it is known. The first call lets the provider choose
			// one and report it back as XMLDirectory.
			if(sDir != null && sDir.length()>0)
				vmXMLFiles.setDirectory(sDir);
			
			or = vmXMLFiles.doOperation();
		}
		catch(XError e)
		{
			Bug.log(" Exception VSSEVRestorePage2 getXmlFiles " + e);
		}
		
	    if(or != null)
	    {
	    	PropertySet result = new PropertySet();
		
			result = or.getPropertySet();	

			Property dirProp = result.getProperty("XMLDirectory");
				
			if(dirProp != null)
			{
				// The provider's directory replaces the one sent, and buildUI puts this value into
				// the text field.
				sDir = dirProp.getValue().toString();
			}

			Property filesProp = result.getProperty("XMLFilez");
				
			if(filesProp != null)
			{
				vXMLFiles = new Vector();
				Vector v = (Vector)filesProp.getValue();
				for(int i = 0; i< v.size(); i++)
				{
					vXMLFiles.add(v.elementAt(i).toString());
				}
				
			}

			Property datePropz = result.getProperty("FileDate");
			if (datePropz != null)
			{
				Vector datev = (Vector) datePropz.getValue();
				vXMLFileDate = new Vector();
				for (int ii = 0; ii < datev.size(); ii++)
				{
					// Each date element is cast to UnicodeString and stored as text, so the date
					// column holds strings.
					vXMLFileDate.add(((UnicodeString) datev.elementAt(ii))
						.toString());
				
				}
			}
			
		}
	}
   /**
   *Callback method to be called when user clicks on help button.
   */
   public final void actOnHelp()
   {
       VxVmCommon.showDocument("VSSEVRestoreWizard", m_parentHandle);//NO I18N 
   }

   /**
    * Only the update button is handled; events from any other source do nothing.
    */
   @Override
   public final void actionPerformed(ActionEvent ae) 
   {
       if(ae.getSource().equals(updateXMLBtn))
       {
    	   String prevDir = sDir;
    	   // The input is trimmed and given a trailing backslash, e.g. " D:\xml " becomes
    	   // "D:\xml\".
    	   sDir = txtDir.getText().trim();
    	   if(!sDir.endsWith("\\"))//NO I18N 
    		   sDir = sDir.concat("\\");//NO I18N 
    	   
           // java.io.File checks the path on the file system of the machine that runs this GUI.
           File f = new File(sDir);
           // An invalid directory restores the previous sDir, and the list is not refreshed.
           if (f.isDirectory() == false)
           {
           		String txt;

				txt = VxVmCommon.resource.getText("VSSSnapbackWizard_XML_PATH_UPDATE_ERROR");//NO I18N
	    	    VOptionPane.showMessageDialog(this, VxVmCommon.resource
			        .getUMIMessage(
			    "VSSSnapbackWizard_XML_PATH_UPDATE_ERROR", txt, VLocalizedResource.ERROR),//NO I18N
			     VxVmCommon.resource.getText("PRODUCT_NAME"),//NO I18N
			     0);
                sDir = prevDir;
                return;
           }
           
           // The list is fetched before the table is rebuilt, because updateTable reads the
           // vectors that getXMLFiles replaces.
           getXMLFiles();
           updateTable();
       }
   }
}
