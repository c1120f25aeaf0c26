// Stand-in for the JClass chart library's JCChartStyle: how one series is drawn (its line, its
// fill and its point symbols).
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle implements java.io.Serializable {

    /** Colours given to series in turn when they have none of their own. */
    public static final Color[] DEFAULT_COLORS = {
        new Color(0x3366cc), new Color(0xdc3912), new Color(0xff9900), new Color(0x109618),
        new Color(0x990099), new Color(0x0099c6), new Color(0xdd4477), new Color(0x66aa00),
        new Color(0xb82e2e), new Color(0x316395)
    };

    public static final int NONE = 0;
    public static final int DOT = 1;
    public static final int BOX = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int VERT_LINE = 6;
    public static final int HORIZ_LINE = 7;
    public static final int CROSS = 8;
    public static final int CIRCLE = 9;
    public static final int SQUARE = 10;

    protected JCLineStyle lineStyle = new JCLineStyle();
    protected JCFillStyle fillStyle = new JCFillStyle();
    protected int symbolShape = DOT;
    protected Color symbolColor;
    protected int symbolSize = 6;

    public JCChartStyle() {
    }

    /** A style in the index'th default colour. */
    public static JCChartStyle makeDefault(int index) {
        JCChartStyle style = new JCChartStyle();
        Color c = DEFAULT_COLORS[Math.abs(index) % DEFAULT_COLORS.length];
        style.setLineColor(c);
        style.setFillColor(c);
        style.setSymbolColor(c);
        return style;
    }

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }

    public JCFillStyle getFillStyle() {
        return fillStyle;
    }

    public Color getLineColor() {
        return lineStyle.getColor();
    }

    public void setLineColor(Color c) {
        lineStyle.setColor(c);
    }

    public void setLineWidth(int w) {
        lineStyle.setWidth(w);
    }

    public void setLinePattern(int p) {
        lineStyle.setPattern(p);
    }

    public Color getFillColor() {
        return fillStyle.getColor();
    }

    public void setFillColor(Color c) {
        fillStyle.setColor(c);
    }

    public void setSymbolShape(int symbolShape) {
        this.symbolShape = symbolShape;
    }

    public void setSymbolColor(Color symbolColor) {
        this.symbolColor = symbolColor;
    }

    public void setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
    }

    /** Draws the point symbol centred on (x,y); nothing for shape NONE. */
    public void drawSymbol(java.awt.Graphics g, int x, int y) {
        if (symbolShape == NONE || symbolSize <= 0) {
            return;
        }
        int s = symbolSize;
        g.setColor(symbolColor != null ? symbolColor : Color.black);
        switch (symbolShape) {
            case BOX:
            case SQUARE:
                g.fillRect(x - s / 2, y - s / 2, s, s);
                break;
            case CIRCLE:
                g.drawOval(x - s / 2, y - s / 2, s, s);
                break;
            case CROSS:
                g.drawLine(x - s / 2, y - s / 2, x + s / 2, y + s / 2);
                g.drawLine(x - s / 2, y + s / 2, x + s / 2, y - s / 2);
                break;
            case TRIANGLE:
                g.fillPolygon(new int[] {x - s / 2, x + s / 2, x}, new int[] {y + s / 2, y + s / 2, y - s / 2}, 3);
                break;
            case DIAMOND:
                g.fillPolygon(new int[] {x - s / 2, x, x + s / 2, x}, new int[] {y, y - s / 2, y, y + s / 2}, 4);
                break;
            case VERT_LINE:
                g.drawLine(x, y - s / 2, x, y + s / 2);
                break;
            case HORIZ_LINE:
                g.drawLine(x - s / 2, y, x + s / 2, y);
                break;
            default:
                g.fillOval(x - s / 2, y - s / 2, s, s);
        }
    }
}
