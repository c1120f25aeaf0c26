package vrts.onegui.vm.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This is a table sorter which is a table model in itself. The sorting is
 * implemented as a mapping in the model. It allows sorting on multiple columns 
 * (sortingColumns).
 *
 * sortingColumns is a vector of Integer objects that indicate the column
 * numbers. The first item is the primary sort column number, and the
 * second item is the secondary sort column number.
 *
 */
public class VTableSorter extends VTableMap {
    private static final long serialVersionUID = 1L; 
    int		indexes[];
    Vector	sortingColumns = new Vector();
    public boolean	ascending;
    int		compares;
    public int currentColumn;
    public int oldColumn;

    public VTableSorter() {
        this.indexes = new int[0]; 
	ascending = true;
	currentColumn = 0;
	oldColumn = -1;
    }

    public VTableSorter(TableModel model) {
	this();
	setModel(model);
    }

    public void setModel(TableModel model) {
	super.setModel(model);
	reallocateIndexes();
    }

    public int compareRowsByColumn(int row1, int row2, int column) {
	// Types are taken from the wrapped model, and columns use model indices.
	Class type = model.getColumnClass(column);
	TableModel data = model;
	Object value1 = data.getValueAt(row1, column);
	Object value2 = data.getValueAt(row2, column);
	// Nulls sort before all non-null values.
	if (value1 == null && value2 == null)
	    return 0;
	else if (value1 == null)
	    return -1;
	else if (value2 == null)
	    return 1;

	// Matches only direct subclasses of Number; other number types fall back to comparing by
	// string.
	if(type.getSuperclass() == Number.class){
	    double double1 = ((Number)data.getValueAt(row1, column)).doubleValue();
	    double double2 = ((Number)data.getValueAt(row2, column)).doubleValue();
	    if(double1 < double2)
		return -1;
	    else if(double1 > double2)
		return 1;
	    else
		return 0;
	}else if(type == Date.class){
	    long long1 = ((Date)data.getValueAt(row1, column)).getTime();
	    long long2 = ((Date)data.getValueAt(row2, column)).getTime();
	    if(long1 < long2)
		return -1;
	    else if(long1 > long2)
		return 1;
	    else
		return 0;
	    
	    
	}else if(type == String.class){
	    int compval = ((String)data.getValueAt(row1, column)).compareTo((String)data.getValueAt(row2, column));
	    if(compval < 0)
		return -1;
	    else if(compval > 0)
		return 1;
	    else
		return 0;
	    
	}else if(type == Boolean.class){
	    boolean a = ((Boolean)data.getValueAt(row1, column)).booleanValue();
	    boolean b = ((Boolean)data.getValueAt(row2, column)).booleanValue();
	    if(a == b)
		return 0;
	    else if(a)
		return 1;
	    else
		return  -1;
	    
	}else{
	    int compval = data.getValueAt(row1,column).toString().compareTo(data.getValueAt(row2,column).toString());
	    if(compval < 0)
		return -1;
	    else if(compval > 0)
		return 1;
	    else
		return 0;
	    
	}
        
    }

    public int compare(int row1, int row2) {
	compares++;

	// Later columns only break ties left by earlier ones.
	for (int level = 0; level < sortingColumns.size(); level++) {
	    Integer column = (Integer)sortingColumns.elementAt(level);
	    int result = compareRowsByColumn(row1, row2, column.intValue());
	    if (result != 0) {
		// Descending reverses the result at each level.
		return ascending ? result : -result;
	    }
	}
	return 0;
    }

    public void reallocateIndexes() {
	// After a model change the order returns to the identity mapping, and any earlier sort is
	// lost.
	int rowCount = model.getRowCount();

	// Set up a new array of indexes with the right number of elements
	// for the new data model.
	indexes = new int[rowCount];

	// Initialise with the identity mapping.
	for (int row = 0; row < rowCount; row++) {
	    indexes[row] = row;
	}
    }
    
