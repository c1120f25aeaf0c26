package vrts.reporter.type;

import java.awt.Dimension;

/**
 * Row and column count of a grid. No range check is made, so zero or negative values are kept as
 * given.
 */
public class GridGeometry {

	private int columns;
	private int rows;

	/**
	 * Instantiates a GridGeometry with a given number of columns and rows.
	 * @param columns the number of columns in the grid geometry
	 * @param rows the number of rows in the grid geometry
	 */
	public GridGeometry(int rows, int columns) {
		// Note the argument order is rows first, then columns, whatever the javadoc order
		// suggests.
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * Instantiates a single column GridGeomety with a
	 * given number of rows.
	 * @param rows the number of rows in the grid geometry
	 */
	public GridGeometry(int rows) {
		this(rows, 1);
	}

	/**
	 * Instantiates a grid geomety from an input string
	 * containing 1 or 2 comma separated numbers
	 * of form "rows,columns" or simply "rows" which
	 * implies a GridGeometry with a single column.
	 *
	 * @param geometryString the String containing the geometry definition
	 * @throws IllegalArgumentException if the grid geometry could not be parsed.
	 */
	public static GridGeometry decode(String geometryString) {
		int rows = 0;
		int columns = 1;

		// A comma at index 0 (e.g. ",3") falls into the single-number branch, and Integer.decode
		// then throws NumberFormatException.
		int firstCommaIdx = geometryString.indexOf(',');
		if (firstCommaIdx < 1) {
			// Integer.decode accepts hex and octal forms too, so "0x10" gives 16 rows.
			rows = Integer.decode(geometryString).intValue();
		} else {
			rows = Integer.decode(geometryString.substring(0,
				firstCommaIdx)).intValue();
			// Everything after the first comma is decoded as one number, so "2,3,4" throws
			// NumberFormatException; surrounding spaces also fail.
			columns = Integer.decode(geometryString.substring(
				firstCommaIdx + 1)).intValue();
		}
		return new GridGeometry(rows, columns);
	}

	/**
	 * Get the number of columns (width) for this GridGeometry
	 * @return an int containing the widt of this grid geometry
	 */
	public int getColumns() {
		return (this.columns); 
	}

	/**
	 * Get the number of rows (height) for this GridGeometry
	 * @return an int containing the height of this grid geometry
	 */
	public int getRows() {
		return (this.rows);
	}

	/**
	 * Get the total number of 'cells' in the grid geometry
	 * @return an int containing the number of cells in this grid geometry
	 */
	public int getTotalCells() {
		// Example: 3 rows by 4 columns gives 12 cells. Large values can overflow int.
		return (getRows() * getColumns());
	}

	/**
	 * return a Dimension reflecting the dimension of the grid geometry
	 */
	public Dimension getDimension() {
		// Dimension is width then height, so columns come first here.
		return (new Dimension(getColumns(), getRows()));
	}

	/**
	 * Get the String representation of this grid geometry
	 * @return the string representation of this grid geometry
	 */
	public String toString() {
		return ("GridGeometry: [" + getRows() + " Rows X " + getColumns() +
			" Columns]");
	}
}
