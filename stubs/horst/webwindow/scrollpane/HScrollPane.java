// Stand-in for a missing part of the horst.webwindow HTML view library: a scroll pane made of a
// Viewport and two scroll bars (any Adjustable components), shown as needed (policy 0), never (1)
// or always (2).
package horst.webwindow.scrollpane;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class HScrollPane extends Container implements AdjustmentListener {

    public static final int AS_NEEDED = 0;
    public static final int ALWAYS = 2;

    protected Adjustable hbar;
    protected Adjustable vbar;
    protected Viewport viewport;
    protected int hPolicy = AS_NEEDED;
    protected int vPolicy = AS_NEEDED;
    private boolean syncing;

    public HScrollPane(Adjustable horizontal, Adjustable vertical) {
        setLayout(null);
        hbar = horizontal;
        vbar = vertical;
        if (hbar instanceof Component) {
            add((Component) hbar);
        }
        if (vbar instanceof Component) {
            add((Component) vbar);
        }
        hbar.addAdjustmentListener(this);
        vbar.addAdjustmentListener(this);
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport v) {
        if (viewport != null) {
            remove(viewport);
            viewport.scrollPane = null;
        }
        viewport = v;
        if (v != null) {
            v.scrollPane = this;
            add(v);
        }
        invalidate();
    }

    public void setScrollingPolicy(int horizontal, int vertical) {
        hPolicy = horizontal;
        vPolicy = vertical;
        invalidate();
        validate();
    }

    public void scrollTo(int x, int y) {
        if (viewport != null) {
            viewport.setViewPosition(new Point(x, y));
        }
    }

    public void scrollToTop() {
        Point p = viewport == null ? new Point() : viewport.getViewPosition();
        scrollTo(p.x, 0);
    }

    public void scrollToBottom() {
        Point p = viewport == null ? new Point() : viewport.getViewPosition();
        scrollTo(p.x, Integer.MAX_VALUE / 2);
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (syncing || viewport == null) {
            return;
        }
        viewport.setViewPosition(new Point(hbar.getValue(), vbar.getValue()));
    }

    private static int thickness(Adjustable a, boolean vertical) {
        if (!(a instanceof Component)) {
            return 0;
        }
        Dimension d = ((Component) a).getPreferredSize();
        return vertical ? d.width : d.height;
    }

    public void doLayout() {
        if (viewport == null) {
            return;
        }
        Insets in = getInsets();
        int w = getWidth() - in.left - in.right;
        int h = getHeight() - in.top - in.bottom;
        int vt = thickness(vbar, true);
        int ht = thickness(hbar, false);
        viewport.setSize(w, h);
        Dimension vs = viewport.getViewSize();
        boolean showV = vPolicy == ALWAYS || (vPolicy == AS_NEEDED && vs.height > h);
        if (showV) {
            viewport.setSize(w - vt, h);
            vs = viewport.getViewSize();
        }
        boolean showH = hPolicy == ALWAYS || (hPolicy == AS_NEEDED && vs.width > w - (showV ? vt : 0));
        if (showH && !showV && vPolicy == AS_NEEDED && vs.height > h - ht) {
            showV = true;
        }
        int vw = w - (showV ? vt : 0);
        int vh = h - (showH ? ht : 0);
        viewport.setBounds(in.left, in.top, vw, vh);
        if (vbar instanceof Component) {
            ((Component) vbar).setVisible(showV);
            ((Component) vbar).setBounds(in.left + vw, in.top, vt, vh);
        }
        if (hbar instanceof Component) {
            ((Component) hbar).setVisible(showH);
            ((Component) hbar).setBounds(in.left, in.top + vh, vw, ht);
        }
        viewport.doLayout();
        syncScrollbars();
    }

    /** Puts the scroll bars' values and ranges in line with the viewport. */
    void syncScrollbars() {
        if (viewport == null) {
            return;
        }
        syncing = true;
        try {
            Dimension vs = viewport.getViewSize();
            Dimension vp = viewport.getSize();
            Point p = viewport.getViewPosition();
            hbar.setMaximum(Math.max(vs.width, 1));
            hbar.setVisibleAmount(Math.max(1, vp.width));
            hbar.setBlockIncrement(Math.max(1, vp.width - 10));
            hbar.setUnitIncrement(10);
            hbar.setValue(p.x);
            vbar.setMaximum(Math.max(vs.height, 1));
            vbar.setVisibleAmount(Math.max(1, vp.height));
            vbar.setBlockIncrement(Math.max(1, vp.height - 10));
            vbar.setUnitIncrement(16);
            vbar.setValue(p.y);
        } finally {
            syncing = false;
        }
    }

    public Dimension getPreferredSize() {
        return viewport == null || viewport.getView() == null ? new Dimension(400, 300)
            : viewport.getView().getPreferredSize();
    }

    protected void dereference() {
        hbar.removeAdjustmentListener(this);
        vbar.removeAdjustmentListener(this);
    }
}
