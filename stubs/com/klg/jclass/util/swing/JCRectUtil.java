// Stand-in for the JClass Swing utilities' JCRectUtil: a list of free rectangles from which placed
// rectangles are taken away, used by DefaultComponentLayout to find the space left for the chart area.
package com.klg.jclass.util.swing;

import java.awt.Rectangle;
import java.util.Vector;

public class JCRectUtil {

    /** Starts the free list with the one rectangle r. */
    public static void rlInit(Rectangle r, Vector list) {
        list.removeAllElements();
        list.addElement(new Rectangle(r));
    }

    /**
     * Takes r away from every free rectangle of in; what is left of each (up to four maximal
     * rectangles: above, below, left and right of r) goes into out, which may be the same list.
     */
    public static void rlRemove(Rectangle r, Vector in, Vector out) {
        Vector result = new Vector();
        for (int i = 0; i < in.size(); i++) {
            Rectangle f = (Rectangle) in.elementAt(i);
            if (!f.intersects(r)) {
                result.addElement(f);
                continue;
            }
            if (r.y > f.y) {
                result.addElement(new Rectangle(f.x, f.y, f.width, r.y - f.y));
            }
            if (r.y + r.height < f.y + f.height) {
                result.addElement(new Rectangle(f.x, r.y + r.height, f.width, f.y + f.height - (r.y + r.height)));
            }
            if (r.x > f.x) {
                result.addElement(new Rectangle(f.x, f.y, r.x - f.x, f.height));
            }
            if (r.x + r.width < f.x + f.width) {
                result.addElement(new Rectangle(r.x + r.width, f.y, f.x + f.width - (r.x + r.width), f.height));
            }
        }
        out.removeAllElements();
        out.addAll(result);
    }

    /** The free rectangle with the largest area, or an empty one. */
    public static Rectangle largestRect(Vector list) {
        Rectangle best = new Rectangle();
        long bestArea = -1;
        for (int i = 0; i < list.size(); i++) {
            Rectangle f = (Rectangle) list.elementAt(i);
            long area = (long) f.width * f.height;
            if (area > bestArea) {
                bestArea = area;
                best = f;
            }
        }
        return new Rectangle(best);
    }
}
