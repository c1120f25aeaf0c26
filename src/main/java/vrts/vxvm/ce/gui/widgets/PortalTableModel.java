package vrts.vxvm.ce.gui.widgets;

import javax.swing.table.AbstractTableModel;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Single-column, read-only model. sendDataSize allocates storage and addRows makes rows visible;
 * the two are kept separately.
 */
public class PortalTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    /**
     * This can exceed data.length, and getValueAt would then throw ArrayIndexOutOfBoundsException.
     */
    private int rowCount = 0;
    private Object[][] data;
    private String[] columnNames = { VxVmCommon.resource.getText("PORTAL_NAME_ID") };

    /**
     * construct this table model
     */
    public PortalTableModel() {
        super();
    }

    /**
     * Return the number of columns in this table
     */
    public final int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Get the current number of rows in this table
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * Get column name for the given index
     * 
     * @param columnIndex
     *            the index of the column
     */
    public final String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    /**
     * Get value for the given table cell
     * 
     * @param rowIndex
     *            index of the row
     * @param columnIndex
     *            index of the column
     */
    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Throws NullPointerException if called before sendDataSize.
        return data[rowIndex][columnIndex];
    }

    /**
     * Return the class of the object in the given column
     * 
     * @param columnIndex
     *            index of the column
     */
    public final Class getColumnClass(int columnIndex) {
        return Object.class;
    }

    /**
     * Check if the given table cell is editable. No cell is editable.
     * 
     * @param rowIndex
     *            the row of the cell
     * @param columnIndex
     *            the column of the cell
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Set new value for the cell on the given row and column
     * 
     * @param value
     *            the new value
     * @param rowIndex
     *            the row of the cell
     * @param columnIndex
     *            the column of the cell
     */
    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
        data[rowIndex][columnIndex] = value;
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * Set the data size for this table
     * 
     * @param size
     *            the number of rows
     */
    public final void sendDataSize(int size) {
        // Replaces any earlier data without resetting rowCount or firing an event.
        data = new Object[size][1];
    }

    /**
     * Add the given number of rows to this table
     * 
     * @param row
     *            the number of rows to add
     */
    public final void addRows(int row) {
        // Because the event always spans from row 0 to the new last row, adding 2 rows to 3
        // reports rows 0 to 4 as inserted.
        int first = 0;
        rowCount += row;
        fireTableRowsInserted(first, rowCount - 1);
    }

}
