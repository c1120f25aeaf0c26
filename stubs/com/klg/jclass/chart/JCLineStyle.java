// Stand-in for the JClass chart library's JCLineStyle: colour, width and pattern of a drawn line.
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class JCLineStyle implements java.io.Serializable {

    public static final int NONE = 0;
    public static final int SOLID = 1;
    public static final int LONG_DASH = 2;
    public static final int SHORT_DASH = 3;
    public static final int LSL_DASH = 4;
    public static final int DASH_DOT = 5;

    protected Color color;
    protected int width = 1;
    protected int pattern = SOLID;

    public JCLineStyle() {
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /** Draws a line from (x1,y1) to (x2,y2) in this style; nothing for pattern NONE. */
    public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        if (pattern == NONE) {
            return;
        }
        if (color != null) {
            g.setColor(color);
        }
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke old = g2.getStroke();
            g2.setStroke(makeStroke());
            g2.drawLine(x1, y1, x2, y2);
            g2.setStroke(old);
        } else {
            g.drawLine(x1, y1, x2, y2);
        }
    }

    protected Stroke makeStroke() {
        float w = Math.max(1, width);
        float[] dash;
        switch (pattern) {
            case LONG_DASH:
                dash = new float[] {8 * w, 4 * w};
                break;
            case SHORT_DASH:
                dash = new float[] {3 * w, 3 * w};
                break;
            case LSL_DASH:
                dash = new float[] {8 * w, 3 * w, 3 * w, 3 * w};
                break;
            case DASH_DOT:
                dash = new float[] {6 * w, 3 * w, w, 3 * w};
                break;
            default:
                return new BasicStroke(w);
        }
        return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
    }
}
