// Stand-in for the JClass utility library's JCNumberUtil: the small number and geometry helpers that
// the chart and its layout call.
package com.klg.jclass.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

public class JCNumberUtil {

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Widens a label's size by a little, so that an italic last letter is not clipped. */
    public static void fudgeItalicLabel(Font font, Dimension size) {
        if (font != null && font.isItalic() && size != null) {
            size.width += Math.max(1, font.getSize() / 4);
        }
    }

    /** The distance in pixels from the point to the rectangle (0 inside it). */
    public static int distance(int x, int y, Rectangle r) {
        int dx = x < r.x ? r.x - x : (x > r.x + r.width ? x - (r.x + r.width) : 0);
        int dy = y < r.y ? r.y - y : (y > r.y + r.height ? y - (r.y + r.height) : 0);
        return (int) Math.round(Math.sqrt((double) dx * dx + (double) dy * dy));
    }
}
