package vrts.vxvm.ce.gui.widgets;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model whose rows start blank (""), are only ever added (sendDataSize, then
 * addRows), and are filled cell by cell.
 */
abstract class GrowingTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private final String[] columnNames;
	private final Vector rows = new Vector();

	GrowingTableModel(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * Each row is an Object[] as wide as the column list, so an out-of-range row or column throws.
	 */
	public Object getValueAt(int row, int column) {
		return ((Object[]) rows.elementAt(row))[column];
	}

	/**
	 * Only code writes cells, because AbstractTableModel reports every cell as not editable. The
	 * event repaints just this cell.
	 */
	public void setValueAt(Object value, int row, int column) {
		((Object[]) rows.elementAt(row))[column] = value;
		fireTableCellUpdated(row, column);
	}

	/**
	 * Makes room for the given number of rows about to be added.
	 */
	public void sendDataSize(int size) {
		// Only reserves capacity. The row count does not change until addRows.
		rows.ensureCapacity(rows.size() + size);
	}

	/**
	 * Adds the given number of blank rows at the end.
	 */
	public void addRows(int count) {
		// A zero or negative count adds nothing and fires no event, because the inserted range
		// would end before it starts.
		if (count <= 0)
			return;
		int first = rows.size();
		for (int i = 0; i < count; i++) {
			Object[] row = new Object[columnNames.length];
			Arrays.fill(row, "");
			rows.addElement(row);
		}
		// Example: with 3 rows and a count of 2, the event covers rows 3 to 4.
		fireTableRowsInserted(first, first + count - 1);
	}
}
