/*
 * Read-only single-column table model over an array: sendDataSize allocates storage, setValueAt
 * fills cells, and addRows raises the row count that JTable reads.
 */
package vrts.vxvm.ce.gui.widgets;

import javax.swing.table.AbstractTableModel;

import vrts.vxvm.ce.VxVmCommon;

public class InitiatorAdapterTableModel  extends AbstractTableModel 
{

    private Object[][] data;
    private int rowCount = 0;
    private static final long serialVersionUID = 1L;


    // Column names
    private String[] columnNames = { VxVmCommon.resource.getText("INITIATOR_ADAPTER_NAME_ID")
    }; 

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public final int getRowCount() {
        return rowCount;
    }

    @Override
    public final String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // Needs sendDataSize called first, with row below the size it was given.
        return data[row][col];
    }

    @Override
    public final Class getColumnClass(int colIndex){
        return Object.class;
    }
    @Override
    public final boolean isCellEditable(int row, int col) {
        // no cell is editable
        return false;
    }


    @Override
        public final void setValueAt(Object value, int row, int col) {            
            data[row][col] = value;

            fireTableCellUpdated(row, col);

        }    

    public final void sendDataSize(int l)
    {

        // Replaces any earlier array with l rows of one column; rowCount is left unchanged.
        data = new Object[l][1];
    }

    public final void addRows(int l)
    {
        int rows = 0;
        rowCount = rowCount+l;

        // Reports rows 0 through the new last index as inserted; with rowCount 2 and l 3, rowCount
        // becomes 5 and rows 0 to 4 are reported.
        fireTableRowsInserted(rows, rowCount-1);
    }

}
