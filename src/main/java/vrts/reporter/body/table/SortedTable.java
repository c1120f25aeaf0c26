package vrts.reporter.body.table;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import vrts.reporter.cell.Collatable;
import vrts.reporter.cell.DataCell;
import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Sortable table model. Rows are reordered through an index map that is
 * sorted with a shuttle sort.
 */
public class SortedTable extends AbstractTableModelDecorator implements
        TableModel {
    /**
     * Listener to watch the delegate for changes.
     */
    TableModelListener listener = null;
    
    /**
     * Maps a view row to a model row. Null means identity order.
     */
    private int[] sortMap;

    private Vector sortingColumns = new Vector();

    private int compares;

    //
    // Sorting variables
    //
    private int sortedColumn = -1; // -1 means not sorted

    private boolean ascending = true;

    public SortedTable(TableModel model) {
        setModel(model);
    }

    protected void setModel(TableModel model) {
        // Remove the listener from the old model.
        if (getModel() != null && listener != null) {
            getModel().removeTableModelListener(listener);
        }

        super.setModel(model);
        // Drops the map built for the old model before the new one is used, so no stale index
        // reaches it.
        _unsort();
        listener = new TableModelListener() {
                public void tableChanged(TableModelEvent event) {
                    if (event.getSource() == this)
                        return;
                    // Any change in the delegate re-sorts with the stored column and direction.
                    // Does nothing while unsorted.
                    SortedTable.this.resort();
                }
            };
        model.addTableModelListener(listener);
    }

    public Object getValueAt(int row, int column) {
        return getModel().getValueAt(getSortedRowIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        getModel().setValueAt(value, getSortedRowIndex(row), column);
    }

    public int getSourceRow(int row, int column) {
        return super.getSourceRow(getSortedRowIndex(row), column);
    }

    public int getSourceColumn(int row, int column) {
        return super.getSourceColumn(getSortedRowIndex(row), column);
    }

    protected int getSortedRowIndex(int index) {
        // Rows past the end of the map pass through unchanged. With a map of length 3, row 5 reads
        // model row 5.
        if (sortMap != null && index < sortMap.length) {
            return sortMap[index];
        }
        return index;
    }

    // ------------------------------
    // begin sorting public methods
    // ------------------------------

    public void sortByColumn(int column, boolean ascending) {
        if (column < 0)
            throw new IllegalArgumentException("invalid column index");
        _sortByColumn(column, ascending);
        fireTableRowsUpdated(0, getRowCount());
    }

    private void _sortByColumn(int column, boolean ascending) {
        this.ascending = ascending;
        sortingColumns.removeAllElements();
        // Only one sort column is ever held, although compare can walk several.
        sortingColumns.addElement(new Integer(column));
        sort(this);
        // Recorded only after the sort returns, so isSorted stays false if a comparison throws.
        sortedColumn = column;
    }

    public boolean isSorted() {
        return getSortColumn() != -1;
    }

    public int getSortColumn() {
        return sortedColumn;
    }

    public boolean getIsSortAscending() {
        return ascending;
    }

    public void unsort() {
        _unsort();
        fireTableRowsUpdated(0, getRowCount());
    }

    private void resort() {
        if (!isSorted()) {
            return;
        }

        getSortColumn();
        // This fires an event on this model, not on the delegate, so the listener is not triggered
        // again.
        sortByColumn(getSortColumn(), getIsSortAscending());
    }

    private void _unsort() {
        sortMap = null;
        sortedColumn = -1;
    }

    private void sort(Object sender) {
        compares = 0;
        try {
            // rebuild the identity map if it is missing or its length differs from the row count
            if (sortMap != null && sortMap.length != getRowCount())
                sortMap = null;
            if (sortMap == null) {
                sortMap = new int[getRowCount()];
                for (int rowIndex = 0; rowIndex < sortMap.length; rowIndex++)
                    sortMap[rowIndex] = rowIndex;
            }
            // Shuttlesort alternates between two buffers holding the same indexes. The clone is
            // the scratch buffer, and the result lands in sortMap. The merge is stable, so rows
            // that compare equal keep their previous order.
            shuttlesort(sortMap.clone(), sortMap, 0, sortMap.length);
        } finally {
            ;
        }
    }

    /**
     * Compare the CollationValues in the two objects, if they are of type
     * Collatable.
     * 
     * @return 0 if they're equal, -1 if value1 is less, otherwise return 1.
     */
    private int compareCollationValues(Object obj1, Object obj2) {
        // Values that are not Collatable count as (1 << 30) - 1 = 1073741823. They therefore sort
        // after Collatable values with smaller collation values.
        int col1 = (1 << 30) - 1;
        int col2 = (1 << 30) - 1;

        if (obj1 instanceof Collatable) {
            col1 = ((Collatable)obj1).getCollationValue();
        }
        if (obj2 instanceof Collatable) {
            col2 = ((Collatable)obj2).getCollationValue();
        }

        if (col1 < col2)
            return -1;
        if (col1 > col2)
            return 1;
        return 0;
    }

    /**
     * Compare two data objects that haven't been matched on collatable.
     * 
     * @return 0 if they're equal, -1 if value1 is less, otherwise return 1.
     */
    private int compareDataObjects(Object obj1, Object obj2) {
        // The comparable result is returned as given. A ClassCastException falls through to the
        // generic comparison, and this check sees the DataCell before it is unwrapped.
        if (obj1 instanceof vrts.reporter.util.Comparable)
            try {
                return ((vrts.reporter.util.Comparable)obj1).compareTo(obj2);
            }
            // this throws ClassCastException when the interface isn't
            // supported
            catch (ClassCastException e) { }

        if (obj1 instanceof DataCell)
            obj1 = ((DataCell)obj1).getObject();
        if (obj2 instanceof DataCell)
            obj2 = ((DataCell)obj2).getObject();

        // null is least
        if (obj1 == null && obj2 == null)
            return 0;
        if (obj1 == null)
            return -1;
        if (obj2 == null)
            return 1;

        // Walks up obj1's superclasses until one also fits obj2. Integer with Double gives Number;
        // Integer with String gives Object. Only classes are tried, not interfaces.
        Class valueClass = findCommonType(obj1, obj2);
        return compareObjects(valueClass, obj1, obj2);
    }

    /**
     * Find the most narrow common type between objects, so only one trap for
     * several derived types will match.
     */
    private Class findCommonType(Object obj1, Object obj2) {
        Class c2 = obj2.getClass();
        Class c1 = obj1.getClass();
        Class valueClass = c1;
        while (!valueClass.isAssignableFrom(c2)) {
            if (c2.isAssignableFrom(valueClass)) {
                valueClass = c2;
                break;
            }
            valueClass = valueClass.getSuperclass();
        }
        return valueClass;
    }

    /**
     * Compare objects based on their valueClass or base type.
     * 
     * @return 0 if they're equal, -1 if value1 is less, otherwise return 1.
     */
    private int compareObjects(Class valueClass, Object obj1, Object obj2) {
        // specific cases
        int results;
        if (Number.class.isAssignableFrom(valueClass)) {
            double v1, v2;
            // Compared as doubles. NaN is neither less nor greater, so it compares equal, and
            // longs above 2^53 can tie.
            v1 = ((Number)obj1).doubleValue();
            v2 = ((Number)obj2).doubleValue();
            if (v1 < v2)
                return -1;
            if (v1 > v2)
                return 1;
            return 0;
        }
        if (Date.class
                .isAssignableFrom(valueClass)) {
            long l1 = ((Date)obj1).getTime();
            long l2 = ((Date)obj2).getTime();
            if (l1 < l2)
                return -1;
            if (l1 > l2)
                return 1;
            return 0;
        }

        // String is final so valueClass==String.class is OK
        //
        if (valueClass == String.class) {
            // Ordinal, case-sensitive order: "Z" sorts before "a".
            results = ((String)obj1).compareTo((String)obj2);
            if (results < 0)
                return -1;
            if (results > 0)
                return 1;
            return 0;
        }
        //
        // Boolean: false sorts before true.
        //
        if (valueClass == Boolean.class) {
            boolean b1 = ((Boolean)obj1).booleanValue();
            boolean b2 = ((Boolean)obj2).booleanValue();
            if (b1 == b2)
                return 0;
            return b1 ? 1 : -1;
        }

        // for all else, just compare the string representations
        results = obj1.toString().compareTo(obj2.toString());
        if (results < 0)
            return -1;
        if (results > 0)
            return 1;
        return 0;
    }

    private int compare(int row1, int row2) {
        compares++;
        for (int sc = 0; sc < sortingColumns.size(); sc++) {
            int column = ((Integer)sortingColumns.elementAt(sc)).intValue();
            // Row indexes here are model rows, not view rows.
            Object value1 = getModel().getValueAt(row1, column);
            Object value2 = getModel().getValueAt(row2, column);

            // compare userValues if the values implement Collatable interface
            int results;
            // Collation order ignores the sort direction; only the data comparison below is
            // reversed for descending.
            if (0 != (results = compareCollationValues(value1, value2)))
                return results;

            // the Collatable values were the same so compare the objects
            if (0 != (results = compareDataObjects(value1, value2)))
                return ascending ? results : -results;
        }
        //
        // all sort columns were the same
        //
        return 0;
    }

    //
    // Sort src array and store in dest.
    //
    private void shuttlesort(int src[], int dest[], int low, int high) {
        // On entry src and dest must hold the same indexes over [low, high). Each recursion swaps
        // their roles.
        int length = high - low;

        //
        // Nothing to sort for fewer than two elements
        //
        if (length < 2)
            return;

        //
        // Recursively sort halves of dest into src
        //
        int middle = (low + high) / 2;
        shuttlesort(dest, src, low, middle);
        shuttlesort(dest, src, middle, high);

        //
        // If list is already sorted,
        // just copy from src to dest. This is an
        // optimization that results in faster sorts
        // for nearly ordered lists.
        //
        if (length >= 4 && compare(src[middle - 1], src[middle]) <= 0) {
            for (int i = low; i < high; i++) {
                dest[i] = src[i];
            }
            return;
        }

        //
        // Merge sorted halves (now in src) into dest
        //
        int leftIdx = low; // start with beginning of low half
        int rightIdx = middle; // start at beginning of high half

        for (int destIdx = low; destIdx < high; destIdx++) {
            // On a tie the left element is taken, which keeps the sort stable.
            if (rightIdx < high
                    && (leftIdx >= middle || compare(src[leftIdx],
                            src[rightIdx]) > 0)) {
                dest[destIdx] = src[rightIdx++];
            } else {
                dest[destIdx] = src[leftIdx++];
            }
        }
    }

}
