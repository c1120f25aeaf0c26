// Stand-in for a missing part of the horst.webwindow HTML view library: a floating view's
// claim on a margin (its width from the edge, and the y where it ends).
package horst.webwindow;

public class FloatStackItem {

    public int width;
    public int yEnd;

    public FloatStackItem(int width, int yEnd) {
        this.width = width;
        this.yEnd = yEnd;
    }
}
