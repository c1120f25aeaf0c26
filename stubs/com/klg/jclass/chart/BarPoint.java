// Stand-in for the JClass chart library's BarPoint: where one bar of a bar chart was drawn.
package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

public class BarPoint {

    /** The bar's data values. */
    public double x;
    public double y;
    /** The bar's front face, in pixels. */
    public Rectangle front;
    /** The outlines of its 3D top and side faces (first point absolute, the others relative). */
    public Point[] top;
    public Point[] side;
}
