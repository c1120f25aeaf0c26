// Stand-in for a missing part of the horst.webwindow HTML view library: an empty component of a
// set size.
package horst.webwindow.controls.o2;

import java.awt.Component;
import java.awt.Dimension;

public class O2Spacer extends Component {

    protected Dimension size;

    public O2Spacer(int width, int height) {
        size = new Dimension(width, height);
    }

    public void setPreferredSize(int width, int height) {
        size = new Dimension(width, height);
        invalidate();
    }

    public Dimension getPreferredSize() {
        return new Dimension(size);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
