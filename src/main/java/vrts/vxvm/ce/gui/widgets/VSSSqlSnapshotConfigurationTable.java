/*
 * Shows an editable table of snapshot settings in a scroll pane, with one row per volume and
 * columns for volume name, snapshot label, drive letter and plex. A fifth model column holds each
 * row's plex names and is hidden by getColumnCount. MyTableModel.addRow makes a combo model from
 * those names and appends it to plexComboModels. The table's prepareEditor uses that list to give
 * the shared plex combo box the right choices for the row being edited. Drive letters come from
 * one combo box shared by all rows and filled through addDriveLetters. stopCellEditing commits a
 * pending edit so the values can be read.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.ce.VxVmCommon;

public class VSSSqlSnapshotConfigurationTable  extends JPanel{
    private static final long serialVersionUID = 1L;
	private JTable table;
    private MyTableModel model;
    /**
     * Five identifiers for four visible columns: the last one names the model column that holds
     * each row's plex name Vector.
     */
    private static String[] columnNames = { 
        VxVmCommon.resource.getText("VSSSnapshotWizard_VOLUME_NAME"), 
        VxVmCommon.resource.getText("VSSSnapshotWizard_SNAP_LABEL"), 
        VxVmCommon.resource.getText("VSSSnapshotWizard_DRIVE_LETTER"),
        VxVmCommon.resource.getText("VolSnapShotWizard_PLEX"),
        "placeholder"}; 
    
    /**
     * Shared editor component for all plex cells; prepareEditor changes its model before each
     * edit.
     */
    private JComboBox comboBox = new JComboBox();
    /**
     * One DefaultComboBoxModel per row, kept in the same order as the rows that
     * MyTableModel.addRow appends.
     */
    private Vector plexComboModels = new Vector();
    
    // Drive letter combo box
    private JComboBox driveLetterComboBox = new JComboBox();
    /**
     * Never assigned, so MyTableModel is built with no initial data and rows come from addRow.
     */
    private Object[][] data;

    public VSSSqlSnapshotConfigurationTable() {
        super(new GridLayout(1,0));
        
        // The 7-by-4 default model is thrown away when setModel installs MyTableModel, which
        // rebuilds the columns.
        table = new JTable(7,4){
	    private static final long serialVersionUID = 1L;
	    public Component prepareEditor(TableCellEditor editor, int row, int column){
		
	       	   if (convertColumnIndexToModel(column) == 3){
	       	       // Depends on plexComboModels staying in row order, filled only through
	       	       // MyTableModel.addRow. The column is a view index, so the plex column is
	       	       // found by its model index wherever the user dragged it.
	       	       comboBox.setModel((DefaultComboBoxModel)plexComboModels.elementAt(row));
	       	   }
	       	   return super.prepareEditor(editor, row, column);
	    }
        };
       
        model = new MyTableModel(this.data);
        table.setModel(model);
        table.setSurrendersFocusOnKeystroke(true);
        table.setPreferredScrollableViewportSize(new Dimension(500,200));
        JScrollPane scrollPane = new JScrollPane(table);
        // The columns exist only after setModel, so sizing and editor setup follow it; view
        // indexes 2 and 3 still match the model here.
        initColumnSizes(table);
        setUpDriveLetterColumn(table, table.getColumnModel().getColumn(2));
        setUpPlexColumn(table, table.getColumnModel().getColumn(3));
        add(scrollPane);
    } 



    public final void addDriveLetters(Vector driveLetters){
        for(int i=0; i < driveLetters.size(); i++){
            driveLetterComboBox.addItem(driveLetters.get(i));
        }	
    }

    private void initColumnSizes(JTable table) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        // Sample strings sized like typical cell contents, used only to work out preferred widths.
        Object[] longValues = model.longValues;
        TableCellRenderer headerRenderer =
            this.table.getTableHeader().getDefaultRenderer();
        // Only the four visible columns are measured; the hidden plex name column has no
        // TableColumn.
        for (int i = 0; i < 4; i++) {
            column = table.getColumnModel().getColumn(i);
            comp = headerRenderer.getTableCellRendererComponent(
		    null, column.getHeaderValue(),false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;
            comp = table.getDefaultRenderer(model.getColumnClass(i)).
                    getTableCellRendererComponent(
		        table, longValues[i],false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;

            // The wider of header and sample wins; for example, a header 80 pixels wide and a
            // sample 55 pixels wide give 80.
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }
    
    public final void setUpDriveLetterColumn(JTable table, TableColumn driveLetterColumn) {
        // One combo box serves every row, so each drive-letter cell offers the same letters added
        // through addDriveLetters.
        driveLetterColumn.setCellEditor(new DefaultCellEditor(driveLetterComboBox));
        //Set up tool tip for the drive letter cells.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText(VxVmCommon.resource.getText("VSSSnapshotWizard_CLICK_COMBO"));
        driveLetterColumn.setCellRenderer(renderer);

    }
    
    public final void setUpPlexColumn(JTable table, TableColumn plexColumn) {
	plexColumn.setCellEditor(new DefaultCellEditor(comboBox));
	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	renderer.setToolTipText(VxVmCommon.resource.getText("VolSnapShotWizard_CLICK_COMBO"));
	plexColumn.setCellRenderer(renderer);
    }
    
    public final JTable getTable(){
	return this.table;
    }
    
    public final boolean stopCellEditing() {
	// Returns true whenever an editor was active, even if that editor refused to stop.
	if (this.table.getCellEditor() != null) {
            this.table.getCellEditor().stopCellEditing();
            return true;
    	}
        else
            return false;    
    }
    
    public final void cleanup() {
	// run through all components in this panel
	// and call it's cleanup() method if it is an 
	// instance of VCleanup
	int ncomps = this.getComponentCount();
	// Walks only the panel's direct children, calling cleanup on any VCleanup, and then removes
	// them all.
	for (int i = 0; i < ncomps; i++) {
	    Component c = getComponent(i);
	    // call it's cleanup method if is an instance of VCleanup class
	    if (c instanceof VCleanup) {
		((VCleanup) c).cleanup();
	    }
	}
	this.removeAll();
    }
   
  
    class MyTableModel extends DefaultTableModel {
	
	private static final long serialVersionUID = 1L;
	private Object[] longValues = {"Test_Snapshot1", "Default", "Default", "Default"};
        /**
	*
	* Constructor
	*
	*/
    	public MyTableModel(Object[][] data){    		
    		super(data, columnNames);
        }

    	public boolean isCellEditable(int row, int column)
        {
    		// Column indexes here are model indexes, so volume name and snapshot label stay
    		// read-only wherever they are dragged, while drive letter and plex are editable.
    		if(column == 0 || column == 1)
    			return false;
    		else if(column == 1){
    		    Object o = getValueAt(row, column);
    		    if(o instanceof String){
    			if( o == null)
    			    return false;
    			else return true;
    		    }else
    			return false;
    			
    		}else 
    			return true;
        }

      
        public int getColumnCount( ) {
           // Reporting one column fewer than the identifiers keeps the plex name list out of the
           // view while leaving it in each row's data.
           return columnIdentifiers.size() - 1; 
        }
        
        public void addRow(Vector data){
            // data must hold a Vector of plex names at index 4. The combo model is appended before
            // the row so its index equals the new row's index, as long as rows are only appended.
            Vector plexNames = (Vector)data.elementAt(4);
            DefaultComboBoxModel plexComboModel = new DefaultComboBoxModel(plexNames);
            plexComboModels.addElement(plexComboModel);
            super.addRow(data);
        }
    }
}
