package vrts.reporter.body;

//-------------------------------------------------------------------------
/** This class represents the coordinate of a data point.
 * @see vrts.reporter.body.DataSet
 **/
//-------------------------------------------------------------------------

public class DataCoordinates {

    /** The row of this coordinate */
    protected int row;

    /** The column of this coordinate */
    protected int column;

    /** The DataSet of this coordinate */
    protected DataSet dataSet;

    //-------------------------------------------------------------------------
    /**
     * @param theDataSet the data set
     * @param theRow the row
     * @param theColumn the column
     **/

    public DataCoordinates(DataSet theDataSet, int theRow, int theColumn) {
        // No range check is made here, so a row, column or null data set is stored as given.
        setRow(theRow);
        setColumn(theColumn);
        setDataSet(theDataSet);
    }

    //-------------------------------------------------------------------------
    /**
     * Copy constructor
     * @param coors the coordinates to copy
     **/

    public DataCoordinates(DataCoordinates coors) {
        // Copies the fields only; the copy refers to the same DataSet object.
        this(coors.getDataSet(), coors.getRow(), coors.getColumn());
    }

    //-------------------------------------------------------------------------
    /**
     * @return the row corresponding to a series index
     * @param seriesIndex the series index
     **/

    public static int seriesIndexToRow(int seriesIndex) {
        // Row 0 is kept for the x series, so series index 0 maps to row 1 and index 2 to row 3.
        return seriesIndex + 1;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the column corresponding to a series point
     * @param seriesPoint the series point
     **/

    public static int seriesPointToColumn(int seriesPoint) {
        // Series points map one to one to columns, so point 4 is column 4.
        return seriesPoint;
    }

    //-------------------------------------------------------------------------
    /**
     * @param theRow the row
     **/

    public void setRow(int theRow) {
        row = theRow;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the row
     **/

    public int getRow() {
        return row;
    }

    //-------------------------------------------------------------------------
    /**
     * @param theColumn the column
     **/

    public void setColumn(int theColumn) {
        column = theColumn;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the column
     **/

    public int getColumn() {
        return column;
    }

    //-------------------------------------------------------------------------
    /**
     * @param theDataSet the dataset
     **/

    public void setDataSet(DataSet theDataSet) {
        dataSet = theDataSet;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the dataset
     **/

    public DataSet getDataSet() {
        return dataSet;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the series index
     **/

    public int getSeriesIndex() {
        // Inverse of seriesIndexToRow: row 3 gives series index 2 and row 0, the x-series row,
        // gives -1.
        return getRow() - 1;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the series point
     **/

    public int getSeriesPoint() {
        return getColumn();
    }
}
