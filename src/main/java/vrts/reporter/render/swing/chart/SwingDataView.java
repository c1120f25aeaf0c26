/*
 * Wraps a chart library data view so report code can drive it through the DataView interface. A
 * caller first hands in a SwingChartableModel and group index through setDataSource. That also
 * registers a listener, so each later data change re-bases the X axis time and rebuilds the
 * per-point tooltip strings that getToolTip serves. The report-level chart type, line and symbol
 * settings and axes are translated into calls on the inherited view, while recycle puts the view
 * back to defaults so it can be reused.
 */
package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import vrts.reporter.Reporter;
import vrts.reporter.Resources;
import vrts.reporter.TextFormatStyle;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.ChartType;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.chart.LinePattern;
import vrts.reporter.body.chart.SymbolShape;
import vrts.reporter.render.core.chart.Axis;
import vrts.reporter.render.core.chart.DataView;

public class SwingDataView extends ChartDataView implements DataView {
    private static final ChartDataView m_DefDataView = new ChartDataView();

    /**
     * The data source for the current group, set by setDataSource and returned by getDataSource;
     * it stays null until the first setDataSource call.
     */
    private SwingChartableModel.DataSource myDataSource;
    private SwingChartableModel myModel;

    /**
     * One tooltip per visible X point, built by preloadToolTips; it stays null until the first
     * data change.
     */
    private String[] toolTips;

    /**
     * Fallback pattern for tooltip dates, used when the X axis has no time format of its own; it
     * is built with the locale from Resources rather than the default locale.
     */
    private final SimpleDateFormat SDF = new SimpleDateFormat("MMM d, yyyy",
            Resources.getLocalization().getLocale());

    private ChartDataListener myCDL = null;
    private ListenerManager lManager = new ListenerManager();

    /**
     * Fails fast with IllegalArgumentException for any model that is not a SwingChartableModel,
     * because the tooltip and time-base code below depends on its DataSource type.
     */
    public void setDataSource(int group, ChartableModel dataModel) {
        if (!(dataModel instanceof SwingChartableModel)) {
            throw new IllegalArgumentException("BodyModel must be instance " + "of SwingChartableModel");
        }

        this.myModel = (SwingChartableModel) dataModel;
        this.myDataSource = (SwingChartableModel.DataSource) myModel.getChartDataSource(group);
        super.setDataSource(myDataSource);
        // Drops the listeners added through lManager before adding the new one, so repeated calls
        // leave a single listener for the current source.
        this.lManager.removeAllChartDataListeners();

        lManager.addChartDataListener(myDataSource, new ChartDataListener() {
            public void chartDataChange(ChartDataEvent e) {
                ((Axis) getXAxis()).setTimeBase(((SwingChartableModel.DataSource) getDataSource()).getBaseDate()
                        .getTime());
                preloadToolTips();
            }
        });

    }

    public ChartableModel getModel() {
        return this.myModel;
    }

    public void setXAxis(Axis axis) {
        // Axes that are not JCAxis instances are silently ignored, so the view keeps its previous
        // axis.
        if (axis instanceof JCAxis) {
            super.setXAxis((JCAxis) axis);
        }
    }

    public void setYAxis(Axis axis) {
        if (axis instanceof JCAxis) {
            super.setYAxis((JCAxis) axis);
        }
    }

    /**
     * Maps each report ChartType to the library's numeric chart type; a null or unlisted type
     * leaves the current type unchanged.
     */
    public void setChartType(ChartType chartType) {
        if (chartType == ChartType.STACKBAR_CHART) {
            super.setChartType(10);
        } else if (chartType == ChartType.BAR_CHART) {
            super.setChartType(9);
        } else if (chartType == ChartType.AREA_CHART) {
            super.setChartType(8);
        } else if (chartType == ChartType.PIE_CHART) {
            super.setChartType(11);
        } else if (chartType == ChartType.PLOT_CHART) {
            super.setChartType(0);
        } else if (chartType == ChartType.SCATTER_PLOT) {
            super.setChartType(1);
        } else if (chartType == ChartType.HILO_CHART) {
            super.setChartType(5);
        } else if (chartType == ChartType.HILO_OPEN_CLOSE) {
            super.setChartType(6);
        } else if (chartType == ChartType.CANDLE) {
            super.setChartType(7);
        } else if (chartType == ChartType.STACKAREA_CHART) {
            super.setChartType(12);
        } else if (chartType == ChartType.CANDLE_COMPLEX) {
            super.setChartType(7);
            JCCandleChartFormat format = (JCCandleChartFormat) getChartFormat();
            format.setComplex(true);
            format.getCandleOutlineStyle(0).setFillColor(java.awt.Color.blue);
            JCChartStyle style = format.getHiloStyle(0);
            style.setLineColor(java.awt.Color.blue);
            style.setLineWidth(2);
            style = format.getRisingCandleStyle(0);
            style.setLineColor(java.awt.Color.cyan);
            style.setFillColor(java.awt.Color.cyan);
            style = format.getFallingCandleStyle(0);
            style.setLineColor(java.awt.Color.black);
            style.setFillColor(java.awt.Color.blue);
        }// else, undefined, so do nothing
    }

    /**
     * Each series setter ignores a null value or a negative size or width, leaving that series
     * style as it was.
     */
    public void setSeriesLinePattern(int index, LinePattern lineType) {
        if (lineType != null) {
            super.getChartStyle(index).setLinePattern(lineType.getPatternValue());
        }
    }

