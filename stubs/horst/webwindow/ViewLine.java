// Stand-in for a missing part of the horst.webwindow HTML view library: one line of views
// laid out side by side by a ContainerView, with its bounds, height, base line and descent.
package horst.webwindow;

import java.awt.Rectangle;
import java.util.Vector;

public class ViewLine {

    public int x;
    public int y;
    public int lineWidth;
    public int alignment;
    public int height;
    public int descent;
    public int baseLine;
    public Rectangle bounds = new Rectangle();
    public Vector vector = new Vector();

    public void addView(View v) {
        vector.addElement(v);
    }

    public View removeView(int i) {
        View v = (View) vector.elementAt(i);
        vector.removeElementAt(i);
        return v;
    }

    public View getLastView() {
        return vector.isEmpty() ? null : (View) vector.lastElement();
    }

    public View[] getViews() {
        View[] v = new View[vector.size()];
        vector.copyInto(v);
        return v;
    }

    public boolean isEmpty() {
        return vector.isEmpty();
    }

    public boolean isBlockView() {
        return vector.size() == 1 && ((View) vector.elementAt(0)).isBlockView();
    }

    /** The index of the last no-break space of the line, or -1. */
    public int findNBSPBreak() {
        for (int i = vector.size() - 1; i >= 0; i--) {
            if (((View) vector.elementAt(i)).isNoBreakSpace()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lays the views out from x along the line (targetWidth wide, after the left floaters), on a
     * common base line, and works out the line's height and descent.
     */
    public void layout(int width, int targetWidth, LayoutInfo margin) {
        int xPos = x + margin.leftMargin;
        int ascent = 0;
        descent = 0;
        for (int i = 0; i < vector.size(); i++) {
            View v = (View) vector.elementAt(i);
            Rectangle r = v.getBounds();
            int d = v.getDescent();
            ascent = Math.max(ascent, r.height - d);
            descent = Math.max(descent, d);
        }
        for (int i = 0; i < vector.size(); i++) {
            View v = (View) vector.elementAt(i);
            Rectangle r = v.getBounds();
            int d = v.getDescent();
            v.move(xPos - r.x, y + ascent - (r.height - d) - r.y, false);
            xPos += r.width;
        }
        height = ascent;
        baseLine = ascent;
        bounds = new Rectangle(x, y, Math.max(lineWidth, xPos - x), height + descent);
    }

    /** Moves the line and its views by (dx, dy). */
    public void move(int dx, int dy, boolean addFloatersToCache) {
        x += dx;
        y += dy;
        bounds.translate(dx, dy);
        for (int i = 0; i < vector.size(); i++) {
            ((View) vector.elementAt(i)).move(dx, dy, addFloatersToCache);
        }
    }

    /** Moves the views right for a centred or right-aligned line. */
    public void alignmentAdjust() {
        if (vector.isEmpty() || alignment == View.LEFT_ALIGN) {
            return;
        }
        View last = (View) vector.lastElement();
        int used = last.getBounds().x + last.getBounds().width - x;
        int free = lineWidth - used;
        if (free <= 0) {
            return;
        }
        int dx = alignment == View.CENTER_ALIGN ? free / 2 : alignment == View.RIGHT_ALIGN ? free : 0;
        for (int i = 0; i < vector.size(); i++) {
            ((View) vector.elementAt(i)).move(dx, 0, false);
        }
    }

    /** Moves the line below a page break it would cross; returns how far it moved. */
    public int pageBreakAdjust(LayoutInfo info) {
        int br = info.pageBreak.y;
        if (!info.bPaginate || br <= 0 || bounds.y + bounds.height <= br || bounds.y >= br) {
            return 0;
        }
        int dy = br + info.pageBreakHeight - bounds.y;
        for (int i = 0; i < vector.size(); i++) {
            ((View) vector.elementAt(i)).move(0, dy, false);
        }
        bounds.y += dy;
        y += dy;
        return dy;
    }

    public void dereference() {
        vector.removeAllElements();
    }
}
