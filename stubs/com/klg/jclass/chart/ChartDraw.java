// Stand-in for the JClass chart library's ChartDraw: draws one data view's series into the chart area.
// This plain drawer is used for every chart type but stacked bars (SBarChartDraw): lines with point
// symbols (plots, and the hi-lo and candle types, which are not rebuilt), symbols alone (scatter),
// filled areas, and clustered bars (also for pie, which is not rebuilt). The 3D trough helpers that SBarChartDraw calls draw
// nothing, as the chart area is always flat here.
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class ChartDraw {

    protected ChartDataView dataObject;
    protected JCChartArea chartArea;
    protected List seriesList = new ArrayList();
    protected JCAxis xaxis;
    protected JCAxis yaxis;
    protected boolean inverted;
    protected boolean drawFront = true;
    protected double holeValue = Double.MAX_VALUE;

    /** Where each series' bars were drawn, for picking (clustered bars only). */
    private Rectangle[][] bars;

    public void setDataObject(ChartDataView view, JCChartArea area) {
        dataObject = view;
        chartArea = area;
    }

    public void recalc() {
        seriesList = dataObject.getSeries();
        xaxis = dataObject.getXAxis();
        yaxis = dataObject.getYAxis();
        inverted = dataObject.isInverted();
        holeValue = dataObject.getHoleValue();
    }

    protected Point toPoint(double x, double y) {
        int px = xaxis.toPixel(x, drawFront);
        int py = yaxis.toPixel(y, drawFront);
        return inverted ? new Point(py, px) : new Point(px, py);
    }

    public void draw(Graphics g) {
        Point fl = dataObject.getFirstLast();
        if (fl == null || xaxis == null || yaxis == null) {
            return;
        }
        int type = dataObject.getChartType();
        if (type == ChartDataView.BAR || type == ChartDataView.PIE) {
            drawBars(g, fl);
            return;
        }
        bars = null;
        for (int set = 0; set < seriesList.size(); set++) {
            ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
            if (!s.isVisible()) {
                continue;
            }
            JCChartStyle style = s.getStyle();
            List run = new ArrayList();
            for (int i = fl.x; i <= fl.y + 1; i++) {
                double x = i <= fl.y ? s.getX(i) : holeValue;
                double y = i <= fl.y ? s.getY(i) : holeValue;
                if (x == holeValue || y == holeValue) {
                    drawRun(g, run, style, type);
                    run.clear();
                    continue;
                }
                run.add(toPoint(x, y));
            }
        }
    }

    private void drawRun(Graphics g, List run, JCChartStyle style, int type) {
        if (run.isEmpty()) {
            return;
        }
        if (type == ChartDataView.AREA || type == ChartDataView.STACKING_AREA) {
            Polygon p = new Polygon();
            Point base0 = toPoint(xaxis.toData(0), yaxis.getRealPlacementLocation());
            Point first = (Point) run.get(0);
            Point last = (Point) run.get(run.size() - 1);
            if (inverted) {
                p.addPoint(base0.x, first.y);
            } else {
                p.addPoint(first.x, base0.y);
            }
            for (int i = 0; i < run.size(); i++) {
                Point q = (Point) run.get(i);
                p.addPoint(q.x, q.y);
            }
            if (inverted) {
                p.addPoint(base0.x, last.y);
            } else {
                p.addPoint(last.x, base0.y);
            }
            style.getFillStyle().fillPolygon(g, p);
            return;
        }
        if (type != 1) {
            for (int i = 1; i < run.size(); i++) {
                Point a = (Point) run.get(i - 1);
                Point b = (Point) run.get(i);
                style.getLineStyle().drawLine(g, a.x, a.y, b.x, b.y);
            }
        }
        for (int i = 0; i < run.size(); i++) {
            Point q = (Point) run.get(i);
            style.drawSymbol(g, q.x, q.y);
        }
    }

    private void drawBars(Graphics g, Point fl) {
        int nsets = seriesList.size();
        bars = new Rectangle[nsets][fl.y - fl.x + 1];
        JCBarChartFormat cf = (JCBarChartFormat) dataObject.getChartFormat();
        double cluster = dataObject.step * (cf != null ? cf.clusterWidth : 80) / 100.0;
        int visible = 0;
        for (int set = 0; set < nsets; set++) {
            if (((ChartDataViewSeries) seriesList.get(set)).isVisible()) {
                visible++;
            }
        }
        if (visible == 0) {
            return;
        }
        double width = cluster / visible;
        double base = yaxis.getRealPlacementLocation();
        int n = 0;
        for (int set = 0; set < nsets; set++) {
            ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
            if (!s.isVisible()) {
                continue;
            }
            for (int i = fl.x; i <= fl.y; i++) {
                double x = s.getX(i);
                double y = s.getY(i);
                if (x == holeValue || y == holeValue) {
                    continue;
                }
                double x0 = x - cluster / 2 + n * width;
                Point a = toPoint(x0, base);
                Point b = toPoint(x0 + width, y);
                Rectangle r = new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y),
                                            Math.abs(b.x - a.x), Math.abs(b.y - a.y));
                bars[set][i - fl.x] = r;
                s.getStyle().getFillStyle().fillOutlineRect(g, r.x, r.y, r.width, r.height,
                                                            dataObject.getOutlineColor());
            }
            n++;
        }
    }

    /** The data point nearest to p (in chart area coordinates), within tol pixels when tol >= 0. */
    public JCDataIndex pick(Point p, int tol) {
        Point fl = dataObject.getFirstLast();
        if (fl == null || xaxis == null) {
            return null;
        }
        Rectangle r = chartArea.getDrawingArea();
        int px = p.x - r.x;
        int py = p.y - r.y;
        int best = Integer.MAX_VALUE;
        int bestSet = -1;
        int bestPoint = -1;
        for (int set = 0; set < seriesList.size(); set++) {
            ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
            if (!s.isVisible()) {
                continue;
            }
            for (int i = fl.x; i <= fl.y; i++) {
                int d;
                if (bars != null && set < bars.length && bars[set][i - fl.x] != null) {
                    d = com.klg.jclass.util.JCNumberUtil.distance(px, py, bars[set][i - fl.x]);
                } else {
                    Point q = unpick(i, set);
                    if (q == null) {
                        continue;
                    }
                    d = (int) Math.round(q.distance(px, py));
                }
                if (d < best) {
                    best = d;
                    bestSet = set;
                    bestPoint = i;
                }
            }
        }
        if (bestSet < 0 || (tol >= 0 && best > tol)) {
            return null;
        }
        JCDataIndex index = new JCDataIndex(bestPoint, (ChartDataViewSeries) seriesList.get(bestSet), bestSet);
        index.dataView = dataObject;
        index.distance = best;
        return index;
    }

    /** Where the point of the series was drawn, or null for a hole. */
    public Point unpick(int point, int set) {
        if (set < 0 || set >= seriesList.size() || xaxis == null) {
            return null;
        }
        ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
        double x = s.getX(point);
        double y = s.getY(point);
        if (x == holeValue || y == holeValue) {
            return null;
        }
        return toPoint(x, y);
    }

    protected int tryDrawYAxisTroughGrid(Graphics g, int dx, int dy, JCAxis axis, int frontTop, int frontBottom) {
        return 0;
    }

    protected int drawXAxisTroughGrid(Graphics g, int dx, int dy, JCAxis axis, int yReversed, double axisPos,
                                      int frontTop, int frontBottom, double ysum, double ysumNeg,
                                      double[] gridLines, int lastX, int dir, JCLineStyle style) {
        return lastX;
    }

    protected void finishDrawYAxisTroughGrid(Graphics g, int dx, int dy, JCAxis axis, int yReversed,
                                             double ysumNeg, double ysum) {
    }

    protected boolean isDrawOverBar(boolean inverted, int yReversed, int dy, int dx, double axisPos,
                                    double ysum, double ysumNeg) {
        return false;
    }

    protected boolean isDrawFinalGridAndTrough(BarPoint last, boolean overBar, boolean inverted,
                                               int maxPixel, int minPixel) {
        return false;
    }

    protected void finalDrawAxisTroughGrid(Graphics g, JCAxis x, JCAxis y, int oppX, boolean didTrough,
                                           double[] gridLines, int lastX, int dir, JCLineStyle style) {
    }
}
