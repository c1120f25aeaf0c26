// Stand-in for the JClass chart library's ChartDataView: a set of series from one data model, drawn
// in one chart type against an x and a y axis. It reads the model's numbers (again whenever the
// model's manager reports a change or a batch ends), gives its series their styles, and works out
// its data ranges.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ChartDataView extends TrackChange implements ChartDataListener {

    public static final int PLOT = 0;
    public static final int AREA = 8;
    public static final int BAR = 9;
    public static final int STACKING_BAR = 10;
    public static final int PIE = 11;
    public static final int STACKING_AREA = 12;

    protected JCAxis xaxis;
    protected JCAxis yaxis;
    /** The smallest distance between two x values. */
    public double step = 1;

    protected ChartDataModel dataSource;
    protected int chartType = PLOT;
    protected Object chartFormat;
    protected List series = new ArrayList();
    protected boolean inverted = false;
    protected boolean visible = true;
    protected boolean autoLabel = false;
    protected String[] pointLabels;
    protected JCChart parent;
    protected String name;
    protected Color outlineColor = Color.black;
    protected double holeValue = Double.MAX_VALUE;
    protected ChartDraw drawer;
    protected boolean batched = false;

    private double[][] xData = new double[0][];
    private double[][] yData = new double[0][];
    private String[] seriesLabels;

    public ChartDataView() {
    }

    public ChartDataModel getDataSource() {
        return dataSource;
    }

    public void setDataSource(ChartDataModel model) {
        if (dataSource instanceof ChartDataManageable) {
            ((ChartDataManageable) dataSource).getChartDataManager().removeChartDataListener(this);
        }
        dataSource = model;
        if (model instanceof ChartDataManageable) {
            ((ChartDataManageable) model).getChartDataManager().addChartDataListener(this);
        }
        reload();
    }

    public void chartDataChange(ChartDataEvent event) {
        reload();
    }

    /** Reads the model's numbers and labels again. */
    protected void reload() {
        int n = dataSource == null ? 0 : dataSource.getNumSeries();
        xData = new double[n][];
        yData = new double[n][];
        for (int i = 0; i < n; i++) {
            xData[i] = dataSource.getXSeries(i);
            yData[i] = dataSource.getYSeries(i);
        }
        seriesLabels = null;
        if (dataSource instanceof LabelledChartDataModel) {
            LabelledChartDataModel lm = (LabelledChartDataModel) dataSource;
            seriesLabels = lm.getSeriesLabels();
            if (pointLabels == null) {
                pointLabels = lm.getPointLabels();
            }
            if (name == null) {
                name = lm.getDataSourceName();
            }
        }
        holeValue = readHoleValue();
        while (series.size() < n) {
            series.add(new ChartDataViewSeries(this, series.size()));
        }
        while (series.size() > n) {
            series.remove(series.size() - 1);
        }
        step = 1;
        double best = Double.MAX_VALUE;
        for (int s = 0; s < n; s++) {
            int count = getNumPoints(s);
            for (int i = 1; i < count; i++) {
                double d = Math.abs(getXValue(s, i) - getXValue(s, i - 1));
                if (d > 0 && d < best) {
                    best = d;
                }
            }
        }
        if (best != Double.MAX_VALUE) {
            step = best;
        }
        setChanged(true, 2);
        if (parent != null && !batched) {
            parent.setChanged(true, 2);
        }
    }

    /** A model that names its hole value (getHoleValue()) has it used; else Double.MAX_VALUE. */
    private double readHoleValue() {
        if (dataSource != null) {
            try {
                Object v = dataSource.getClass().getMethod("getHoleValue").invoke(dataSource);
                if (v instanceof Number) {
                    return ((Number) v).doubleValue();
                }
            } catch (Exception e) {
                // no hole value: the default stays
            }
        }
        return Double.MAX_VALUE;
    }

    public int getNumPoints(int s) {
        if (s < 0 || s >= yData.length || yData[s] == null) {
            return 0;
        }
        return yData[s].length;
    }

    public double getXValue(int s, int point) {
        if (s >= 0 && s < xData.length && xData[s] != null) {
            return point >= 0 && point < xData[s].length ? xData[s][point] : holeValue;
        }
        return point;
    }

    public double getYValue(int s, int point) {
        if (s >= 0 && s < yData.length && yData[s] != null && point >= 0 && point < yData[s].length) {
            return yData[s][point];
        }
        return holeValue;
    }

    String getSeriesLabel(int s) {
        if (seriesLabels != null && s >= 0 && s < seriesLabels.length) {
            return seriesLabels[s];
        }
        return "Series " + (s + 1);
    }

    /** The first and last point index shown (x and y of the point), or null when there are none. */
    public Point getFirstLast() {
        int n = 0;
        for (int s = 0; s < yData.length; s++) {
            n = Math.max(n, getNumPoints(s));
        }
        return n == 0 ? null : new Point(0, n - 1);
    }

    public MinMax getXLimits() {
        MinMax m = new MinMax();
        for (int s = 0; s < series.size(); s++) {
            for (int i = 0; i < getNumPoints(s); i++) {
                double x = getXValue(s, i);
                if (x != holeValue) {
                    m.include(x);
                }
            }
        }
        return m.isEmpty() ? new MinMax(0, 1) : m;
    }

    public MinMax getYLimits() {
        MinMax m = new MinMax();
        for (int s = 0; s < series.size(); s++) {
            if (!getSeries(s).isVisible()) {
                continue;
            }
            for (int i = 0; i < getNumPoints(s); i++) {
                double y = getYValue(s, i);
                if (y != holeValue) {
                    m.include(y);
                }
            }
        }
        return m.isEmpty() ? new MinMax(0, 1) : m;
    }

    /** Sets x and y to the ranges that the drawn data take, stacked for the stacking types. */
    public void getDataBounds(MinMax x, MinMax y) {
        MinMax xl = getXLimits();
        x.min = xl.min;
        x.max = xl.max;
        if (chartType == STACKING_BAR || chartType == STACKING_AREA) {
            Point fl = getFirstLast();
            MinMax m = new MinMax(0, 0);
            if (fl != null) {
                int size = fl.y - fl.x + 1;
                double[] sum = new double[size];
                double[] neg = new double[size];
                double[] total = new double[size];
                double[][] work = new double[series.size()][size];
                boolean percent = chartFormat instanceof JCBarChartFormat
                        && ((JCBarChartFormat) chartFormat).is100Percent();
                ChartDrawUtil.calcStackingInfo(sum, neg, total, work, fl.x, fl.y, series, percent,
                                               holeValue, m, yaxis);
                for (int j = 0; j < size; j++) {
                    m.include(sum[j]);
                    m.include(neg[j]);
                }
            }
            y.min = m.min;
            y.max = m.max;
        } else {
            MinMax yl = getYLimits();
            y.min = yl.min;
            y.max = yl.max;
        }
    }

    /** Whether the view draws bars or areas, which stand on the axis origin. */
    public boolean isBarLike() {
        return chartType == AREA || chartType == BAR || chartType == STACKING_BAR
            || chartType == PIE || chartType == STACKING_AREA;
    }

    /** The drawer for the chart type. */
    public ChartDraw getDrawer(JCChartArea area) {
        // Only stacking bars get a drawer of their own in this stub; every other type, pie
        // included, gets the plain ChartDraw, while the library draws each type its own way.
        Class want = chartType == STACKING_BAR ? SBarChartDraw.class : ChartDraw.class;
        if (drawer == null || drawer.getClass() != want) {
            drawer = chartType == STACKING_BAR ? new SBarChartDraw() : new ChartDraw();
        }
        drawer.setDataObject(this, area);
        return drawer;
    }

    public JCDataIndex coordToDataIndex(int x, int y, int tolerance) {
        if (drawer == null || !visible) {
            return null;
        }
        JCChartArea area = parent != null ? parent.getChartArea() : null;
        if (area != null) {
            x -= area.getX();
            y -= area.getY();
        }
        return drawer.pick(new Point(x, y), tolerance);
    }

    public Point dataIndexToCoord(JCDataIndex index) {
        if (drawer == null || index == null) {
            return null;
        }
        Point p = drawer.unpick(index.getPoint(), index.getSeriesIndex());
        return toChartCoord(p);
    }

    public Point dataCoordToCoord(double x, double y) {
        if (xaxis == null || yaxis == null) {
            return null;
        }
        int px = xaxis.toPixel(x, true);
        int py = yaxis.toPixel(y, true);
        return toChartCoord(inverted ? new Point(py, px) : new Point(px, py));
    }

    private Point toChartCoord(Point p) {
        if (p == null || parent == null || parent.getChartArea() == null) {
            return p;
        }
        JCChartArea area = parent.getChartArea();
        java.awt.Rectangle r = area.getDrawingArea();
        return new Point(p.x + r.x + area.getX(), p.y + r.y + area.getY());
    }

    public JCAxis getXAxis() {
        return xaxis;
    }

    public void setXAxis(JCAxis axis) {
        xaxis = axis;
    }

    public JCAxis getYAxis() {
        return yaxis;
    }

    public void setYAxis(JCAxis axis) {
        yaxis = axis;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        if (chartType != this.chartType) {
            chartFormat = null;
        }
        this.chartType = chartType;
        setChanged(true, 2);
    }

    /** The settings of the chart type: a JCBarChartFormat for bars, a JCCandleChartFormat for candles. */
    public Object getChartFormat() {
        // Types other than bars and 7 get null here, though the library has a format for some of
        // them, such as pie.
        if (chartFormat == null) {
            if (chartType == BAR || chartType == STACKING_BAR) {
                chartFormat = new JCBarChartFormat();
            } else if (chartType == 7) {
                chartFormat = new JCCandleChartFormat();
            }
        }
        return chartFormat;
    }

    public List getSeries() {
        return series;
    }

    public ChartDataViewSeries getSeries(int i) {
        return (ChartDataViewSeries) series.get(i);
    }

    public int getNumSeries() {
        return series.size();
    }

    /** Sets the series (null: one default series for each of the model's). */
    public void setSeries(List list) {
        series = new ArrayList();
        if (list != null) {
            series.addAll(list);
        } else {
            for (int i = 0; i < yData.length; i++) {
                series.add(new ChartDataViewSeries(this, i));
            }
        }
    }

    /** The style of series i; one is made for a series the model doesn't hold yet. */
    public JCChartStyle getChartStyle(int i) {
        while (series.size() <= i) {
            series.add(new ChartDataViewSeries(this, series.size()));
        }
        return getSeries(i).getStyle();
    }

    /** Sets the series' styles in order (null: back to the default ones). */
    public void setChartStyle(List styles) {
        for (int i = 0; i < series.size(); i++) {
            getSeries(i).setStyle(styles != null && i < styles.size() ? (JCChartStyle) styles.get(i) : null);
        }
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAutoLabel(boolean autoLabel) {
        this.autoLabel = autoLabel;
    }

    public String[] getPointLabels() {
        return pointLabels;
    }

    public void setPointLabels(String[] labels) {
        pointLabels = labels;
    }

    public boolean isBatched() {
        return batched;
    }

    /** While batched, the chart is not told of changes; turning it off reads the model again and tells it. */
    public void setBatched(boolean batched) {
        this.batched = batched;
        if (!batched) {
            reload();
        }
    }

    public void setParent(JCChart parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public double getHoleValue() {
        return holeValue;
    }

    public void setHoleValue(double v) {
        holeValue = v;
    }
}
