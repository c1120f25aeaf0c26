/*
 * Builds the DataView for one data set, chosen by index, and keeps it in step with that set's
 * DataViewProperties. buildAndAddDataView creates the view from the factory, attaches the model's
 * data source, registers the view with the chart, then applies each property and adds a listener
 * for it through lManager. Axes are resolved by name through the AreaDirector, which must already
 * hold them, and the X axis name is kept so the axis and its time base can be found again later.
 * dispose removes the listeners and returns the view to the shared pool.
 */
package vrts.reporter.render.core.chart;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.ChartStyleProperties;
import vrts.reporter.body.chart.ChartType;
import vrts.reporter.body.chart.ChartableDataSource;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.chart.DataViewProperties;
import vrts.reporter.body.chart.LinePattern;
import vrts.reporter.body.chart.LineStyleProperties;
import vrts.reporter.body.chart.SymbolShape;
import vrts.reporter.body.chart.SymbolStyleProperties;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.ReportColor;
import vrts.reporter.type.TimeUnit;
import vrts.reporter.util.PoolManager;

/*
 * DataViewDirector builds the DataView for one data set of a chart and
 * keeps it in sync with its properties.
 */

public class DataViewDirector {

    private ChartFactory myFactory = null; // Factory-object to create components.
    private DataViewProperties myProps = null; // Properties for my DataView.
    private DataView myDataView = null; // The DataView I cause to be created.

    private ChartableModel myModel  = null; // Chartable data source.
    private AreaDirector myAreaDirector = null;
    /**
     * Holds the name the resolved axis reports, not the requested one, so later lookups use the
     * area director's own name.
     */
    private String myXAxisName = null; // Current X-Axis used by me.
    private String myYAxisName = null; // Current Y-Axis used by me.
    private int myIndex = 0; // Which DataViewDirector am I?

    // Helper to listen for changes to my properties.
    private ListenerManager lManager = new ListenerManager();

    /**
     * Missing properties fall back to a fresh DataViewProperties, while a null model or area
     * director is rejected at once, since later steps read the data source and axes through them.
     */
    protected DataViewDirector (ChartFactory factory, int idx,
                                ChartableModel model,
                                DataViewProperties props,
                                AreaDirector aDir) {
        myFactory = factory;
        if (props == null) {
            props = new DataViewProperties();
        }

        if (model == null) {
            throw new IllegalArgumentException("Model cannot be null.");
        }

        if (aDir == null) {
            throw new IllegalArgumentException("AreaDirector cannot be null.");
        }

        myFactory = factory;
        myProps = props;
        myModel = model;
        myIndex = idx;
        myAreaDirector = aDir;
    } // end of Constructor


