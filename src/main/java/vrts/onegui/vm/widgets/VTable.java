package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.util.VConstants;

/**
  * A VTable is a specialized JTable which adheres to certain VOM
  * conventions
  *
  */
public class VTable extends JTable {
    private static final long serialVersionUID = 1L;

    private Cursor currentCursor = VConstants.defaultCursor;
    private Cursor origCursor = VConstants.defaultCursor;


    /**
     * Constructor for VTable.
     */
    public VTable() {
        super();
    }

    /**
     * Constructor for VTable.
     * @param dm
     */
    public VTable(TableModel dm) {
        super(dm);
    }

    /**
     * Constructor for VTable.
     * @param dm
     * @param cm
     */
    public VTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
    }

    /**
     * Constructor for VTable.
     * @param dm
     * @param cm
     * @param sm
     */
    public VTable(TableModel dm, TableColumnModel cm,
	ListSelectionModel sm) {
	super(dm, cm, sm);
    }

    /**
     * Constructor for VTable.
     * @param numRows
     * @param numColumns
     */
    public VTable(int numRows, int numColumns) {
	super(numRows, numColumns);
    }

    /**
     * Constructor for VTable.
     * @param rowData
     * @param columnNames
     */
    public VTable(Vector rowData, Vector columnNames) {
	super(rowData, columnNames);
    }

    /**
     * Constructor for VTable.
     * @param rowData
     * @param columnNames
     */
    public VTable(Object[][] rowData, Object[] columnNames) {
	super(rowData, columnNames);
    }

    /**
     * Same as getColumnViewIndexAtAbsolute.
     */
    public int getColumnViewIndexAt(int x) {
	return getColumnViewIndexAtAbsolute(x);
    }

    public int getColumnViewIndex(Object o) {
	return getColumnViewIndexAbsolute(o);
    }

    public int getColumnModelIndex(Object o) {
	return getColumnModelIndexAbsolute(o);
    }

    public int getColumnModelIndexAt(int x) {
	return getColumnModelIndexAtAbsolute(x);
    }

    /**
     * Returns the view index of the column with the given identifier.
     */
    public final int getColumnViewIndexAbsolute(Object o) {
	return getColumnModel().getColumnIndex(o);
    }

    public final int getColumnViewIndexAtAbsolute(int x) {
	return getColumnModel().getColumnIndexAtX(x);
    }

    /**
     * Returns the model index of the column with the given identifier.
     */
    public final int getColumnModelIndexAbsolute(Object o) {
	// An unknown identifier makes the column model throw before any conversion happens.
	int viewIdx = getColumnViewIndexAbsolute(o);
	return convertColumnIndexToModel(viewIdx);
    }

    /**
     * Returns the model index of the column that lies on the
     * given x position.
     */
    public final int getColumnModelIndexAtAbsolute(int x) {
	// An x outside every column gives -1, and converting -1 also yields -1, so callers must check
	// for it.
	int viewIdx = getColumnViewIndexAtAbsolute(x);
	return convertColumnIndexToModel(viewIdx);
    }

    /** 
     * Turn the wait cursor on and off.
     * If VTable.setWaitCursor(true) is invoked on the instance of the 
     * VTable class, the cursor on the VTable will be set to the wait cursor,
     * otherwise back to the original cursor.
     * @param flag
     */
    public void setWaitCursor(boolean flag) {
	// The wait cursor replaces whatever is current; turning it off restores origCursor, or the
	// default cursor if origCursor is null.
	if (flag) {
	    currentCursor = VConstants.waitCursor;
	} else {
	    if (origCursor != null) {
		currentCursor = origCursor;
	    } else {
		currentCursor = VConstants.defaultCursor;
	    }
	}
	setCursor(currentCursor);
    }

    /**
     * Adjust the column widths so that large and long strings are visible.
     */
    public void setColumnWidths() {
	int colIdx;
	int numCols = getColumnCount();
	int numRows = getRowCount();

	// fix column sizes
	TableCellRenderer headerRenderer =
	    getTableHeader().getDefaultRenderer();
	for (colIdx = 0; colIdx < numCols; colIdx++) {
	    // widest cell of this column
	    int maxModelColumnSize = 0;
	    int extra = 0;
	    TableCellRenderer renderer = null;
	    // colIdx walks view order, so widths follow the column as currently arranged on screen.
	    TableColumn ourColumn = getColumnModel().getColumn(colIdx);
	    Component ourCell = null;
	    int width = 0;

	    // set width based on heading
	    ourCell = headerRenderer.getTableCellRendererComponent(
		null, ourColumn.getHeaderValue(), 
		false, false, 0, 0);
	    // The header width is the floor; with zero rows only the header and the 4 pixels count, so
	    // the column is at least 4 wide.
	    width = ourCell.getPreferredSize().width;
	    // now set based on the cell values
	    // the renderer is chosen by the class of each row's value
	    for (int rowIdx = 0; rowIdx < numRows; rowIdx++) {
		// The renderer is picked from the class of this row's value; a null value uses the
		// Object renderer.
		Object cellValue = getValueAt(rowIdx, colIdx);
		renderer = getDefaultRenderer(cellValue == null ? Object.class : cellValue.getClass());


		ourCell = renderer.getTableCellRendererComponent(
		    this, getValueAt(rowIdx, colIdx),
		    false, false, 0, colIdx);

		extra = ourCell.getPreferredSize().width;
		maxModelColumnSize = maxModelColumnSize > extra ? 
		    maxModelColumnSize : extra;
	    }
	    // Add 4 to the size of the 
	    // cell width, so there is space between two columns.
	    maxModelColumnSize += 4;

	    // choose preffered size
	    ourColumn.setPreferredWidth(width > maxModelColumnSize ?
		width : maxModelColumnSize);
	}
    }

}
