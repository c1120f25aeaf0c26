package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.util.Util;

    //-------------------------------------------------------------------------
    /** Default <code>BodyModel</code>; permits the contents of a body
     * to be changed.
     **/
    //-------------------------------------------------------------------------

    public class DefaultBodyModel implements BodyModel {

        /** Vector of the <code>TabularModel</code>s modeled */
        private Vector tabulars = new Vector(4);

        /** Vector of the <code>GridModel</code>s modeled */
        private Vector grids = new Vector(4);

        /** <code>Chartable</code> modeled */
        private ChartableModel chartable = null;

        /* Vector of the <code>DataSet</code>s modeled */
        private Vector dataSets = new Vector(4);

        /** Current dataset to modify */
        private int currentModelIndex;

        /** Properties of the view */
        private BodyProperties bodyProperties;

        /** Chart properties */
        private ChartProperties chartProperties;

        /** Table properties */
        private TableProperties[][] tableProperties;

        /**
         * Holds listener and class pairs; fireBodyModelEvent walks them two entries at a time.
         */
        private EventListenerList bodyModelListeners = new EventListenerList();

        /** Nesting depth of batch updates */
        private int batchUpdate = 0;

        /** The held event */
        private BodyModelEvent heldEvent;

        /** Number of events held during the batch update */
        private int batchedEvents = 0;

        /** The reset event */
        private final BodyModelEvent RESET_EVENT = new BodyModelEvent(this);

        //-------------------------------------------------------------------------
        /**
         * Constructor
         * @param bodyProperties the initial body properties
         **/

        public DefaultBodyModel (BodyProperties bodyProperties) {
            // clear runs first so one empty data set exists before setProperties hands per-index
            // properties to the models.
            clear();
            setProperties(bodyProperties);

        }

        //-------------------------------------------------------------------------
        /**
         * Sets the properties and passes them on to the existing
         * table and grid models.
         **/

        public void setProperties(BodyProperties theProps) {

            bodyProperties = theProps;

            // Only models already created receive the new properties; later ones read them when
            // created.
            resetTabularModels(theProps);
            resetGridModels(theProps);

        }

        //-------------------------------------------------------------------------

        private void resetGridModels(BodyProperties newProps) {

            for (int i = 0; i < grids.size(); i++) {

                GridProperties gridProps = newProps.getGridProperties(i);

                GridModel gridModel = (GridModel)grids.elementAt(i);
                if (gridModel != null)
                    gridModel.setProperties(gridProps);
            }
        }

        //-------------------------------------------------------------------------

        private void resetTabularModels(BodyProperties newProps) {

            for (int i = 0; i < tabulars.size(); i++) {

                TableProperties tableProps = newProps.getTableProperties(i);

                TabularModel tab = (TabularModel)tabulars.elementAt(i);
                if (tab != null)
                    tab.setProperties(tableProps);

            }
        }

        //-------------------------------------------------------------------------
        /**
         * @return the properties used by this model.
         **/

        public BodyProperties getProperties() {
            return bodyProperties;
        }

        //-------------------------------------------------------------------------
        /**
         * Empties all data out.
         **/

        public void clear() {
            // Grid models are discarded too, so no grid keeps the data set it was created with.
            tabulars.setSize(0);
            grids.setSize(0);
            chartable = null;
            dataSets.setSize(0);
            // The model is never left without data sets; the new empty set also becomes the
            // current one.
            addDataSet();
            // Listeners see a reset, or it is held if a batch update is open.
            fireReset();
        }

        //-------------------------------------------------------------------------
        /**
         * Returns a model of the data in a tabular form.
         * @param model the model number
         **/

        public TabularModel getTablularModel(int model) {

            // pull up the data set

            if (dataSets.size() <= model)
                return null;

            // if none exists, try and create it

            if (tabulars.size() <= model)
                tabulars.setSize(model+1);

            // add a new table if required

            TabularModel tableModel = (TabularModel) tabulars.elementAt(model);


            // Table models are created lazily and cached, one per data set index, so repeated
            // calls return the same object.
            if (tableModel == null) {

                TableProperties tableProps = bodyProperties.getTableProperties(model);

                tableModel = new TabularModel(getDataSet(model), tableProps);

                tabulars.setElementAt(tableModel, model);

            }

            return tableModel;
        }

        //-------------------------------------------------------------------------
        /**
         * Returns a model of the data in a grid form.
         * @param model the model number
         **/

        public GridModel getGridModel(int model) {

            // pull up the data set

            if (dataSets.size() <= model)
                return null;

            // if none exists, try and create it

            if (grids.size() <= model)
                grids.setSize(model+1);

            // add a new grid if required

            GridModel gridModel = (GridModel) grids.elementAt(model);


            // Grid models are cached by index just like table models; an index past the last data
            // set returns null before anything is grown.
            if (gridModel == null) {

                GridProperties gridProps = bodyProperties.getGridProperties(model);

                gridModel = new GridModel(getDataSet(model), gridProps);

                grids.setElementAt(gridModel, model);

            }

            return gridModel;
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the index of the dataset being manipulated now.
         * @param i the data set index
         **/

        public void setDataSetIndex(int i) {
            // Not range-checked; an out-of-range index fails later in getCurrentDataSet with
            // ArrayIndexOutOfBoundsException.
            currentModelIndex = i;
        }

        //-------------------------------------------------------------------------
        /**
         * Returns the current index of the data set
         * to be manipulated.
         **/

        public int getDataSetIndex() {
            return currentModelIndex;
        }

        /**
         * Performs the common operation of adding a row
         * to the dataset being varied.  Subescent calls
         * may need to wait for a future call modifying
         * the same data set before they make sense.
         * @param values thr values to add
         **/

        public void addRow(Vector values) {
            // Goes to the data set chosen by setDataSetIndex, not necessarily the one added last.
            getCurrentDataSet().addRow(values);
        }

        //-------------------------------------------------------------------------
        /**
         * Performs the common operation of adding a row
         * to the dataset being varied.
         * @param values the values to add
         **/

        public void addRow(Object[] values) {
            // Array variants convert with Util.arrayToVector and then use the Vector variant, so
            // both paths act the same.
            addRow(Util.arrayToVector(values));
        }

        //-------------------------------------------------------------------------
        /**
         * Adds a column to the current data set.
         **/

        public void addColumn(Vector values) {
            getCurrentDataSet().addColumn(values);
        }

        //-------------------------------------------------------------------------
        /**
         * Adds a column to the current data set.
         **/

        public void addColumn(Object[] values) {
            addColumn(Util.arrayToVector(values));
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the value taken up by a "hole" in the grid
         * of the current data set.
         * @param value the value
         **/

        public void setHoleValue(double value) {
            getCurrentDataSet().setHoleValue(value);
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the base date of this model--the data set
         * currently acted on.
         * @param base the base date
         **/

        public void setBaseDate(Calendar base) {
            getCurrentDataSet().setBaseDate(base);
        }

        //-------------------------------------------------------------------------
        /**
         * Gets the base date of this model--the data set
         * currently acted on.
         * @return the base date
         **/

        public Calendar getBaseDate() {
            return getCurrentDataSet().getBaseDate();
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the x series of the data set
         * in an untyped fashion
         * @param vec the values to add
         **/

        public void setXSeries(Vector vec) {
            getCurrentDataSet().setXSeries(vec);
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the x series of the data set
         * in an untyped fashion.
         * @param values the values to add
         **/

        public void setXSeries(Object[] values) {
            setXSeries(Util.arrayToVector(values));
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the y series of the data set
         * in an untyped fashion
         * @param vec the values to add
         **/

        public void setYSeries(int sIndex, Vector vec) {
            getCurrentDataSet().setYSeries(sIndex, vec);
        }

        //-------------------------------------------------------------------------
        /**
         * Sets the y series of the data set
         * in an untyped fashion.
         * @param values the values
         **/

        public void setYSeries(int sIndex, Object[] values) {
            setYSeries(sIndex, Util.arrayToVector(values));
        }

        /**
         * Adds a y series to data set
         * @param vec the values
         **/

        public void addYSeries(Vector vec) {
            getCurrentDataSet().addYSeries(vec);
        }

        /**
         * Adds a y series to data set
         * @param values the values
         **/

        public void addYSeries(Object[] values) {
            addYSeries(Util.arrayToVector(values));
        }

        //-------------------------------------------------------------------------
        /**
         * Get a data set
         * @param index the data set index
         **/

        public DataSet getDataSet(int index) {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getNumDataSets minus
            // 1.
            return (DataSet)dataSets.elementAt(index);
        }

        //-------------------------------------------------------------------------
        /**
         * @see vrts.reporter.body.BodyModel#addDataSet
         **/

        public void addDataSet() {
            addDataSet(new DefaultDataSet());
        }

        //-------------------------------------------------------------------------
        /**
         * Appends a new data set to this model.
         * @param dataSet the dataset to add
         **/

        public void addDataSet(DataSet dataSet) {

            // index equals size, so the test always passes and the vector grows by exactly one
            // null slot that setDataSet fills.
            int index = getNumDataSets();

            if (index <= dataSets.size())
                dataSets.setSize(index+1);

            // The slot was null, so no replacement event is fired when a data set is appended.
            setDataSet(index, dataSet);

            // The added data set becomes the current target of later row and series calls.
            setDataSetIndex(index);

        }

        //-------------------------------------------------------------------------
        /**
         * Replaces a data set with the supplied data.
         **/

        public void setDataSet(int i, DataSet d) {

            // Null is refused, because a null slot would make getCurrentDataSet and the model
            // lookups fail later.
            if (d == null)
                throw new IllegalArgumentException("parameter is null");

            DataSet old = (DataSet)dataSets.elementAt(i);
            dataSets.setElementAt(d, i);
            // Only a real replacement fires an event; filling an empty slot does not.
            if ( old != null ) {
                fireDataSetReplaced(i);
            }
        }

        //-------------------------------------------------------------------------
        /**
         * Get the total number of data sets
         * @return the number of data sets
         **/

        public int getNumDataSets() {
            return dataSets.size();
        }

        /**
         * Starts or ends a batch update. Batches nest; events raised
         * during a batch are held and, when the outermost batch ends,
         * a single held event is fired again, several are replaced
         * by a reset event.
         * @param block set batch update to this value
         **/

        public void setBatchUpdate(boolean block) {

            // Each true call must be matched by a false call; extra false calls when no batch is
            // open are ignored.
            if (block)
                batchUpdate++;
            else if (batchUpdate > 0) {

                // Held events are delivered only when the outermost batch closes: one event is
                // fired as it was, two or more collapse into a single reset.
                if (--batchUpdate == 0) {

                    if (batchedEvents == 1)
                        fireBodyModelEvent(heldEvent);
                    else if (batchedEvents > 1)
                            fireReset();

                    // Cleared so the next batch starts with no held event.
                    heldEvent = null;

                    batchedEvents = 0;

                }
            }
        }

        /**
         * Enables the model to respond to changes via event mechanisms
         * for (e.g.) redraw.
         * @param listener to be added as a listener
         * @see #removeBodyModelListner
         **/

        public void addBodyModelListener(BodyModelListener listener) {
            bodyModelListeners.add(BodyModelListener.class, listener);
        }

        //-------------------------------------------------------------------------
        /**
         * Removes a listener for body update events.
         * @param listener
         **/

        public void removeBodyModelListner(BodyModelListener listener) {
            bodyModelListeners.remove(BodyModelListener.class, listener);
        }

        //-------------------------------------------------------------------------
        /**
         * @return the datset to be acted on
         **/

        protected DataSet getCurrentDataSet() {
            // Uses currentModelIndex without checks; it fails if the index is past the last data
            // set.
            return (DataSet)dataSets.elementAt(currentModelIndex);
        }

        //-------------------------------------------------------------------------
        /**
         * Fires an event indicating that a data set is replaced
         * at the specified index.
         * @param i fire a data set replaced event
         **/

        protected void fireDataSetReplaced(int i) {
            // Type 1 marks a replacement at data set index i, as interpreted by BodyModelEvent.
            fireBodyModelEvent(new BodyModelEvent(this, 1, i));
        }

        //-------------------------------------------------------------------------
        /**
         * Fires an event indicating that something has changed enough that
         * a reset is logical.
         **/

        protected void fireReset() {
            // The same reset event object is reused for every reset.
            fireBodyModelEvent(RESET_EVENT);
        }

        //-------------------------------------------------------------------------
        /**
         * @param evt fire this event to any listeners
         **/

        protected void fireBodyModelEvent(BodyModelEvent evt) {

            // While a batch is open, only the last event is kept, along with a count of how many
            // arrived.
            if (batchUpdate > 0) {
                heldEvent = evt;
                batchedEvents++;
                return;
            }

            Object listeners[] = bodyModelListeners.getListenerList();

            // Process the listeners first to last, notifying
            // those that are interested in thie event

            for (int i = 0; i < listeners.length; i+=2) {
                // Entries alternate class and listener, so only listeners registered as
                // BodyModelListener are called.
                if (listeners[i] == BodyModelListener.class)
                    ((BodyModelListener)listeners[i+1]).bodyModelChanged(evt);
            }
        }

        //-------------------------------------------------------------------------
        /**
         * Set labels for the data points
         * @param labels
         **/

        public void setPointLabels(Vector labels) {
            // Labels go to the current data set only; other data sets keep their own labels.
            getCurrentDataSet().setPointLabels(labels);
        }

        //-------------------------------------------------------------------------
        /**
         * Get labels for the data points
         * @return labels
         **/

        public Vector getPointLabels() {
            return getCurrentDataSet().getPointLabels();
        }

    }
