package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataSupport;

import vrts.reporter.body.DataSet;

/**
 * <p>adapter class that associates a data manager object with an instance
 * of a data set class.  the adapter exists in order to
 * allow data sets to be pure data objects without considering how
 * charts use them.</p>
 *
 */
public class DataManagerAdaptor
{
  /**
   * -1 in place of a series or point index means every series or every point.
   */
  public static final int ALL_POINTS = -1;
  public static final int ALL_SERIES = -1;

  public static final int RELOAD_SERIES = 1;
  public static final int ADD_SERIES = 2;
  public static final int APPEND_DATA = 11;

  private ChartDataSupport chartListenerSupport = null;
  private boolean chartingOn;

  private DataSet myDataSet = null;
  private ChartDataEvent heldChartEvent;
  private int batchedChartEventCount = 0;

  /**
   * constructor for DataManagerAdaptor.
   *
   * @param dataSet data set instance to associate with this adapter instance.
   */
  public DataManagerAdaptor(DataSet dataSet)
  {
    super();
    chartingOn = false;
    myDataSet = dataSet;
  }

  /**
   * reload chart event (reload all series and points)
   *
   */
  public void fireReloadChartEvent()
  {
    if (chartModeEnabled()) {
      // Event type 12 is used here together with ALL_SERIES and ALL_POINTS to request a full
      // reload.
      ChartDataEvent event = new ChartDataEvent(myDataSet, 12, ALL_SERIES, ALL_POINTS);
      fireChartDataEvent(event);
    }
  }

  /**
   * fire chart data event
   *
   * @param event event instance to fire
   */
  public void fireChartDataEvent(ChartDataEvent event)
  {
    if (chartModeEnabled()) {
      // While the data set is in batch mode only the latest event is kept; the count records how
      // many arrived.
      if (myDataSet.getBatchUpdate()) {
        // Save up events, must explicitly call fireBatchedEvents
        heldChartEvent = event;
        ++batchedChartEventCount;
      }
      else {
        // fire chart event immediately
        chartListenerSupport.fireChartDataEvent(event);
      }
    }
  }

  /**
   * fire events that were held back during a batch update
   *
   */
  public void fireBatchedEvents()
  {
    if (chartModeEnabled()) {
      // A single held event is replayed as it is. Two or more collapse into one full reload,
      // because only the last one was kept.
      int count = batchedChartEventCount;
      if (count == 1) {
        chartListenerSupport.fireChartDataEvent(heldChartEvent);
      }
      else if (count > 1) {
        // Batch mode must be off by now, or the reload is held again and the count is reset to
        // zero right after.
        fireReloadChartEvent();
      }
      heldChartEvent = null;
      batchedChartEventCount = 0;
    }
  }

  /**
   * fires chart event.
   *
   * @param eventType ChartEvent type
   * @param series index of series to fire addition. use ALL_SERIES
   * to fire addition on all series.
   * @param point index of point to fire addition. use ALL_POINTS
   * to fire addition of all points within the series.
   */
  public void fireChartDataEvent(int eventType, int series, int point)
  {
    if (chartModeEnabled()) {
      ChartDataEvent event = new ChartDataEvent(myDataSet, eventType, series, point);
      fireChartDataEvent(event);
    }
  }

  /**
   * determines if the <code>DataManager</code> should fire chart
   * events to registered listeners or not.
   *
   * @return true if registered charts should be updated
   */
  public boolean chartModeEnabled()
  {
    // Stays false until the first listener is added, and is never reset, even after every listener
    // is removed.
    return chartingOn;
  }

  /**
   * adds a chart data listener.
   *
   * @param listener chart data listener to add
   */
  public void addChartDataListener(ChartDataListener listener)
  {
    // Listener support is created on the first add; events fired before that are dropped.
    if (chartListenerSupport == null) {
      chartListenerSupport = new ChartDataSupport(myDataSet);
      chartingOn = true;
    }
    chartListenerSupport.addChartDataListener(listener);
  }

  /**
   * removes a chart data listener.
   *
   * @param listener chart data listener to remove
   */
  public void removeChartDataListener(ChartDataListener listener)
  {
    if (chartListenerSupport != null) {
      chartListenerSupport.removeChartDataListener(listener);
    }
  }

}
