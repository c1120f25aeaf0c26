// Stand-in for the JClass server chart's ImageMapRules: which parts of a chart get image map areas
// (here: every drawn data point), and the shape attributes written for them.
package com.klg.jclass.schart;

public class ImageMapRules {

    /** Half the size, in pixels, of the square area written around a point of a line chart. */
    protected int pointRadius = 4;

    public int getPointRadius() {
        return pointRadius;
    }
}
