package vrts.reporter.body;

import com.klg.jclass.chart.ChartDataListener;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.reporter.render.swing.chart.DataManagerAdaptor;

/**
 * A DataSet is a TableModel that stores data points that will be plotted on 
 * a JClass Chart.
 * <p>
 * Row 0 (the "identity row") holds the x-axis values. Each following row
 * is one data series and holds the y values for each x-index.
 * <p>
 * The table below is in <tt>DataSet</tt> format:
 * <pre>
 *+-------+-------+-------+-------+-------+-------+
 *|10-01  |10-02  |10-03  |10-04  |10-05  |10-06  | X  (x-axis values)
 *+-------+-------+-------+-------+-------+-------+      
 *|100    |101    |98     |105    |110    |108.3  | y1
 *+-------+-------+-------+-------+-------+-------+   
 *|100    |110    |98     |105    |110    |108.3  | y2
 *+-------+-------+-------+-------+-------+-------+     
 *|100    |105    |98     |105    |110    |87     | y3
 *+-------+-------+-------+-------+-------+-------+      
 * </pre>
 *
 * Rows are copied and given a capacity of columnCapacity unless {@link #setFastAddIsOn} is set to true.
 * If fast add is on, the passed row vector is stored as it is.
 */

public class DefaultDataSet extends AbstractTableModel implements DataSet {

	/**
	 * Each element is a Vector for one row, and row 0 is the x-axis row. An element can be null
	 * after rows.setSize grows the list; getRow replaces such a null with an empty Vector.
	 */
	private Vector rows; // the data itself, one vector per row
	private Vector pointLabels;
	
	private static final double DEFAULT_HOLE_VALUE = Double.MAX_VALUE;

	private double holeValue = DEFAULT_HOLE_VALUE;

	// starting date of the data being displayed
	private Calendar baseDate = null;
	
	private int columnCapacity;
	private boolean fastRowAdd;

	/**
	 * Set to 0 whenever the x series is replaced. rollXOriginIndex can move it anywhere, because
	 * no bounds are checked here.
	 */
	private int xOriginIndex = 0;

	private int batchedTableEventCount = 0;
	private TableModelEvent heldTableEvent;
	/**
	 * Starts true, so table events raised during construction and the first loads are held until
	 * setBatchUpdate(false) is called.
	 */
	private boolean batchUpdate = true; // while true, table events are held
										// until batch update is turned off

	private DataManagerAdaptor myDMAdaptor = null;

	public DefaultDataSet() {
		this(20, 10, false);
	}

	public DefaultDataSet(int rowCapacity, int columnCapacity) {
		this(rowCapacity, columnCapacity, false);
	}

	public DefaultDataSet(int rowCapacity, int columnCapacity, boolean fastAdd) {
		super();
		setFastAddIsOn(fastAdd);
		this.rows = new Vector(rowCapacity);
		this.columnCapacity = columnCapacity;
		myDMAdaptor = new DataManagerAdaptor(this);
	}

	public void clear() {
		rows.removeAllElements();
		fireTableStructureChanged();
		fireReloadChartEvent();
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		if (getRowCount() > 0) {
			return ((Vector) rows.elementAt(0)).size();
		}
		return 0;
	}

