// Stand-in for the JClass chart library's JCDataCoord: a point in data units.
package com.klg.jclass.chart;

public class JCDataCoord {

    public double x;
    public double y;

    public JCDataCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
