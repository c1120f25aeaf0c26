// Stand-in for the JClass chart library's SBarVal: one series' segment in a stacked bar, with the
// points of its 3D side and top faces.
package com.klg.jclass.chart;

import java.awt.Point;

public class SBarVal {

    /** The series that this segment draws. */
    public int nset_index;
    public Point side_point0 = new Point();
    public Point side_point2 = new Point();
    public Point top_point = new Point();
}
