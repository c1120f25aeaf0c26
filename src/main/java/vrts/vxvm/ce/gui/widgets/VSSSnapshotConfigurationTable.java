/*
 * Shows an editable table of snapshot settings in a scroll pane, with one row per item and columns
 * for subcomponent, volume, snapshot label, drive letter and plex. Each row's data also holds a
 * list of plex names in a sixth, hidden model column. MyTableModel.addRow turns that list into a
 * combo model and keeps it in plexComboModels. The JTable's prepareEditor then puts that row's
 * model into the shared plex combo box just before a plex cell is edited. Every row shares one
 * drive-letter combo box, filled by addDriveLetters. stopCellEditing commits an open edit before
 * callers read the values.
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

public class VSSSnapshotConfigurationTable extends JPanel{
    private static final long serialVersionUID = 1L;
	private JTable table;
    private MyTableModel model;
    /**
     * The sixth identifier marks a hidden column: getColumnCount reports one fewer, so the plex
     * name list at index 5 stays in each row's data but gets no view column.
     */
    private static String[] columnNames = { 
        VxVmCommon.resource.getText("VSSSnapshotWizard_SUBCOMPONENT"), 
        VxVmCommon.resource.getText("VSSSnapshotWizard_VOLUME_NAME"), 
        VxVmCommon.resource.getText("VSSSnapshotWizard_SNAP_LABEL"), 
        VxVmCommon.resource.getText("VSSSnapshotWizard_DRIVE_LETTER"),
        VxVmCommon.resource.getText("VolSnapShotWizard_PLEX"),
        "placeholder"}; 
    
    /**
     * A single combo box serves every plex cell; its model is replaced row by row in
     * prepareEditor.
     */
    private JComboBox comboBox = new JComboBox();
    /**
     * Holds one DefaultComboBoxModel per row, in row order, added only by MyTableModel.addRow.
     */
    private Vector plexComboModels = new Vector();
    
    // Drive letter combo box
    private JComboBox driveLetterComboBox = new JComboBox();
    /**
     * Left null, so the model starts without row data and rows arrive through addRow.
     */
    private Object[][] data;

    public VSSSnapshotConfigurationTable() {
        super(new GridLayout(1,0));
        
        // The 7-by-5 size given here is replaced once setModel installs MyTableModel below,
        // because the columns are rebuilt from the new model.
        table = new JTable(7,5){
			private static final long serialVersionUID = 1L;

			public Component prepareEditor(TableCellEditor editor, int row, int column){			
        	    if (convertColumnIndexToModel(column) == 4){
        		// Relies on plexComboModels matching row order, which holds only if every row is
        		// added through MyTableModel.addRow. The column is a view index, so the plex
        		// column is found by its model index wherever the user dragged it.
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
        // Widths and editors are set after setModel because the TableColumn objects come from the
        // new model; view indexes 3 and 4 match the model indexes at this point.
        initColumnSizes(table);
        setUpDriveLetterColumn(table, table.getColumnModel().getColumn(3));
        setUpPlexColumn(table, table.getColumnModel().getColumn(4));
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
        // These are sample cell contents used only to measure column widths.
        Object[] longValues = model.longValues;
        TableCellRenderer headerRenderer =
            table.getTableHeader().getDefaultRenderer();
        // Only the five visible columns are sized, because the hidden sixth has no TableColumn.
        for (int i = 0; i < 5; i++) {
            column = this.table.getColumnModel().getColumn(i);
            comp = headerRenderer.getTableCellRendererComponent(
		    null, column.getHeaderValue(),false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;
            comp = table.getDefaultRenderer(model.getColumnClass(i)).
                    getTableCellRendererComponent(
		        this.table, longValues[i],false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;

            // Each column gets the wider of its header and its sample value; for example, a
            // 90-pixel header and a 60-pixel sample give 90.
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }
    
    public final void setUpDriveLetterColumn(JTable table, TableColumn driveLetterColumn) {
        // Every drive-letter cell edits with the same combo box, so all rows offer the same list
        // of letters.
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
	// This returns true whenever an edit was open, whatever the editor's own stopCellEditing
	// result.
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
	// Only direct children of the panel are visited, and then all of them are removed.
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
		private final Object[] longValues = {"Test", "Test_Snapshot1", "Default", "Default", "Default"};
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
    		// The JTable passes model indexes here, so subcomponent, volume name and snapshot
    		// label stay read-only wherever they are dragged, while drive letter and plex can be
    		// edited.
    		if(column <=2)
    			return false;
    		else 
    			return true;
        }

      
        public int getColumnCount( ) {
           // Dropping the last identifier hides the plex name list from the view while keeping it
           // in the row data.
           return columnIdentifiers.size() - 1; 
        }
        
        public void addRow(Vector data){
            // data must hold a Vector of plex names at index 5. Adding the combo model before
            // super.addRow keeps its index equal to the new row's index, as long as rows are only
            // appended.
            Vector plexNames = (Vector)data.elementAt(5);
            DefaultComboBoxModel plexComboModel = new DefaultComboBoxModel(plexNames);
            plexComboModels.addElement(plexComboModel);
            super.addRow(data);
        }
    }
}
