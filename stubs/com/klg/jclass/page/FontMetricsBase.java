// Stand-in for the JClass page layout library's FontMetricsBase: font measuring helpers of its print
// graphics.
package com.klg.jclass.page;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

public class FontMetricsBase {

    public static Rectangle2D getStringBounds(FontMetrics fm, String s, Graphics g) {
        return fm.getStringBounds(s, g);
    }
}