	public String getColumnName(int column) {
		Object value = getValueAt(0, column);
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	public Class getColumnClass(int column) {
		if (getRowCount() <= 0)
			return Object.class;

		Object o = getValueAt(0, column);
		if (o == null)
			return Object.class;
		else
			return o.getClass();
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getValueAt(int row, int column) {
		Vector rowVector = getRow(row);
		if (column >= rowVector.size()) {
			return null;
		}
		return rowVector.elementAt(column);
	}

	public void setValueAt(Object aValue, int row, int column) {
		Vector rowVector = getRow(row);
		// The size is grown when column is at or past the end, so setElementAt stays in
		// range.
		if (column >= rowVector.size()) {
			rowVector.setSize(column + 1);
		}
		rowVector.setElementAt(aValue, column);
		fireTableCellUpdated(row, column);
		fireReloadChartEvent();
	}

	/**
	 * Get the row, creating an empty one where the row is not set.
	 */
	public Vector getRow(int i) {
		// Throws ArrayIndexOutOfBoundsException when i >= getRowCount(). Only gaps left by a later
		// _setRow are filled in.
		Vector row = (Vector) rows.elementAt(i);
		if (row == null) {
			row = new Vector();
			rows.setElementAt(row, i);
		}
		return row;
	}

	/**
	 * Add a row to the table
	 */

	public void addRow(Vector theRow) {
		// The new row's index is the old row count. For example, with 3 rows the new row goes to
		// index 2... wait, to index 3, and the chart event gets tail - 1 = 2.
		int tail = getRowCount();
		_setRow(tail, theRow);
		fireTableRowsInserted(tail, tail);
		fireChartDataEvent(2, tail - 1, -1);
	}

	/**
	 * Stuff a row into the row-list, copying it unless fast add is on.
	 */
	protected void _setRow(int row, Vector theRowInput) {
		Vector theRow = theRowInput;
		if (!getFastAddIsOn()) {
			// Copy the row so the caller can change its own vector afterwards. The size is
			// restored after ensureCapacity so the copy keeps exactly the input's length.
			theRow = (Vector) theRow.clone();
			theRow.ensureCapacity(columnCapacity);
			theRow.setSize(theRowInput.size());
		}
		// Writing past the end pads the list with null rows, which getRow fills in later.
		if (row >= rows.size()) {
			rows.setSize(row + 1);
		}
		rows.setElementAt(theRow, row);
	}

	/**
	 * Add a column of data to the data set.
	 * This is slower than setting a row, because this data set
	 * stores data in rows.
	 */
	public void addColumn(Vector column) {
		for (int i = 0; i < column.size(); i++) {
			Vector theRow;
			// Rows are created on demand, so a column longer than the table adds new rows. Those
			// rows start empty and may end up shorter than the existing ones.
			if (i >= rows.size()) { //add a new row...
				theRow = new Vector();
				addRow(theRow);
				theRow = getRow(i);
			} else { // else get the correct row...
				theRow = getRow(i);
			}
			theRow.addElement(column.elementAt(i)); //stuff a value in it
		}
		fireTableStructureChanged();
		fireChartDataEvent(11, 0, getNumSeries()-1);
	}

	/**
	 * Get the row of x-axis values, or null if the data set is empty.
	 */
	public Vector getXSeries() {
		// Empty means the first row has no columns, not that there are no rows. An empty x row
		// also gives null.
		if (getColumnCount() == 0) {
			return null;
		}
		return getRow(0);
	}

	/**
	 * Get the y values of the given series.
	 */
	public Vector getYSeries(int i) {
		// The check allows i == getNumSeries(), but getRow(i + 1) then throws because that row
		// does not exist.
		if ((i < 0) || (i > getNumSeries())) {
			throw new ArrayIndexOutOfBoundsException(
				"" + i + " > " + getNumSeries());			
		}
		return getRow(i + 1);
	}

	/**
	 * Get the number of data series, that is, the number of rows. discounting the first one
	 */
	public int getNumSeries() {
		int x = getRowCount();
		if (x > 1) {
		 	return (x -1);
		}
		return 0;
	}

	public void setHoleValue(double holeValue) {
		this.holeValue = holeValue;
		fireChartDataEvent(1, -1, -1);
	}

	public double getHoleValue() {
		return this.holeValue;
	}

	/**
	 * Replace the row of x-axis values
	 */
	public void setXSeries(Vector xAxisValues) {
		// With no columns, addRow appends. If row 0 exists but is empty, that append places the
		// new values at a later index.
		if (getColumnCount() == 0) { //nothing was loaded...
			addRow(xAxisValues);
		} else {
			_setRow(0, xAxisValues);
			fireTableStructureChanged();
		}
		_setXOriginIndex(0);
		fireReloadChartEvent();
	}

	public void setYSeries(int seriesIndex, Vector yAxisValues) {
		if (getRowCount() == 0) { // insert the coordinate row automatically.
			// A y series needs an x row. With no rows, 0.0..n-1 is used: for 3 values, x = [0.0,
			// 1.0, 2.0].
			addRow(getIdentityVector(yAxisValues.size()));
		}
		_setRow(seriesIndex + 1, yAxisValues);
		fireTableRowsInserted(seriesIndex + 1, seriesIndex + 1);
		fireChartDataEvent(		1,	seriesIndex, -1);
	}

	/**
	 * Add a new series containing the values in the vector.
	 */
	public void addYSeries(Vector yAxisValues) {
		int totalRow = getRowCount();
		if (totalRow == 0) { // insert the coordinate row automatically.
			addRow(getIdentityVector(yAxisValues.size()));
			totalRow = 1;
		}
		_setRow(totalRow, yAxisValues);
		fireTableRowsInserted(totalRow, totalRow);
		
		// totalRow is the row index of the new series before the identity row is counted out.
		fireChartDataEvent(		2,	totalRow - 1, -1);
	}

	public void append(Vector theRow) {
		addColumn(theRow);
	}

	public Calendar getBaseDate() {
		return baseDate;
	}

	/**
	 * Set the base date to be used for this series.
	 */
	public void setBaseDate(Calendar baseDate) {
		this.baseDate = baseDate;
		fireReloadChartEvent();
	}

	/**
	 * Set the x origin index and reload the chart.
	 */
	public void setXOriginIndex(int xOriginIndex) {
		_setXOriginIndex(xOriginIndex);
		fireReloadChartEvent();
	}

	/**
	 * Add the specified value to the xOriginIndex.
	 */
	public void rollXOriginIndex(int roll) {
		setXOriginIndex(getXOriginIndex() + roll);
	}

	protected void _setXOriginIndex(int xOriginIndex) {
		this.xOriginIndex = xOriginIndex;
	}

	public int getXOriginIndex() {
		return xOriginIndex;
	}

	/**
	 * Turns fast add on or off.
	 * When on, rows and point labels are stored as passed instead of being copied,
	 * so the caller must not change them afterwards.
	 */
	public void setFastAddIsOn(boolean value) {
		fastRowAdd = value;
	}

	public boolean getFastAddIsOn() {
		return fastRowAdd;
	}

	private Vector getIdentityVector(int sizeOfVec) {
		Vector x = new Vector(sizeOfVec);
		x.setSize(sizeOfVec);
		for (int i = 0; i < sizeOfVec; i++) {
			x.setElementAt(new Double(i), i);
		}
		return x;
	}

	/**
	 * Only send signal if this table shouldn't be waiting.
	 */
	public void fireTableChanged(TableModelEvent e) {
		// Only the latest event is kept; the count decides what gets replayed when batching is
		// turned off.
		if (batchUpdate) {
			heldTableEvent = e;
			batchedTableEventCount++;
		} else
			super.fireTableChanged(e);
	}

	private void fireChartDataEvent(
		int eventType,
		int startIndex,
		int endIndex) {
		if (myDMAdaptor.chartModeEnabled()) {
			myDMAdaptor.fireChartDataEvent(eventType, startIndex, endIndex);
		}
	}
	
	private void fireReloadChartEvent() {
		if (myDMAdaptor.chartModeEnabled()) {
			myDMAdaptor.fireReloadChartEvent();
		}
	}

	public void setBatchUpdate(boolean value) {
		this.batchUpdate = value;
		if (!value) //turning buffer off
			{
			// One held event is replayed as-is. Several are merged into a single structure-changed
			// event, because only the last event was kept.
			if (batchedTableEventCount == 1) {
				// batchUpdate is already false here, so this call reaches super.fireTableChanged
				// instead of being held again.
				fireTableChanged(heldTableEvent);
			} else if (batchedTableEventCount > 1) {
				fireTableStructureChanged();
			}
			if (myDMAdaptor.chartModeEnabled()) { // fire any chart events
				myDMAdaptor.fireBatchedEvents();
			}
			heldTableEvent = null;
			batchedTableEventCount = 0; // reset our queue
		}
	}

	public boolean getBatchUpdate() {
		return batchUpdate;
	}
	
	public void setPointLabels(Vector columnListing) {
		if (getFastAddIsOn()) {
			pointLabels = columnListing;
		} else {
			// A shallow copy: the vector is new, but the label objects inside it are shared.
			pointLabels = (Vector) columnListing.clone();
		}
		fireReloadChartEvent();
	}
	
	public Vector getPointLabels() {
		return pointLabels;
	}

	public void addChartDataListener(ChartDataListener listener) {
		myDMAdaptor.addChartDataListener(listener);
	}

	public void removeChartDataListener(ChartDataListener listener) {
		myDMAdaptor.removeChartDataListener(listener);
	}

	public boolean chartModeEnabled() {
		return myDMAdaptor.chartModeEnabled();
	}
}