    /**
     * This method builds and adds the DataView to the specified Chart.
     * 
     * @return DataView built.
     */
    public DataView buildAndAddDataView(Chart chart) {

        myDataView = myFactory.createDataView();
        myDataView.setBatched(true);
        // The data source is attached before the view is handed to the chart, both at myIndex, the
        // same index used to read the model's data source.
        myDataView.setDataSource(myIndex, myModel);
        chart.setDataView(myIndex, myDataView);

        // A null chart type falls back to a stacked bar chart in setChartType.
        setChartType((ChartType) myProps.getProperty("chartType"));
        lManager.addPropertyChangeListener(myProps, "chartType",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setChartType((ChartType) evt.getNewValue());
                }
            }
        );

        setXAxis((String) myProps.getProperty("XAxis"));
        lManager.addPropertyChangeListener(myProps, "XAxis",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Reads the current value from the properties rather than the event; an X axis
                    // change also moves the time base to the new axis and re-attaches the data
                    // source.
                    String axisName = (String) myProps.getProperty("XAxis");
                    setXAxis(axisName);
                    resetAxisTimeBase();
                    resetDataSource(); // Re-attach the data source.
                }
            }
        );

        setYAxis((String) myProps.getProperty("YAxis"));
        lManager.addPropertyChangeListener(myProps, "YAxis", 
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Unlike the X axis, a Y axis change only rebinds the axis.
                    String axisName = (String) myProps.getProperty("YAxis");
                    setYAxis(axisName);
                }
            }
        );

        // Must follow setXAxis, since the time base is written to the axis found through
        // myXAxisName.
        resetAxisTimeBase();
        // The time-unit listener goes on the properties of the X axis named at build time; if none
        // are found, the data source keeps its time unit.
        LinkedPropertySet lp = myAreaDirector.findXAxisPropsByName(myXAxisName);
        if (lp != null) {
            setTimeUnit((TimeUnit)lp.getProperty("timeUnit"));
            lManager.addPropertyChangeListener(lp, "timeUnit",
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        setTimeUnit((TimeUnit)evt.getNewValue());
                    }
                }
            );
        }
        // Batching ends here, so the hole value, series styles and inversion are applied to an
        // unbatched view.
        myDataView.setBatched(false);

        myDataView.setHoleValue(getDataSource().getHoleValue());
        setupSeries();

        // A missing invert value counts as false.
        setInverted((Boolean)myProps.getProperty("invert"));
        lManager.addPropertyChangeListener(myProps, "invert",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    setInverted((Boolean)evt.getNewValue());
                }
            }
        );

        return myDataView;

    } // end of buildAndAddDataView method


    private void setInverted(Boolean flag) {
        boolean value = false;
        if(flag != null)
            value = flag.booleanValue();
        myDataView.setInverted(value);
    }

    /**
     * Applies each series' style if one exists; series without one keep the view's defaults. Fill,
     * line pattern and colours and symbol shape are set only when non-null, while line width and
     * symbol size are always passed on: a style with no fill and width 2 sets width 2 and leaves
     * fill alone.
     */
    private void setupSeries() {
        ChartStyleProperties csp = null;
        for (int i = 0; i < getDataSource().getNumSeries(); i++) {
            csp = myProps.getSeriesStyle(i);
            if (csp != null) {
                Color awtColor = null;
                ReportColor rColor = (ReportColor)csp.getProperty("fillColor");
                if (rColor != null) {
                    awtColor = rColor.toColor();
                    myDataView.setSeriesFillColor(i, awtColor);
                }
                LineStyleProperties lsp = csp.getLineStyle();
                LinePattern lp = lsp.getPattern();
                if (lp != null) {
                    myDataView.setSeriesLinePattern(i,lp);
                }
                awtColor = lsp.getColor();
                if (awtColor != null) {
                    myDataView.setSeriesLineColor(i,awtColor);
                }
                int width = lsp.getWidth();
                myDataView.setSeriesLineWidth(i,width);
                SymbolStyleProperties ssp = csp.getSymbolStyle();
                SymbolShape ss = ssp.getShape();
                if (ss != null) {
                    myDataView.setSeriesSymbolShape(i,ss);
                }
                awtColor = ssp.getColor();
                if (awtColor != null) {
                    myDataView.setSeriesSymbolColor(i,awtColor);
                }
                int size = ssp.getSize();
                myDataView.setSeriesSymbolSize(i, size);
            }
        }
    }

    /**
     * A null unit is ignored, leaving the data source's current unit.
     */
    private void setTimeUnit(TimeUnit tu) {
        if (tu != null) {
            getDataSource().setTimeUnit(tu);
        }
    }
    /**
     * Copies the data source's base date onto the current X axis as its time base.
     */
    private void resetAxisTimeBase() {
        Date d = getDataSource().getBaseDate().getTime();
        getXAxis().setTimeBase(d);
    }

    private void setXAxis(String axisName) {
        Axis axis = myAreaDirector.getXAxisByName(axisName);
        myXAxisName = axis.getName();
        myDataView.setXAxis(axis);
    }

    private Axis getXAxis() {
        return myAreaDirector.getXAxisByName(myXAxisName);
    }

    private void setYAxis(String axisName) {
        Axis axis = myAreaDirector.getYAxisByName(axisName);
        myYAxisName = axis.getName();
        myDataView.setYAxis(axis);
    }

    private Axis getYAxis() {
        return myAreaDirector.getYAxisByName(myYAxisName);
    }

    private void setChartType(ChartType ct) {
        if (ct == null) {
            ct = ChartType.STACKBAR_CHART;
        }
        myDataView.setChartType(ct);
    }

    /**
     * Rebinds the same model to the view at this director's index, after an X axis change.
     */
    private void resetDataSource() {
        if (myModel != null) {
            myDataView.setDataSource(myIndex, myModel);
        }
    } // end of resetDataSource method

    private ChartableDataSource getDataSource() {
        return myModel.getDataSource(myIndex);
    }

    /**
     * Returns the view to the shared pool, not to the factory, and removes the listeners from the
     * properties.
     */
    protected void dispose() {
        // The view goes to the shared pool rather than to the factory; lManager is cleared, so
        // this director cannot register listeners again.
        PoolManager.getSharedInstance().checkIn(myDataView);
        lManager.removeAllListeners();
        lManager = null;
        myFactory = null;
        myProps = null;
        myDataView = null;
        myModel = null;
        myAreaDirector = null;
    }
} // end of DataViewDirector class
