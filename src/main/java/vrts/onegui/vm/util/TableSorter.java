package vrts.onegui.vm.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted on one column.
 * Once its table header is set, a click on a column header sorts on that
 * column, ascending; a second click on the same column sorts descending and a
 * third one restores the model's own order. View rows map to model rows
 * through modelIndex, which callers use to find the data of a selected row.
 */
public class TableSorter extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    public static final int DESCENDING = -1;
    public static final int NOT_SORTED = 0;
    public static final int ASCENDING = 1;

    private TableModel tableModel;
    private JTableHeader tableHeader;
    private final MouseAdapter headerListener = new HeaderClickListener();
    private final TableModelListener modelListener = new ModelChangeListener();

    private int sortColumn = -1;
    private int direction = NOT_SORTED;

    /** viewToModel[viewRow] is the model row; null until the order is needed. */
    private Integer[] viewToModel;

    public TableSorter(TableModel tableModel) {
	this.tableModel = tableModel;
	tableModel.addTableModelListener(modelListener);
    }

    public TableModel getTableModel() {
	return tableModel;
    }

    public JTableHeader getTableHeader() {
	return tableHeader;
    }

    /**
     * Header clicks on the given header sort this model from now on.
     */
    public void setTableHeader(JTableHeader tableHeader) {
	if (this.tableHeader != null)
	    this.tableHeader.removeMouseListener(headerListener);
	this.tableHeader = tableHeader;
	if (tableHeader != null)
	    tableHeader.addMouseListener(headerListener);
    }

    public boolean isSorting() {
	return direction != NOT_SORTED;
    }

    public int getSortingColumn() {
	return sortColumn;
    }

    public int getSortingStatus() {
	return direction;
    }

    /**
     * Sorts on the given model column in the given direction (ASCENDING,
     * DESCENDING or NOT_SORTED).
     */
    public void setSortingStatus(int column, int status) {
	sortColumn = (status == NOT_SORTED) ? -1 : column;
	direction = (sortColumn == -1) ? NOT_SORTED : status;
	viewToModel = null;
	fireTableDataChanged();
    }

    /**
     * The model row shown at the given view row.
     */
    public int modelIndex(int viewIndex) {
	return getViewToModel()[viewIndex].intValue();
    }

    private Integer[] getViewToModel() {
	if (viewToModel == null) {
	    int rows = tableModel.getRowCount();
	    Integer[] order = new Integer[rows];
	    for (int i = 0; i < rows; i++)
		order[i] = Integer.valueOf(i);
	    if (isSorting()) {
		// Arrays.sort on objects is stable, so equal rows keep the model's order.
		Arrays.sort(order, new RowComparator(sortColumn, direction));
	    }
	    viewToModel = order;
	}
	return viewToModel;
    }

    /**
     * Nulls come first; values of the same Comparable class are compared
     * naturally, others by their strings.
     */
    int compareValues(Object o1, Object o2) {
	if (o1 == null)
	    return (o2 == null) ? 0 : -1;
	if (o2 == null)
	    return 1;
	if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
	    return ((Comparable) o1).compareTo(o2);
	return o1.toString().compareTo(o2.toString());
    }

    private class RowComparator implements Comparator {
	private final int column;
	private final int sign;

	RowComparator(int column, int sign) {
	    this.column = column;
	    this.sign = sign;
	}

	public int compare(Object row1, Object row2) {
	    Object v1 = tableModel.getValueAt(((Integer) row1).intValue(), column);
	    Object v2 = tableModel.getValueAt(((Integer) row2).intValue(), column);
	    return sign * compareValues(v1, v2);
	}
    }

    // TableModel, mapped through the view order

    public int getRowCount() {
	return tableModel.getRowCount();
    }

    public int getColumnCount() {
	return tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
	return tableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
	return tableModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
	return tableModel.isCellEditable(modelIndex(row), column);
    }

    public Object getValueAt(int row, int column) {
	return tableModel.getValueAt(modelIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
	tableModel.setValueAt(value, modelIndex(row), column);
    }

    /**
     * Any change of the wrapped model drops the view order, which is made
     * again from the new rows on the next request.
     */
    private class ModelChangeListener implements TableModelListener {
	public void tableChanged(TableModelEvent e) {
	    viewToModel = null;
	    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
		fireTableStructureChanged();
	    else
		fireTableDataChanged();
	}
    }

    private class HeaderClickListener extends MouseAdapter {
	public void mouseClicked(MouseEvent e) {
	    JTableHeader header = (JTableHeader) e.getSource();
	    TableColumnModel columnModel = header.getColumnModel();
	    int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	    if (viewColumn == -1)
		return;
	    int column = columnModel.getColumn(viewColumn).getModelIndex();
	    int status;
	    if (column != sortColumn)
		status = ASCENDING;
	    else if (direction == ASCENDING)
		status = DESCENDING;
	    else
		status = NOT_SORTED;
	    setSortingStatus(column, status);
	}
    }
}