    public void tableChanged(TableModelEvent e) {
	// Reset before forwarding, so listeners do not index with an array of stale length.
	reallocateIndexes();
	super.tableChanged(e);
    }

    public void checkModel() {
	if (indexes.length != model.getRowCount()) {
	    // Only logs; later lookups may throw out of range.
	    System.err.println("Sorter not informed of a change in model.");
	}
    }

    public void sort(Object sender) {
	checkModel();

	compares = 0;
	// The clone is the source buffer, and the sorted result ends in indexes.
	shuttlesort(indexes.clone(), indexes, 0, indexes.length);
    }

    public void n2sort() {
	for (int i = 0; i < getRowCount(); i++) {
	    for (int j = i+1; j < getRowCount(); j++) {
		// Swaps only on an exact -1; this does not use shuttlesort.
		if (compare(indexes[i], indexes[j]) == -1) {
		    swap(i, j);
		}
	    }
	}
    }

    // Stable merge sort that shuttles the values between the two
    // arrays, using twice the space of an in-place algorithm.
    public void shuttlesort(int from[], int to[], int left, int right) {
	// Ranges of zero or one element are already sorted.
	if (right - left < 2) {
	    return;
	}
	int middle = (left + right) / 2;
	// Source and target alternate at each level, so the halves end up sorted in from.
	shuttlesort(to, from, left, middle);
	shuttlesort(to, from, middle, right);

	int fromIndex1 = left;
	int fromIndex2 = middle;

	// If the two halves are already in sorted order, just copy them
	// across instead of merging.
	if (right - left >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
	    for (int i = left; i < right; i++) {
		to[i] = from[i];
	    }
	    return;
	}
	for (int i = left; i < right; i++) {
	    // Taking from the left on ties (<= 0) keeps the sort stable.
	    if (fromIndex2 >= right || (fromIndex1 < middle && compare(from[fromIndex1], from[fromIndex2]) <= 0)) {
		to[i] = from[fromIndex1++];
	    } else {
		to[i] = from[fromIndex2++];
	    }
	}
    }

    public void swap(int i, int j) {
	int tmp = indexes[i];
	indexes[i] = indexes[j];
	indexes[j] = tmp;
    }

    // The mapping only affects the contents of the data rows.
    // Pass all requests to these rows through the mapping array: "indexes".

    public Object getValueAt(int row, int column) {
	checkModel();
	// The view row is mapped to the model row through the sorted index.
	return model.getValueAt(indexes[row], column);
    }
    
    public void setValueAt(Object aValue, int row, int column) {
	checkModel();
	model.setValueAt(aValue, indexes[row], column);
    }

    public void sortByColumn(int column) {
	sortByColumn(column, true);
    }

    public void sortByColumn(int column, boolean ascending) {
	this.ascending = ascending;
	sortingColumns.removeAllElements();
	sortingColumns.addElement(new Integer(column));
	sort(this);
	// The event is fired with this sorter as source, so views repaint in the new order.
	super.tableChanged(new TableModelEvent(this));
    }

    // Add a mouse listener to the Table to trigger a table sort
    // when a column heading is clicked in the JTable.
    public void addMouseListenerToHeaderInTable(JTable table) { 
	final VTableSorter sorter = this;
	final JTable tableView = table;
	tableView.setColumnSelectionAllowed(false);
	MouseAdapter listMouseListener = new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		TableColumnModel columnModel = tableView.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(e.getX());
		int column = tableView.convertColumnIndexToModel(viewColumn);
		if (e.getClickCount() == 1 && column != -1) {
		    // Comparison uses the view index, so clicking the current column again toggles the
		    // direction.
		    if(viewColumn == currentColumn){
			ascending = !ascending;
		    }
		    else{
			oldColumn = currentColumn;
			currentColumn = viewColumn;
			ascending = true;
		    }

		    sorter.sortByColumn(column, ascending);
		}
	    }
	};
 
	// The listener is on the header, not the table, so only header clicks sort.
	tableView.getTableHeader().addMouseListener(listMouseListener);
    }
}
