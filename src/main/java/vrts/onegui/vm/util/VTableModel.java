package vrts.onegui.vm.util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * This subclass of DefaultTableModel allows us to change the column
 * labels in the header and propogates the change to the view if any.
 *
 */
public class VTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1;
    /*
     * Constructors
     */

    public VTableModel() { 
	super();
    }

    /**
     * create a model empty but with space for the specified no.
     * of rows and columns.
     */
    public VTableModel(int rows, int cols) {
	super (rows, cols);
    }

    /**
     * create a model with the specified data and headings
     */
    public VTableModel (Object rowData[][], Object columnNames[]) {
	super (rowData, columnNames);
    }

    public VTableModel(Object columnNames[], int rows) {
	super (columnNames, rows);
    }

    public VTableModel(Vector columnNames, int rows) {
	super (columnNames, rows);
    }

    public VTableModel(Vector data, Vector columnNames) {
	super (data, columnNames);
    }

    /**
     * Change the column labels and see it is reflected in the view.
     */    public void setColumnName (int modcolumn, String modname) {
	// The column index maps directly to its position in the identifiers list.
	columnIdentifiers.setElementAt (modname, modcolumn);
	// A structure change makes the view rebuild its header and pick up the new name.
	fireTableStructureChanged();    
	
    }

}