    public void setSeriesLineColor(int index, Color lineColor) {
        if (lineColor != null) {
            super.getChartStyle(index).setLineColor(lineColor);
        }
    }

    public void setSeriesLineWidth(int index, int lineWidth) {
        if (lineWidth >= 0) {
            super.getChartStyle(index).setLineWidth(lineWidth);
        }
    }

    public void setSeriesSymbolShape(int index, SymbolShape symbolShape) {
        if (symbolShape != null) {
            super.getChartStyle(index).setSymbolShape(symbolShape.getShapeValue());
        }
    }

    public void setSeriesSymbolColor(int index, Color symbolColor) {
        if (symbolColor != null) {
            super.getChartStyle(index).setSymbolColor(symbolColor);
        }
    }

    public void setSeriesSymbolSize(int index, int symbolSize) {
        if (symbolSize >= 0) {
            super.getChartStyle(index).setSymbolSize(symbolSize);
        }
    }

    public void setSeriesFillColor(int index, Color fillColor) {
        if (fillColor != null) {
            super.getChartStyle(index).setFillColor(fillColor);
        }
    }

    public void setInverted(boolean value) {
        super.setInverted(value);
    }

    public com.klg.jclass.chart.ChartDataModel getDataSource() {
        return this.myDataSource;
    }

    /**
     * Serves a tooltip prepared by preloadToolTips; the index must be below the number of visible
     * X points, and calling this before any data change finds no array.
     */
    public String getToolTip(int curveItem) {
        return toolTips[curveItem];
    }

    /**
     * Builds one tooltip string per X label after the origin index. With 12 X labels and an origin
     * of 2, n is 10 and tooltip 0 describes element 2. The existing array is reused when its
     * length already matches. If the data set has no X series, the method returns and the old
     * tooltips are kept.
     */
    protected void preloadToolTips() {
        DataSet dataSet = myDataSource.getDataSet();
        Vector xLabels = dataSet.getXSeries();
        if (xLabels == null) {
            return;
        }

        int n = xLabels.size() - dataSet.getXOriginIndex();
        if (toolTips == null || n != toolTips.length) {
            toolTips = new String[n];
        }

        StringBuffer strBuf = new StringBuffer(512);
        int series = myDataSource.getNumSeries();
        Vector[] y = new Vector[series];
        String[] names = myDataSource.getSeriesLabels();
        Object xObj;
        String yObj;

        for (int i = 0; i < y.length; i++) {
            y[i] = dataSet.getYSeries(i);
        }

        JCAxis axis = getXAxis();
        String format = axis.getTimeFormat();

        DateFormat df;
        // A non-empty axis time format gets a new SimpleDateFormat in the default locale;
        // otherwise the localized SDF fallback is used.
        if (format != null && format.length() > 0) {
            df = new SimpleDateFormat(axis.getTimeFormat());
        } else {
            df = SDF;
        }
        Date date;

        int offset = dataSet.getXOriginIndex();

        TextFormatStyle style = Reporter.getTextFormatStyle();
        String prefixStr = "";
        String namePrefix = " ";
        String equalNotation = " ";
        String postfixStr = "";

        // set up/control output messages in tooltip for different value of TextFormatStyle
        if (style == TextFormatStyle.HTML) {
            prefixStr = "<html>";
            namePrefix = "<p>";
            equalNotation = " ";
            postfixStr = "</html>";
        } else if (style == TextFormatStyle.CRLF) {
            prefixStr = "";
            namePrefix = "\n";
            equalNotation = " ";
            postfixStr = "";
        }

        // Each tooltip is the prefix, then the date or the label text, then for every series a
        // separator, the series name, a space and its value, and then the postfix; in HTML mode
        // this gives "<html>" + date + "<p>" + name + " " + value + "</html>".
        for (int i = 0; i < n; i++) {
            strBuf.append(prefixStr);

            xObj = xLabels.elementAt(i + offset);
            date = myDataSource.getDate(xObj);
            if (date != null) {
                strBuf.append(df.format(date));
            } else if (xObj != null) {
                strBuf.append(xObj.toString());
            }

            for (int k = 0; k < series; k++) {
                // Skips series that are shorter than the X series or that hold null at this point,
                // so missing values add nothing instead of throwing.
                if (i + offset < y[k].size() && y[k].elementAt(i + offset) != null) {
                    yObj = y[k].elementAt(i + offset).toString();
                    strBuf.append(namePrefix);
                    strBuf.append(names[k]);
                    strBuf.append(equalNotation);
                    strBuf.append(yObj);
                }
            }

            strBuf.append(postfixStr);
            toolTips[i] = strBuf.toString();
            // Clears the shared buffer so the next point starts empty.
            strBuf.setLength(0);
        }
    }

    public void chartDataChange(ChartDataEvent arrayEvent) {
        super.chartDataChange(arrayEvent);
    }

    /**
     * Resets the view to reusable defaults: no data source, style, series, parent or point labels,
     * visible, with auto labels off; the inherited axis fields are nulled directly.
     */
    public void recycle() {
        super.setDataSource(null);
        super.setChartType(0);
        super.setChartStyle(null);
        super.setInverted(false);
        super.setSeries(null);
        xaxis = null;
        yaxis = null;
        super.setParent(null);
        super.setPointLabels(null);
        super.setVisible(true);
        super.setAutoLabel(false);

    }

    /**
     * Always reports the view as valid, and expire does nothing.
     */
    public boolean verify() {
        return true;
    }

    public void expire() {
    }
}
