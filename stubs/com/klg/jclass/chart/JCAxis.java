// Stand-in for the JClass chart library's JCAxis: one axis of a chart area. It holds the axis'
// data range, maps data values to pixels within the bounds the chart area gives it, and draws its
// line, ticks, annotations (values, times or point labels) and title.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JCAxis extends ChartInteriorRegion {

    public static final int VALUE = 0;
    public static final int TIME_LABELS = 2;
    public static final int POINT_LABELS = 3;

    public static final int AUTOMATIC = 0;

    /** A bound of the axis: its value, and whether the chart works it out from the data. */
    public static class Bound implements java.io.Serializable {
        public double value;
        public boolean isDefault = true;

        Bound(double value) {
            this.value = value;
        }
    }

    public Bound min = new Bound(0);
    public Bound max = new Bound(1);
    public Bound origin = new Bound(0);
    /** The range now shown. */
    public MinMax dataLimits = new MinMax(0, 1);
    public boolean gridVisible = false;
    public boolean reversed = false;
    /** Whether the axis runs up the chart (set by the chart area from its data views). */
    public boolean vertical = false;

    protected int annotationMethod = VALUE;
    protected int annotationRotation = 0;
    protected int placement = AUTOMATIC;
    protected JCAxis placementAxis;
    protected long timeUnit = 1000L;
    protected Date timeBase = new Date(0);
    protected String timeFormat;
    protected JCAxisTitle title;
    protected JCChartStyle gridStyle = new JCChartStyle();
    protected boolean gridSpacingIsDefault = true;
    protected boolean originPlacementIsDefault = true;
    protected boolean precisionIsDefault = true;
    protected boolean xAxis = true;
    protected String[] pointLabels;
    protected double tickSpacing = 0;
    protected boolean tickSpacingIsDefault = true;

    public JCAxis() {
        gridStyle.setLineColor(Color.lightGray);
    }

    public double getMin() {
        return dataLimits.min;
    }

    public double getMax() {
        return dataLimits.max;
    }

    public void setMin(double v) {
        min.value = v;
        min.isDefault = false;
        dataLimits.min = v;
    }

    public void setMax(double v) {
        max.value = v;
        max.isDefault = false;
        dataLimits.max = v;
    }

    /** Shows the range m. */
    public void setLimits(MinMax m) {
        min.value = m.min;
        max.value = m.max;
        dataLimits = new MinMax(m.min, m.max);
        calcTransformation();
    }

    /** Keeps the range from being empty. */
    public void calcTransformation() {
        if (!(dataLimits.max > dataLimits.min)) {
            double v = dataLimits.min == Double.MAX_VALUE ? 0 : dataLimits.min;
            dataLimits = new MinMax(v - 0.5, v + 0.5);
            min.value = dataLimits.min;
            max.value = dataLimits.max;
        }
    }

    /** Annotations are placed when the axis is drawn. */
    public void layoutAnnotations() {
    }

    public void checkAnnotations() {
    }

    /** The pixel at which the value v lies (front: the front plane of a 3D chart, which is the only one). */
    public int toPixel(double v, boolean front) {
        double range = dataLimits.max - dataLimits.min;
        double f = range == 0 ? 0 : (v - dataLimits.min) / range;
        if (reversed) {
            f = 1 - f;
        }
        if (vertical) {
            return (int) Math.round(bounds.y + bounds.height - 1 - f * (bounds.height - 1));
        }
        return (int) Math.round(bounds.x + f * (bounds.width - 1));
    }

    /** The value at pixel p along the axis. */
    public double toData(int p) {
        double f = vertical ? (double) (bounds.y + bounds.height - 1 - p) / Math.max(1, bounds.height - 1)
                            : (double) (p - bounds.x) / Math.max(1, bounds.width - 1);
        if (reversed) {
            f = 1 - f;
        }
        return dataLimits.min + f * (dataLimits.max - dataLimits.min);
    }

    /** Where the other axis crosses this one, in this axis' units. */
    public double getRealPlacementLocation() {
        return Math.max(dataLimits.min, Math.min(dataLimits.max, origin.value));
    }

    /** The step between ticks: a round number giving about five of them. */
    public double getTickSpacing() {
        if (!tickSpacingIsDefault && tickSpacing > 0) {
            return tickSpacing;
        }
        double range = dataLimits.max - dataLimits.min;
        if (range <= 0) {
            return 1;
        }
        double raw = range / 5;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10;
        step *= mag;
        if (annotationMethod == POINT_LABELS) {
            step = Math.max(1, Math.round(step));
        }
        return step;
    }

    /** Rounds the range out to whole ticks (value axes). */
    public void roundLimits() {
        double step = getTickSpacing();
        if (min.isDefault) {
            dataLimits.min = Math.floor(dataLimits.min / step + 1e-9) * step;
        }
        if (max.isDefault) {
            dataLimits.max = Math.ceil(dataLimits.max / step - 1e-9) * step;
        }
        calcTransformation();
    }

    public double[] getTicks() {
        double step = getTickSpacing();
        double first = Math.ceil(dataLimits.min / step - 1e-9) * step;
        int n = (int) Math.floor((dataLimits.max - first) / step + 1e-9) + 1;
        n = Math.max(0, Math.min(n, 200));
        double[] ticks = new double[n];
        for (int i = 0; i < n; i++) {
            ticks[i] = first + i * step;
        }
        return ticks;
    }

    public double[] getGridLineList() {
        return gridVisible ? getTicks() : null;
    }

    public JCChartStyle getGridStyle() {
        return gridStyle;
    }

    /** The text shown at value v. */
    public String annotationText(double v) {
        switch (annotationMethod) {
            case TIME_LABELS: {
                Date d = new Date(timeBase.getTime() + Math.round(v * timeUnit));
                String fmt = timeFormat != null && timeFormat.length() > 0 ? timeFormat
                        : timeUnit >= 86400000L ? "MMM d" : timeUnit >= 3600000L ? "MMM d HH:mm" : "HH:mm:ss";
                return new SimpleDateFormat(fmt).format(d);
            }
            case POINT_LABELS: {
                int i = (int) Math.round(v);
                if (pointLabels != null && i >= 0 && i < pointLabels.length && Math.abs(v - i) < 1e-6) {
                    return pointLabels[i];
                }
                return "";
            }
            default: {
                double step = getTickSpacing();
                int digits = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
                StringBuffer p = new StringBuffer("#,##0");
                if (digits > 0) {
                    p.append('.');
                    for (int i = 0; i < digits; i++) {
                        p.append('0');
                    }
                }
                return new DecimalFormat(p.toString()).format(v);
            }
        }
    }

    /** Draws the axis along the side of its bounds (left or bottom; right or top when opposite). */
    public void draw(Graphics g, FontMetrics fm, boolean opposite) {
        Color fg = parent != null && parent.getForeground() != null ? parent.getForeground() : Color.black;
        double[] grid = getGridLineList();
        if (grid != null) {
            g.setColor(gridStyle.getLineColor());
            for (int i = 0; i < grid.length; i++) {
                int p = toPixel(grid[i], true);
                if (vertical) {
                    g.drawLine(bounds.x, p, bounds.x + bounds.width - 1, p);
                } else {
                    g.drawLine(p, bounds.y, p, bounds.y + bounds.height - 1);
                }
            }
        }
        g.setColor(fg);
        double[] ticks = getTicks();
        if (vertical) {
            int x = opposite ? bounds.x + bounds.width - 1 : bounds.x;
            g.drawLine(x, bounds.y, x, bounds.y + bounds.height - 1);
            for (int i = 0; i < ticks.length; i++) {
                int p = toPixel(ticks[i], true);
                String s = annotationText(ticks[i]);
                g.drawLine(x - 3, p, x + 3, p);
                int w = fm.stringWidth(s);
                g.drawString(s, opposite ? x + 5 : x - 5 - w, p + fm.getAscent() / 2);
            }
        } else {
            int y = opposite ? bounds.y : bounds.y + bounds.height - 1;
            g.drawLine(bounds.x, y, bounds.x + bounds.width - 1, y);
            for (int i = 0; i < ticks.length; i++) {
                int p = toPixel(ticks[i], true);
                String s = annotationText(ticks[i]);
                g.drawLine(p, y - 3, p, y + 3);
                int w = fm.stringWidth(s);
                g.drawString(s, p - w / 2, opposite ? y - 5 : y + 4 + fm.getAscent());
            }
        }
        if (title != null && title.isVisible() && title.getText() != null) {
            String s = title.getText();
            int w = fm.stringWidth(s);
            if (vertical) {
                g.drawString(s, Math.max(0, bounds.x - w / 2), Math.max(fm.getAscent(), bounds.y - 4));
            } else {
                g.drawString(s, bounds.x + (bounds.width - w) / 2, bounds.y + bounds.height + 2 * fm.getHeight() + 2);
            }
        }
    }

    public int getAnnotationMethod() {
        return annotationMethod;
    }

    public void setAnnotationMethod(int annotationMethod) {
        this.annotationMethod = annotationMethod;
    }

    public int getAnnotationRotation() {
        return annotationRotation;
    }

    /**
     * JClass turns annotation text by this rotation; in this stub it is only stored, and draw
     * always writes annotations unrotated.
     */
    public void setAnnotationRotation(int annotationRotation) {
        this.annotationRotation = annotationRotation;
    }

    public int getPlacement() {
        return placement;
    }

    /**
     * JClass places the axis by this setting and by placementAxis; in this stub both are only
     * stored, and draw puts the first axis on the left or bottom and any later one on the opposite
     * side.
     */
    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public void setPlacementAxis(JCAxis axis) {
        placementAxis = axis;
    }

    public long getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(long timeUnit) {
        this.timeUnit = timeUnit;
    }

    public Date getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(Date timeBase) {
        this.timeBase = timeBase != null ? timeBase : new Date(0);
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public JCAxisTitle getTitle() {
        return title;
    }

    public void setTitle(JCAxisTitle title) {
        this.title = title;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }

    public void setGridSpacingIsDefault(boolean b) {
        gridSpacingIsDefault = b;
    }

    public void setOriginIsDefault(boolean b) {
        origin.isDefault = b;
        if (b) {
            origin.value = 0;
        }
    }

    public void setOriginPlacementIsDefault(boolean b) {
        originPlacementIsDefault = b;
    }

    /**
     * JClass keeps an annotation precision that this flag governs; in this stub the flag is only
     * stored, and annotationText takes its decimal digits from the tick step.
     */
    public void setPrecisionIsDefault(boolean b) {
        precisionIsDefault = b;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setMinIsDefault(boolean b) {
        min.isDefault = b;
    }

    public void setMaxIsDefault(boolean b) {
        max.isDefault = b;
    }

    /** The step between annotations: the same as between ticks here. */
    public void setNumSpacing(double spacing) {
        setTickSpacing(spacing);
    }

    public void setNumSpacingIsDefault(boolean b) {
        setTickSpacingIsDefault(b);
    }

    public void setTickSpacing(double spacing) {
        tickSpacing = spacing;
        tickSpacingIsDefault = false;
    }

    public void setTickSpacingIsDefault(boolean b) {
        tickSpacingIsDefault = b;
    }

    public void setTimeFormatIsDefault(boolean b) {
        if (b) {
            timeFormat = null;
        }
    }

    public boolean isXAxis() {
        return xAxis;
    }

    void setXAxis(boolean b) {
        xAxis = b;
    }

    void setPointLabels(String[] labels) {
        pointLabels = labels;
    }
}
