/*
 * Abstract factory for chart parts (chart, area, legend, data views, axes, axis titles, chartable
 * models) that the directors build from, taking parts back through recycleObject. It also hands
 * out axis names from separate X and Y counters.
 */
package vrts.reporter.render.core.chart;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.util.Reusable;

public abstract class ChartFactory {

    protected ChartProperties myProperties = null;
    private int myLastX = 0;
    private int myLastY = 0;

    public void setChartProperties(ChartProperties cp) {
        myProperties = cp;
    }

    /**
     * The counter belongs to this factory instance and starts at zero, so the first call returns
     * "X?1" and the next "X?2"; Y names count on their own.
     */
    public String createXAxisName() {
        myLastX++;
        return "X?" + myLastX;
    }

    public String createYAxisName() {
        myLastY++;
        return "Y?" + myLastY;
    }


    public abstract Chart createChart();

    public abstract Area createChartArea();

    public abstract Legend createChartLegend();

    public abstract DataView createDataView();

    public abstract Axis createAxis();

    public abstract AxisTitle createAxisTitle();

    public abstract ChartableModel createChartableModel(BodyModel model);

    public abstract void recycleObject(Reusable obj);
}
