// Stand-in for the JClass chart library's JCChartUtil: distances used when picking drawn bars.
package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Polygon;

import com.klg.jclass.util.JCNumberUtil;

public class JCChartUtil {

    /**
     * The distance from (x,y) to the face given by pts (the first point absolute, each other relative
     * to the one before), 0 when inside; Integer.MAX_VALUE for no face.
     */
    public static int distanceTo3dPolygon(int x, int y, Point[] pts, boolean inverted, int tol) {
        if (pts == null || pts.length == 0) {
            return Integer.MAX_VALUE;
        }
        Polygon poly = new Polygon();
        int px = 0;
        int py = 0;
        for (int i = 0; i < pts.length; i++) {
            px = i == 0 ? pts[i].x : px + pts[i].x;
            py = i == 0 ? pts[i].y : py + pts[i].y;
            poly.addPoint(px, py);
        }
        if (poly.contains(x, y)) {
            return 0;
        }
        return JCNumberUtil.distance(x, y, poly.getBounds());
    }
}
