package vrts.ob.gui.views.table;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's table model: one row for each object of the row header, one
 * column for each table column, the cell being the column's value for the row object. Sorting
 * reorders the row header itself, so that a row index of the table is an index into it.
 */
public class ObTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final Vector rows;
    private final Vector columns;

    public ObTableModel(Vector rows, Vector columns) {
        this.rows = rows == null ? new Vector() : rows;
        this.columns = columns == null ? new Vector() : columns;
    }

    /** The row objects (IData), in the order shown. */
    public Vector getRowHeader() {
        return rows;
    }

    public Vector getColumns() {
        return columns;
    }

    public ObTableColumn getTableColumn(int column) {
        return (ObTableColumn) columns.elementAt(column);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return getTableColumn(column).getColumnName();
    }

    public Object getValueAt(int row, int column) {
        return getTableColumn(column).getValue((IData) rows.elementAt(row));
    }

    /** Sorts the rows by the column's values, with the column's comparator or by their text. */
    public void sortByColumn(int column, final boolean ascending) {
        final ObTableColumn col = getTableColumn(column);
        final Comparator comparator = col.getComparator();
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                Object va = col.getValue((IData) a);
                Object vb = col.getValue((IData) b);
                int result;
                if (va == null || vb == null) {
                    result = va == vb ? 0 : (va == null ? -1 : 1);
                } else if (comparator != null) {
                    result = comparator.compare(va, vb);
                } else {
                    result = va.toString().compareToIgnoreCase(vb.toString());
                }
                return ascending ? result : -result;
            }
        });
        fireTableDataChanged();
    }
}
