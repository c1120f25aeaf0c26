package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.table.TableModel;

//-------------------------------------------------------------------------
/** This interface encapsulates a model of data to be presented to a
 * body.  It is used internally by objects implementing the BodyModel
 * interface.
 * @see vrts.reporter.body.BodyModel
 * @see javax.swing.table.TableModel
 **/
//-------------------------------------------------------------------------

public interface DataSet extends TableModel {

    /**
     * Empties the data set
     **/

    public void clear ();

    /**
     * Adds a row to the dataset.
     * @param dataList the row to add
     **/

    public void addRow (Vector dataList);

    /**
     * Adds a column to the dataset.
     * @param dataList the column to add
     **/

    public void addColumn (Vector dataList);

    /**
     * @return the X series as a <code>Vector</code>
     **/

    public Vector getXSeries();

    /**
     * @param series the series index
     * @return the Y sereies as a <code>Vector</code>
     **/

     public Vector getYSeries(int series);

    /**
     * @return the number of series
     **/

    public int getNumSeries();

    /**
     * @param vec the X series as a <code>Vector</code>
     **/

    public void setXSeries(Vector vec);

    /**
     * @param series the series index
     * @param vec the Y sereies as a <code>Vector</code>
     **/

    public void setYSeries(int series, Vector vec);

    /**
     * @param vec the <code>Vector</code> to add
     **/

    public void addYSeries(Vector vec);

    /**
     * Appends a <code>Vector</code> to this dataset.
     * @param vec vector to append
     **/

    public void append(Vector vec);

    /**
     * Sets the hole value
     * @param value the hole value
     **/

    public void setHoleValue(double value);

    /**
     * @see vrts.reporter.body.DataSet#setHoleValue
     **/

    public double getHoleValue();

    /**
     * @return the base date of this dataset
     **/

    public Calendar getBaseDate();

    /**
     * @param xOrigin the index into the x series set at zero.
     **/

    public void setXOriginIndex(int xOrigin);

    /**
     * @param origins the number of origin indicies to roll the x origin on
     **/

    public void rollXOriginIndex(int origins);

    /**
     * @return the index of the x origin
     **/

    public int getXOriginIndex();

    /**
     * @param baseDate the base date of this dataset
     **/

    public void setBaseDate(Calendar baseDate);

    /**
     * Starts or ends a batch update on this data set; getBatchUpdate reports whether one is in
     * progress.
     */
    public void setBatchUpdate(boolean block);

    public boolean getBatchUpdate();

    /**
     * Set labels for the data points
     * @param labels
     **/

    public void setPointLabels(Vector labels);

    /**
     * Get labels for the data points
     * @return labels
     **/

    public Vector getPointLabels();

}
