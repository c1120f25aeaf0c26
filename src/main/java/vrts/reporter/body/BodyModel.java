package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.event.BodyModelListener;

//-------------------------------------------------------------------------
/** Instances permit the contents of a body to be changed.
 **/
//-------------------------------------------------------------------------

public interface BodyModel {

    /**
     * @param props the properties used by this model.
     **/

    public void setProperties(BodyProperties props);

    /**
     * @return current properties of the model
     **/

    public BodyProperties getProperties();

    /**
     * Returns a model of the data in a tabular form.
     **/

    public TabularModel getTablularModel(int model);

    /**
     * Returns a model of the data suitable for being
     * drawn on a grid.
     **/

    public GridModel getGridModel(int model);

    /**
     * Empties all data out.
     **/

    public void clear();

    /**
     * Sets the index of the data set being manipulated
     * now.
     **/

    public void setDataSetIndex(int dataSetIndex);

    /**
     * Returns the current index of the data set
     * to be manipulated.
     **/

    public int getDataSetIndex();

    /**
     * Performs the common operation of adding a row
     * to the data set being varied.  Subescent calls
     * may need to wait for a future call modifying
     * the same data set before they make sense.
     * @param values data
     * @see vrts.reporter.body.BodyModel#addRow(Object[])
     **/

    public void addRow(Vector values);

    /**
     * Variant of <code>vrts.reporter.body.BodyModel#addRow(Vector)</code>
     * that takes an array of objects.
     * @see vrts.reporter.util.Util#arrayToVector
     * @see vrts.reporter.body.BodyModel#addRow(Vector)
     **/

    public void addRow(Object[] values);

    /**
     * Adds a column to the current data set.
     **/

    public void addColumn(Vector dataList);

    /**
     * Variant of <code>addColumn(Vector)</code> that takes an
     * array of objects.
     **/

    public void addColumn(Object[] values);

    /**
     * Sets the value taken up by a "hole" in the grid.
     * @param value the value to consider holes to be.
     **/

    public void setHoleValue(double value);

    /**
     * Sets the base date of the current data set.
     * @param date the base date
     **/

    public void setBaseDate(Calendar date);

    /**
     * Obtains the base date of the current data set.
     * @see setBaseDate
     * @return the base date value
     **/

    public Calendar getBaseDate();

    /**
     * Vector containing either Dates (as per setBaseDate),
     * String values to be used as a labels for the x series
     * or numeric entries.
     * @param xSeries xSeries values
     * @see vrts.reporter.body.BodyModel#setXSeries(Object[])
     **/

    public void setXSeries(Vector xSeries);

    /**
     * Variant of <code>vrts.reporter.body.BodyModel#setXSeries(Vector)</code>
     * that takes an array of objects.
     * @param xSeries xSeries values
     * @see vrts.reporter.util.Util#arrayToVector
     * @see vrts.reporter.body.BodyModel#setXSeries(Vector)
     **/

    public void setXSeries(Object[] xSeries);

    /**
     * Vector containing a series of points corresponding to
     * the xSeries values.
     * @param ySeries ySeries values
     * @see vrts.reporter.body.BodyModel#setYSeries(int, Object[])
     **/

    public void setYSeries(int seriesIndex, Vector ySeries);

    /**
     * Variant of <code>vrts.reporter.body.BodyModel#setYSeries(int seriesIndex, Vector ySeries)</code>
     * that takes an array of objects.
     * @param ySeries ySeries values
     * @see vrts.reporter.util.Util#arrayToVector
     * @see vrts.reporter.body.BodyModel#setYSeries(int, Vector)
     **/

    public void setYSeries(int seriesIndex, Object[] ySeries);

    /**
     * Convenience method for adding a <code>Vector</code> of real numbers (<code>Double</code> or <code>BigDecimal</code> instances.)
     * to the <code>BodyModel</code>.
     * @param ySeries
     * @see vrts.reporter.body.BodyModel#setYSeries(int seriesIndex, Vector ySeries)
     **/

    public void addYSeries(Vector ySeries);

    /**
     * Variant of <code>vrts.reporter.body.BodyModel#addYSeries(Vector ySeries)</code>
     * that takes an array of objects.
     * @param ySeries ySeries values
     * @see vrts.reporter.util.Util#arrayToVector
     * @see vrts.reporter.body.BodyModel#addYSeries(Vector)
     **/

    public void addYSeries(Object[] ySeries);

    /**
     * Adds a new data set to this model.  The new one becomes
     * the one currently acted on.
     **/

    public void addDataSet();

    /**
     * Adds a new dataset from the supplied <code>DataSet</code>.
     * @param dataSet the dataset to add
     * @see vrts.reporter.body.DataSet
     **/

    public void addDataSet(DataSet dataSet);

    /**
     * Replace the indicated dataset with the specified dataset.
     **/

    public void setDataSet(int i, DataSet dataSet);

    /**
     * Get the specified data set.
     * @param index the dataset index
     * @return the specified dataset
     **/

    public DataSet getDataSet(int index);

    /**
     * Get the current number of datasets
     **/

    public int getNumDataSets();

    /**
     * Starts or ends a batch update, during which model
     * events are held back.
     * @param block batch updating?
     **/

    public void setBatchUpdate(boolean block);

    /**
     * Enables the model to respond to changes via event mechanisms
     * for (e.g.) redraw.
     * @param listener the BodyModelListener to add
     **/

    public void addBodyModelListener(BodyModelListener listener);

    /**
     * Removes a BodyModelListener
     * @param listener the BodyModelListener to remove
     **/

    public void removeBodyModelListner(BodyModelListener listener);

    /**
     * Set labels for the data points
     * @param labels
     **/

    public void setPointLabels(Vector labels);

    /**
     * Get the labels for the data points
     * @return labels
     **/

    public Vector getPointLabels();

}
