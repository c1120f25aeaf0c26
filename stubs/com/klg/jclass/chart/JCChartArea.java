// Stand-in for the JClass chart library's JCChartArea: the part of a chart where the axes and the data
// views are drawn. It works out each axis' range from the data views that use it, places the plot
// inside its bounds, and has each visible data view's drawer draw there. The chart is always flat:
// depth, elevation and rotation are kept but draw no 3D effect.
package com.klg.jclass.chart;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class JCChartArea extends JComponent {

    protected List xaxes = new ArrayList();
    protected List yaxes = new ArrayList();
    protected JCAxis horizActionAxis;
    protected JCAxis vertActionAxis;
    protected int depth = 0;
    protected int elevation = 0;
    protected int rotation = 0;
    protected boolean fastAction = false;
    protected boolean inAction = false;
    protected Rectangle plotRect = new Rectangle();

    public JCChartArea() {
        JCAxis x = new JCAxis();
        x.setName("xaxis");
        JCAxis y = new JCAxis();
        y.setName("yaxis");
        setXAxis(0, x);
        setYAxis(0, y);
    }

    public JCChart getChart() {
        return getParent() instanceof JCChart ? (JCChart) getParent() : null;
    }

    private static void put(List list, int index, JCAxis axis) {
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, axis);
    }

    public void setXAxis(int index, JCAxis axis) {
        put(xaxes, index, axis);
        if (axis != null) {
            axis.setParent(this);
            axis.setXAxis(true);
        }
    }

    public void setYAxis(int index, JCAxis axis) {
        put(yaxes, index, axis);
        if (axis != null) {
            axis.setParent(this);
            axis.setXAxis(false);
        }
    }

    public JCAxis getXAxis(int index) {
        return index >= 0 && index < xaxes.size() ? (JCAxis) xaxes.get(index) : null;
    }

    public JCAxis getYAxis(int index) {
        return index >= 0 && index < yaxes.size() ? (JCAxis) yaxes.get(index) : null;
    }

    public List getXAxes() {
        return new ArrayList(xaxes);
    }

    public List getYAxes() {
        return new ArrayList(yaxes);
    }

    public void setXAxes(List axes) {
        xaxes = new ArrayList();
        for (int i = 0; axes != null && i < axes.size(); i++) {
            setXAxis(i, (JCAxis) axes.get(i));
        }
    }

    public void setYAxes(List axes) {
        yaxes = new ArrayList();
        for (int i = 0; axes != null && i < axes.size(); i++) {
            setYAxis(i, (JCAxis) axes.get(i));
        }
    }

    /** The x (isX) or y axis of that name, or null. */
    public JCAxis findAxisByName(String name, boolean isX) {
        List list = isX ? xaxes : yaxes;
        for (int i = 0; i < list.size(); i++) {
            JCAxis a = (JCAxis) list.get(i);
            if (a != null && name != null && name.equals(a.getName())) {
                return a;
            }
        }
        return null;
    }

    /**
     * In this stub the action axes are only stored; nothing reads them, since no zoom or translate
     * runs here, unlike JClass.
     */
    public void setHorizActionAxis(JCAxis axis) {
        horizActionAxis = axis;
    }

    public void setVertActionAxis(JCAxis axis) {
        vertActionAxis = axis;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** The 3D offsets: none, the chart is flat. */
    public int getDeltaX() {
        return 0;
    }

    public int getDeltaY() {
        return 0;
    }

    public boolean getFastAction() {
        return fastAction;
    }

    public boolean getInAction() {
        return inAction;
    }

    /** The area inside the borders, in this component's coordinates. */
    public Rectangle getDrawingArea() {
        Insets in = getInsets();
        return new Rectangle(in.left, in.top, Math.max(0, getWidth() - in.left - in.right),
                             Math.max(0, getHeight() - in.top - in.bottom));
    }

    /** Where the data are plotted, in drawing area coordinates. */
    public Rectangle getPlotRect() {
        return new Rectangle(plotRect);
    }

    /** Draws a rubber band rectangle between the two points in XOR mode. */
    public void drawRubberBand(Point a, Point b) {
        Graphics g = getGraphics();
        if (g == null || a == null || b == null) {
            return;
        }
        g.setXORMode(getBackground() != null ? getBackground() : java.awt.Color.white);
        g.drawRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(a.x - b.x), Math.abs(a.y - b.y));
        g.dispose();
    }

    private List viewsOf(JCChart chart) {
        return chart == null ? new ArrayList() : chart.getDataView();
    }

    /** Sets each axis' range from the data views that use it, and its bounds to the plot. */
    protected void layoutAxes(FontMetrics fm) {
        Rectangle area = getDrawingArea();
        List views = viewsOf(getChart());
        List all = new ArrayList(xaxes);
        all.addAll(yaxes);
        for (int a = 0; a < all.size(); a++) {
            JCAxis axis = (JCAxis) all.get(a);
            if (axis == null) {
                continue;
            }
            MinMax range = new MinMax();
            boolean barLike = false;
            double step = 1;
            for (int v = 0; v < views.size(); v++) {
                ChartDataView dv = (ChartDataView) views.get(v);
                if (dv == null || !dv.isVisible() || (dv.getXAxis() != axis && dv.getYAxis() != axis)
                        || dv.getFirstLast() == null) {
                    continue;
                }
                MinMax x = new MinMax();
                MinMax y = new MinMax();
                dv.getDataBounds(x, y);
                MinMax mine = dv.getXAxis() == axis ? x : y;
                range.include(mine.min);
                range.include(mine.max);
                barLike |= dv.isBarLike();
                step = dv.step;
                axis.vertical = (dv.getXAxis() == axis) == dv.isInverted();
                if (axis.annotationMethod == JCAxis.POINT_LABELS && dv.getPointLabels() != null) {
                    axis.setPointLabels(dv.getPointLabels());
                }
            }
            if (range.isEmpty()) {
                range = new MinMax(0, 1);
            }
            if (axis.isXAxis()) {
                if (barLike) {
                    range.min -= step / 2;
                    range.max += step / 2;
                }
            } else if (barLike) {
                range.include(axis.origin.value);
            }
            if (!axis.min.isDefault) {
                range.min = axis.min.value;
            }
            if (!axis.max.isDefault) {
                range.max = axis.max.value;
            }
            axis.dataLimits = new MinMax(range.min, range.max);
            axis.calcTransformation();
            if (!axis.isXAxis() || axis.annotationMethod == JCAxis.VALUE) {
                axis.roundLimits();
            }
        }
        int labelWidth = fm.stringWidth("0,000,000");
        int left = labelWidth + 10;
        int right = yaxes.size() > 1 ? labelWidth + 10 : 15;
        int top = fm.getHeight() + 5;
        int bottom = 3 * fm.getHeight() + 5;
        plotRect = new Rectangle(left, top, Math.max(1, area.width - left - right),
                                 Math.max(1, area.height - top - bottom));
        for (int a = 0; a < all.size(); a++) {
            JCAxis axis = (JCAxis) all.get(a);
            if (axis != null) {
                axis.setBounds(plotRect);
            }
        }
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque() && getBackground() != null) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        Rectangle area = getDrawingArea();
        Graphics g2 = g.create(area.x, area.y, area.width, area.height);
        try {
            if (getFont() != null) {
                g2.setFont(getFont());
            }
            FontMetrics fm = g2.getFontMetrics();
            layoutAxes(fm);
            for (int i = 0; i < xaxes.size(); i++) {
                JCAxis axis = (JCAxis) xaxes.get(i);
                if (axis != null) {
                    axis.draw(g2, fm, i > 0);
                }
            }
            for (int i = 0; i < yaxes.size(); i++) {
                JCAxis axis = (JCAxis) yaxes.get(i);
                if (axis != null) {
                    axis.draw(g2, fm, i > 0);
                }
            }
            Graphics plot = g2.create();
            plot.clipRect(plotRect.x, plotRect.y, plotRect.width + 1, plotRect.height + 1);
            List views = viewsOf(getChart());
            for (int v = 0; v < views.size(); v++) {
                ChartDataView dv = (ChartDataView) views.get(v);
                if (dv == null || !dv.isVisible() || dv.getXAxis() == null || dv.getYAxis() == null) {
                    continue;
                }
                ChartDraw d = dv.getDrawer(this);
                d.recalc();
                d.draw(plot);
            }
            plot.dispose();
        } finally {
            g2.dispose();
        }
    }
}
