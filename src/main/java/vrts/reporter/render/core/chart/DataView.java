/*
 * Drawing of one data set within a chart: DataViewDirector binds it to a data source index and to
 * X and Y axes, then sets chart type, hole value, inversion and per-series fill, line and symbol
 * styles, batching while it sets up.
 */
package vrts.reporter.render.core.chart;

import java.awt.Color;

import vrts.reporter.body.chart.ChartType;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.chart.LinePattern;
import vrts.reporter.body.chart.SymbolShape;
import vrts.reporter.util.Reusable;

public interface DataView extends Reusable {
    public void setChartType(ChartType type) ;
    public void setXAxis(Axis axis);
    public void setYAxis(Axis axis);
    public void setHoleValue(double hole);
    /**
     * s is the series index, from 0 up to the data source's series count less one, as setupSeries
     * passes it.
     */
    public void setSeriesFillColor(int s,Color color);
    public void setSeriesLinePattern(int s, LinePattern pat);
    public void setSeriesLineColor(int s, Color color);
    public void setSeriesLineWidth(int s, int width);
    public void setSeriesSymbolShape(int s, SymbolShape shape);
    public void setSeriesSymbolColor(int s, Color color);
    public void setSeriesSymbolSize(int s, int size);
    public void setBatched(boolean showChange);
    public boolean isBatched();
    public void setDataSource(int idx,ChartableModel cm);
    public void setInverted(boolean value);

}
