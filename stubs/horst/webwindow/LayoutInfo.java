// Stand-in for a missing part of the horst.webwindow HTML view library: the state a layout
// pass carries down the views: the insets and the stacks of floating views on each margin, the
// floaters still to place, and the pagination settings.
package horst.webwindow;

import java.awt.Rectangle;
import java.util.Stack;
import java.util.Vector;

public class LayoutInfo {

    public int insetsLeft;
    public int insetsRight;
    /** The width taken by floaters at the left and right (0 when none). */
    public int leftMargin;
    public int rightMargin;
    public Vector pendingFloaters = new Vector();
    public boolean bPaginate;
    /** The band of the next page break (y and height), when paginating. */
    public Rectangle pageBreak = new Rectangle();
    public int pageBreakHeight;
    public int pageHeight;
    public int pageWidth;
    protected Stack left = new Stack();
    protected Stack right = new Stack();

    public void clear() {
        insetsLeft = 0;
        insetsRight = 0;
        left.clear();
        right.clear();
        leftMargin = 0;
        rightMargin = 0;
        pendingFloaters.removeAllElements();
        pageBreak = new Rectangle();
    }

    public void dereference() {
        clear();
    }

    public void increaseInsetsLeft(int n) {
        insetsLeft += n;
    }

    public void decreaseInsetsLeft(int n) {
        insetsLeft -= n;
    }

    public void increaseInsetsRight(int n) {
        insetsRight += n;
    }

    public void decreaseInsetsRight(int n) {
        insetsRight -= n;
    }

    public void pushLeft(FloatStackItem item) {
        left.push(item);
        leftMargin = item.width;
    }

    public void pushRight(FloatStackItem item) {
        right.push(item);
        rightMargin = item.width;
    }

    public void popLeft() {
        if (!left.isEmpty()) {
            left.pop();
        }
        leftMargin = left.isEmpty() ? 0 : ((FloatStackItem) left.peek()).width;
    }

    public void popRight() {
        if (!right.isEmpty()) {
            right.pop();
        }
        rightMargin = right.isEmpty() ? 0 : ((FloatStackItem) right.peek()).width;
    }

    public int getLeftYEnd() {
        return left.isEmpty() ? 0 : ((FloatStackItem) left.peek()).yEnd;
    }

    public int getRightYEnd() {
        return right.isEmpty() ? 0 : ((FloatStackItem) right.peek()).yEnd;
    }

    private static int clear(Stack s) {
        int y = 0;
        for (int i = 0; i < s.size(); i++) {
            y = Math.max(y, ((FloatStackItem) s.get(i)).yEnd);
        }
        s.clear();
        return y;
    }

    /** Ends the left floaters; returns the y below them (0 when none). */
    public int clearLeftMargin() {
        int y = clear(left);
        leftMargin = 0;
        return y;
    }

    public int clearRightMargin() {
        int y = clear(right);
        rightMargin = 0;
        return y;
    }

    public int clearMargins() {
        return Math.max(clearLeftMargin(), clearRightMargin());
    }

    /** Notes the y of the next page break when paginating. */
    public void setPageBreak(int y) {
        if (bPaginate && pageHeight > 0) {
            int page = y / (pageHeight + pageBreakHeight);
            pageBreak = new Rectangle(0, (page + 1) * (pageHeight + pageBreakHeight) - pageBreakHeight, pageWidth,
                                      pageBreakHeight);
        }
    }
}
