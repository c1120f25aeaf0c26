// Stand-in for a missing part of the horst.webwindow HTML view library: the size of one frame of a
// frame set: in pixels (type 0), a part of the whole (type 1, percent 0..1) or a share of what is
// left (type 2, wildcard weight, as in "2*").
package horst.webwindow;

public class FrameConstraint {

    public int type = 1;
    public Integer pixels;
    public float percent;
    public Integer wildcard;
}
