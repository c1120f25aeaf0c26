// Stand-in for the JClass chart library's ChartInteriorRegion: a named part drawn inside the chart
// area (an axis, an axis title), with the pixel bounds that the chart area gives it.
package com.klg.jclass.chart;

import java.awt.Rectangle;

public class ChartInteriorRegion extends TrackChange {

    protected String name;
    protected Rectangle bounds = new Rectangle();
    protected JCChartArea parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLeft() {
        return bounds.x;
    }

    public int getTop() {
        return bounds.y;
    }

    public int getWidth() {
        return bounds.width;
    }

    public int getHeight() {
        return bounds.height;
    }

    public void setBounds(Rectangle r) {
        bounds.setBounds(r);
    }

    public void setParent(JCChartArea parent) {
        this.parent = parent;
    }
}
