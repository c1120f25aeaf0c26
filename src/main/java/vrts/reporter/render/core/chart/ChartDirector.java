package vrts.reporter.render.core.chart;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.chart.AreaProperties;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.chart.LegendProperties;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;

/**
 * Builds a Chart with its area, legend and one DataView per data set, and rebuilds the data views
 * whenever the body model changes.
 */
public class ChartDirector {

    private ChartFactory myFactory = null; // Factory-object to create components.
    private ChartProperties myProps = null; // Properties for my Chart.
    private AreaDirector myAreaDirector = null;
    private LegendDirector myLegendDirector = null;

    private BodyModel myModel = null; // Convenience reference for data source.
    private BodyModelListener myBML = null;

    private Chart myChart = null; // The Chart I cause to be created.
    private DataViewDirector[] myDataViewDirectors = null;


    public ChartDirector(ChartFactory factory, BodyModel model) {
        myFactory = factory;

        if (model == null) {
            throw new IllegalArgumentException("ChartModel cannot be null");
        }
        myModel = model;

        // The model must carry chart properties; every sub-director reads its settings from
        // myProps.
        myProps = myModel.getProperties().getChartProperties();
    } // end of Constructor


    public Chart buildChart() {

        myChart = myFactory.createChart();
        myChart.setProperties(myProps);
        // Batching stays on through area, legend and data view setup and is turned off only after
        // assemble().
        myChart.setBatched(true);

        AreaProperties areaProps = (AreaProperties) myProps.getProperty("area");
        myAreaDirector = new AreaDirector(myFactory, areaProps);
        // The area must exist before setModel, because buildDataViews resolves axes through
        // myAreaDirector.
        myAreaDirector.buildAndAddArea(myChart);

        LegendProperties legendProps = (LegendProperties) myProps.getProperty("legend");
        myLegendDirector = new LegendDirector(myFactory, legendProps);
        Legend legend = myLegendDirector.buildLegend();
        myChart.setLegend(legend);

        setModel(myModel);

        // setModel has already registered a listener on this model; it is replaced here so that
        // only one stays registered.
        myModel.removeBodyModelListner(myBML);
        myModel.addBodyModelListener(myBML = new BodyModelListener() {
            public void bodyModelChanged (BodyModelEvent evt) {
                setModel((BodyModel) evt.getSource());
            }
        });

        myChart.setBackground(myProps.getBackground());
        myChart.setOpaque(myProps.getOpaque());

        myChart.assemble();

        myChart.setBatched(false);
        return myChart;
    } // end of build method


    /**
     * Rebuilds every DataView for the new model, then moves the listener from the old model to the
     * new one. A null model is ignored.
     */
    private void setModel(BodyModel model) {
        if (model != null) {
            buildDataViews(model, myAreaDirector); // Builds and adds each DataView.

            if (myModel != null) {
                myModel.removeBodyModelListner(myBML);
            }

            myModel = model;
            myModel.addBodyModelListener(myBML = new BodyModelListener() {
                public void bodyModelChanged (BodyModelEvent evt) {
                    setModel((BodyModel) evt.getSource());
                }
            });

            ChartableModel chartModel = null;
            // A model that is already chartable is used as is; any other model is wrapped by the
            // factory.
            if (myModel instanceof ChartableModel) { // Chartable already?
                chartModel = (ChartableModel) myModel;
            }
            else {
                chartModel = myFactory.createChartableModel(myModel);
            }

            myChart.setModel(chartModel);
        } // end of if !null
    } // end of setModel method


    /**
     * buildDataViews constructs one DataView for each data set of the model
     * and adds each to the Chart object. NOTE: This method depends on the
     * Chart having been built previously.
     */
    public void buildDataViews(BodyModel model, AreaDirector areaDirector) {
        // Restores the caller's batch flag, so a call made during buildChart stays batched.
        final boolean oldBatchedFlag = myChart.isBatched();
        myChart.setBatched(true);
        // Replaces the director array without disposing the directors already in it.
        myDataViewDirectors = new DataViewDirector[model.getNumDataSets()];
        ChartableModel chartModel = myFactory.createChartableModel(model);
        for (int idx = 0; idx < model.getNumDataSets(); idx++) {
            DataViewDirector cpd = new DataViewDirector(myFactory, idx, chartModel,
                                                        myProps.getDataViewProperties(idx), 
                                                        areaDirector);
            cpd.buildAndAddDataView(myChart);
            myDataViewDirectors[idx] = cpd;
        }
        myChart.setBatched(oldBatchedFlag);
    } // end of buildDataViews method


    /**
     * Only valid after buildChart; before that the area, legend and data view directors are null.
     */
    public void dispose() {
        myAreaDirector.dispose();
        myLegendDirector.dispose();

        for (int i = 0; i < myDataViewDirectors.length; i ++) {
            myDataViewDirectors[i].dispose();
        }

        if (myModel != null)
            myModel.removeBodyModelListner(myBML);

        myFactory.recycleObject(myChart);

        myFactory = null;
        myProps = null;
        myAreaDirector = null;
        myDataViewDirectors = null;
        myLegendDirector = null;
        myModel = null;
        myBML = null;
        myChart = null;

    } // end of dispose method

} // end of class ChartDirector
