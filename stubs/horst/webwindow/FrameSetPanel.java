// Stand-in for a missing part of the horst.webwindow HTML view library: the panel holding the
// frames and splitter bars of a frame set.
package horst.webwindow;

import java.awt.Component;
import java.awt.Container;

public class FrameSetPanel extends Container {

    /** The splitter bar before bar (skipping the frame between), or null. */
    public FrameSplitterBar getLeftSplitBar(FrameSplitterBar bar) {
        Component[] c = getComponents();
        for (int i = indexOf(bar) - 1; i >= 0; i--) {
            if (c[i] instanceof FrameSplitterBar) {
                return (FrameSplitterBar) c[i];
            }
        }
        return null;
    }

    /** The splitter bar after bar, or null. */
    public FrameSplitterBar getRightSplitBar(FrameSplitterBar bar) {
        Component[] c = getComponents();
        int i = indexOf(bar);
        for (int j = i < 0 ? c.length : i + 1; j < c.length; j++) {
            if (c[j] instanceof FrameSplitterBar) {
                return (FrameSplitterBar) c[j];
            }
        }
        return null;
    }

    private int indexOf(Component comp) {
        Component[] c = getComponents();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == comp) {
                return i;
            }
        }
        return -1;
    }

    public void dereference() {
        removeAll();
    }
}
