/*
 * Page for choosing the backup-set XML file to restore from, and for loading the volumes recorded
 * in it. getXMLFiles asks the VSS provider service for the file list of a directory and fills sDir
 * plus two parallel vectors of names and creation dates; updateTableModel turns those vectors into
 * the table's two columns. buildUI does this once and caches the panel, and the update button
 * repeats the fetch and refresh for a typed directory. On Next, the chosen directory and file name
 * go to the parent wizard, queryVolumes stores the volumes named in that file there, and only then
 * is page3's panel built.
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
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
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
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Wizard Step Page for selecting the backup set XML file to restore from.
 */
public class VolCowRestorePage2 extends DefaultWizardPage implements ActionListener {
    
    private static final long serialVersionUID = 1L;
    
    public static final String PAGE_ID = "VolCowRestorePage2";
    
    private VolCowRestoreWizard mParentHandle;
    /**
     * Object handed to the page; the VSS provider service used by both queries is looked up from
     * it.
     */
    private IData mObject;
    private VmVolume volume;
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("VolCowRestoreWizard_BACKUP_SET_NAME"),VLabel.LEFT );
    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_DIRECTORY"));
    private VoTextField txtDir;
    private VButton updateXMLBtn;
    /**
     * Parallel to vXMLFileDate: index i holds a file name and that file's creation date. Both stay
     * null until a response carries them; while vXMLFiles is null the table gets no columns.
     */
    private Vector vXMLFiles;    
    private Vector vXMLFileDate;
    /**
     * Null at first, so the first query sends no directory and takes the one the server reports;
     * later it holds the directory shown in txtDir and prefixed to file names.
     */
    private String sDir = null;    
    /**
     * Month/day/year with 12-hour time and an AM/PM marker; parsing through a ParsePosition
     * returns null on a mismatch instead of throwing.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssaa");
    private MyTableModel myTableModel;
    private VPanel uiPane;
    private DefaultListSelectionModel mySelectionModel;
    private JTable table;
    private int snapshotType = 0;
    
    //
    // Constructor
    //
    
    public VolCowRestorePage2(VolCowRestoreWizard wizard, String nextPageId, String subtaskName, IData obj) {
        super(wizard, nextPageId, subtaskName);
        
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        mObject = obj;
        mParentHandle = wizard;
        // If mObject is not a volume, the InvalidTypeException is only logged and volume stays
        // null.
        try {
            volume = new VmVolume( mObject);
        } catch (vrts.util.exceptions.InvalidTypeException ex) {
            Bug.log(ex);
        }
        setTitle(VxVmCommon.resource.getText("VolCowRestoreWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_DESCRIPTION2"));
    }
    
    protected final VPanel buildUI() {
        // The cached panel is returned on later calls, so the file list is fetched from the server
        // only on the first build.
        if (uiPane != null)
            return uiPane;

        // Must run first: txtDir and updateTableModel below read the sDir and vectors it fills.
        getXMLFiles();
      
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        
        VContentPanel parent_panel = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;
        int x = 0;
        txtDir =new VoTextField(55);
        txtDir.setText(sDir);
        parent_panel.placeCaption( lblDir, txtDir, x, y, 1, 1 );        
        
        updateXMLBtn = new VButton(VxVmCommon.resource.getText("VolCowRestoreWizard_UPDATE_DIRECTORY"));        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolCowRestoreWizard_UPDATE_DIRECTORY"), updateXMLBtn);
        
        gbc.gridx = 2;
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.emptyInsets;
        parent_panel.add(updateXMLBtn,gbc);
        updateXMLBtn.addActionListener(this);        
        
        // Grid row 1 is left empty, so the list title sits on row 2 and the table on row 3.
        y++;        
        y++;        
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.insets_10_0_0_0;
        parent_panel.add(lblListTitle, gbc);
        myTableModel = new MyTableModel();
        updateTableModel();
        VTableSorter tableSorter = new VTableSorter(myTableModel);
        table = new JTable(tableSorter);
        tableSorter.addMouseListenerToHeaderInTable(table);        
        // Column 1 reports Date.class in MyTableModel, so its cells are drawn by DateRenderer.
        table.setDefaultRenderer(Date.class, new DateRenderer());
        table.setRowSelectionAllowed(true);        
        mySelectionModel = new DefaultListSelectionModel();
        table.setSelectionModel(mySelectionModel);
        table.setPreferredScrollableViewportSize(new Dimension(500,70));
        // Single selection, so actOnNext reads exactly one row.
        mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setToolTipText(VxVmCommon.resource.getText("VolCowRestoreWizard_CLICK"));
        table.getTableHeader().setDefaultRenderer(new VoTableHeaderRenderer(tableSorter));
        VScrollPane scroll = new VScrollPane(table);
        scroll.getViewport().setBackground(UIManager.getColor("Table.background")); 
        lblListTitle.setLabelFor(table);
        lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_BACKUP_SET_NAME"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolCowRestoreWizard_BACKUP_SET_NAME"), 
                lblListTitle);
        
        y++;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = VGuiGlobals.emptyInsets;
        parent_panel.add( scroll,  gbc);        
        uiPane.add( parent_panel, BorderLayout.CENTER);
        return uiPane;
    }
    
    
    /**
     * Validate the selections before moving to page3
     */
     public final String actOnNext() {        
        // Returning this page's own ID keeps the wizard on this page until a file is picked.
        if (mySelectionModel.isSelectionEmpty()) {
            String resText = VxVmCommon.resource.getText("VSSSqlRestoreWizard_XMLFILE_ERROR");
            VOptionPane.showMessageDialog(
                this,     
                VxVmCommon.resource.getUMIMessage("VSSSqlRestoreWizard_XMLFILE_ERROR", resText, VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"),
                JOptionPane.WARNING_MESSAGE);
            return ( VolCowRestorePage2.PAGE_ID );
        } else {
            mParentHandle.setXMLDirectory(sDir);
            // Both the row index and getValueAt go through the JTable, whose model is the sorter,
            // so the name read is the one shown in the selected row even after sorting.
            mParentHandle.setXMLfilename((String)table.getValueAt(table.getSelectedRow(), 0));
			// A failed volume query keeps the wizard on this page; page3 is built only after the
			// volumes are stored on the wizard.
			if(queryVolumes())
			{
				 //show wait cursor
	            WaitCursorUtility.showWaitCursor(this);
	            mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
	            //hide wait cursor
	            WaitCursorUtility.hideWaitCursor(this);
            	return (m_nextPage);
			}
			else
				return ( VolCowRestorePage2.PAGE_ID );
					
        }
    }
	 
    

	 /**
	 * Method to query volumes for the selected xml file
	 * 
	 */
    private boolean queryVolumes()
    {
        Bug.log("+++ queryVolumes ");
        PropertySet ps = null;

        VmVSSProvService vssService = VmObjectFactory.getVSSProvServiceObject(mObject);
        // Plain concatenation; this relies on the directory ending with a separator, which
        // actionPerformed adds to a typed directory.
        String xmlFullPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename() ;        
        OperationResponse or = null;
        try
        {
        	VmMiscQueryVolumes queryVolumes = new VmMiscQueryVolumes(vssService);
        	queryVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        	queryVolumes.setXMLFileName(xmlFullPath);
        	or = queryVolumes.doOperation();
            Bug.log("+++ or = "+or);
        
        }
        catch (XError e) {
            Bug.log("exp "+ e);
            return false;
        }
        if (or == null)
        	return false;
			
			ps = new PropertySet();
            ps = or.getPropertySet();
            // If the response has no Volumeids property, the wizard's volume list is left as it
            // was and true is still returned.
            Property prop = ps.getProperty("Volumeids");
            if (prop != null)
            {
				Vector volidVects = new Vector();
                IData dData = null;
                Vector value = (Vector) prop.getValue();
                for (int i =0; i < value.size(); i++)
                {
					// Each id is resolved to an object; ids with no object, and objects that are
					// not volumes, are skipped silently, so three ids with one unresolvable give a
					// list of two.
					dData = VmObjectFactory.getIDataFromId(vssService.getIData(), ((VxObjID) value.elementAt(i)));
					if(dData != null)
					{
                        try
						{						
							volidVects.add(new VmVolume(dData));
						} catch(vrts.util.exceptions.InvalidTypeException ex){}
					}		                    
                }
				// Replaces the wizard's volume list, which the finish page reads.
				mParentHandle.setVolumes(volidVects);
			}
			return true;
			
		}
		
    
    private void updateTableModel()
    {
        // addColumn with a vector fills that column row by row: names in column 0, dates in column
        // 1, matching getColumnClass.
        if (vXMLFiles != null)
        {		
            myTableModel.addColumn(VxVmCommon.resource.getText("VolCowRestoreWizard_FILE_NAME"), vXMLFiles);
            myTableModel.addColumn(VxVmCommon.resource.getText("VolCowRestoreWizard_CREATION_TIME"), vXMLFileDate);
        }
	}
    
    private void updateTable()
    {
        // Columns and rows are cleared first; otherwise addColumn would add a third and a fourth
        // column next to the old ones.
        myTableModel.setColumnCount(0);
        myTableModel.setRowCount(0);
        updateTableModel();
    }
	 
    private void getXMLFiles()
    {
        OperationResponse or = null;
        VmVSSProvService vssService = VmObjectFactory.getVSSProvServiceObject(mObject);
                
        try
        {
        	VmMiscXMLFilesGet getFiles = new VmMiscXMLFilesGet(vssService);
            getFiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            // A directory is sent only when non-empty; otherwise the server picks one and reports
            // it in XMLDirectory.
            if(sDir != null && sDir.length()>0)
            	getFiles.setDirectory(sDir);
        	or = getFiles.doOperation();
            
        
        }
        catch (XError e) {
            Bug.log("exp "+ e);
            
        }
        
        
        if (or != null)
        {
        	PropertySet ps = new PropertySet();
            ps = or.getPropertySet();
            // The directory the server reports replaces sDir, including one the user has just
            // typed.
            Property prop = ps.getProperty("XMLDirectory");
            if (prop != null)
            {
				sDir = prop.getValue().toString();
            }	
			
            // Without this property, vXMLFiles keeps its previous contents.
            prop = ps.getProperty("XMLFilez");
            if (prop != null)
            {				
				vXMLFiles = new Vector();
                Vector value = (Vector) prop.getValue();
				for(int i = 0; i < value.size(); i++)
                {
                    vXMLFiles.add(value.elementAt(i).toString());
                }
            }			
			    
			
			prop = ps.getProperty("FileDate");
            if (prop != null)
            {
				Vector value = (Vector) prop.getValue();
				vXMLFileDate = new Vector();
				for(int i = 0; i < value.size(); i++)
                {
                    // Each value is cast to UnicodeString; a string that does not fit the pattern
                    // yields a null Date, which DateRenderer shows as an empty cell.
                    Date d = formatter.parse(((UnicodeString)value.elementAt(i)).toString(),new ParsePosition(0));
                    vXMLFileDate.add(d);
                }
			}
        } 		
    }



    public final void actOnHelp() {
        VxVmCommon.showDocument("VolCowRestoreWizard", this.mParentHandle);
    }
	
	 /**
     * listener for the directory change.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource().equals(updateXMLBtn)) {
				String dir = txtDir.getText().trim();
				// A trailing backslash is added so that concatenation with a file name works:
				// C:\sets becomes C:\sets\ and, with a.xml, gives C:\sets\a.xml.
				if(!dir.endsWith("\\")){
					dir = dir.concat("\\");
				}
				File f = new File(dir);
				// java.io.File checks the directory on the machine running this GUI.
				if (!f.isDirectory()) {					
					String resName = "VSSSnapbackWizard_XML_PATH_UPDATE_ERROR";            		
                	String resText = VxVmCommon.resource.getText(resName);
                	VOptionPane.showMessageDialog(
                    this,     
                    VxVmCommon.resource.getUMIMessage(resName, resText, VLocalizedResource.ERROR),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.ERROR_MESSAGE);                    
            	}else{  
					// sDir is set before getXMLFiles so that this directory is sent with the
					// query, then the table is rebuilt from the new vectors.
					sDir = dir;
					getXMLFiles();
					updateTable();
            	}            	            
        }
    }
	
	/**
	 * Read-only model whose column classes decide the rendering: String for the names, Date for
	 * the creation times.
	 */
	private class MyTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;
		
		// No cell of the table can be edited.
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}
		
		public Class getColumnClass(int column) {
            if (column == 0) {
                return String.class;
            } else if (column == 1) {
                return Date.class;
			} else {
                return Object.class;
			}			
		}
    }	
	
	
			
    /**
     * Draws dates with the default locale's date-time format, created lazily on first use, rather
     * than the pattern used for parsing; a null value becomes an empty string.
     */
    private class DateRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
		private DateFormat formatter;
        public DateRenderer() { 
		}
		
		public void setValue(Object value) {
            if (formatter==null) {
                formatter = DateFormat.getDateTimeInstance();
            }
			setText((value == null) ? "" : formatter.format(value));
        }
    }	
	
}
