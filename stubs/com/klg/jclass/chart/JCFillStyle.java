// Stand-in for the JClass chart library's JCFillStyle: the colour that bars and areas are filled with.
// Fill patterns, images and gradients are not rebuilt: every fill is plain; the 3D faces are drawn
// a little lighter (highlight) or darker (shadow).
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

public class JCFillStyle implements java.io.Serializable {

    public static final int NONE = 0;
    public static final int SOLID = 1;

    protected Color color;
    protected int pattern = SOLID;

    public JCFillStyle() {
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** A stacking image fill; plain fills never are. */
    public boolean isCustomStackable() {
        return false;
    }

    /** Gradient fills follow the bar's orientation; plain fills need nothing. */
    public void updateFillOrientation(Rectangle area, int orientation) {
    }

    public void resetFillOrientation() {
    }

    protected Color fillColor() {
        return color != null ? color : Color.gray;
    }

    public void fillRect(Graphics g, int x, int y, int w, int h) {
        if (pattern == NONE) {
            return;
        }
        g.setColor(fillColor());
        g.fillRect(x, y, w, h);
    }

    public void fillOutlineRect(Graphics g, int x, int y, int w, int h, Color outline) {
        fillRect(g, x, y, w, h);
        g.setColor(outline != null ? outline : Color.black);
        g.drawRect(x, y, w, h);
    }

    public void fillImageRect(Graphics g, int x, int y, int w, int h, boolean positive, boolean inverted) {
        fillRect(g, x, y, w, h);
    }

    public void fillPolygon(Graphics g, Polygon p) {
        if (pattern == NONE) {
            return;
        }
        g.setColor(fillColor());
        g.fillPolygon(p);
    }

    public void fillPolygonHighlight(Graphics g, Polygon p) {
        g.setColor(fillColor().brighter());
        g.fillPolygon(p);
    }

    public void fillPolygonShadow(Graphics g, Polygon p) {
        g.setColor(fillColor().darker());
        g.fillPolygon(p);
    }

    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color outline) {
        fillPolygonHighlight(g, p);
        g.setColor(outline != null ? outline : Color.black);
        g.drawPolygon(p);
    }

    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color outline) {
        fillPolygonShadow(g, p);
        g.setColor(outline != null ? outline : Color.black);
        g.drawPolygon(p);
    }
}
