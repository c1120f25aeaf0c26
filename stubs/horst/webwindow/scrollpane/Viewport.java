// Stand-in for a missing part of the horst.webwindow HTML view library: shows part of a view
// component, from a view position; the view is as large as its preferred size, and never smaller
// than the viewport (as wide as it, when it is a Scrollable that tracks the viewport's width).
package horst.webwindow.scrollpane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Scrollable;

public class Viewport extends Container {

    protected Component view;
    protected Point position = new Point();
    protected HScrollPane scrollPane;

    public Viewport() {
        setLayout(null);
    }

    public Component getView() {
        return view;
    }

    public void setView(Component v) {
        if (view != null) {
            remove(view);
        }
        view = v;
        if (v != null) {
            add(v);
        }
        position = new Point();
        invalidate();
    }

    /** The size the view takes at the viewport's present size. */
    public Dimension getViewSize() {
        if (view == null) {
            return new Dimension();
        }
        Dimension vp = getSize();
        boolean tracksWidth = view instanceof Scrollable && ((Scrollable) view).getScrollableTracksViewportWidth();
        int w = tracksWidth ? vp.width : Math.max(vp.width, view.getPreferredSize().width);
        if (tracksWidth && view.getWidth() != w) {
            view.setSize(w, Math.max(vp.height, view.getHeight()));
        }
        int h = Math.max(vp.height, view.getPreferredSize().height);
        return new Dimension(w, h);
    }

    public Point getViewPosition() {
        return new Point(position);
    }

    /** Scrolls to p (kept within the view). */
    public void setViewPosition(Point p) {
        Dimension vs = getViewSize();
        Dimension vp = getSize();
        int x = Math.max(0, Math.min(p.x, vs.width - vp.width));
        int y = Math.max(0, Math.min(p.y, vs.height - vp.height));
        if (x == position.x && y == position.y && view != null && view.getX() == -x && view.getY() == -y) {
            return;
        }
        position = new Point(x, y);
        if (view != null) {
            view.setBounds(-x, -y, vs.width, vs.height);
        }
        if (scrollPane != null) {
            scrollPane.syncScrollbars();
        }
        repaint();
    }

    public Rectangle getViewRect() {
        return new Rectangle(position, getSize());
    }

    /** Scrolls the least that shows r (in view coordinates). */
    public void scrollRectToVisible(Rectangle r) {
        Rectangle v = getViewRect();
        int x = v.x;
        int y = v.y;
        if (r.x + r.width > v.x + v.width) {
            x = r.x + r.width - v.width;
        }
        if (r.x < x) {
            x = r.x;
        }
        if (r.y + r.height > v.y + v.height) {
            y = r.y + r.height - v.height;
        }
        if (r.y < y) {
            y = r.y;
        }
        setViewPosition(new Point(x, y));
    }

    public void doLayout() {
        if (view != null) {
            Dimension vs = getViewSize();
            view.setBounds(-position.x, -position.y, vs.width, vs.height);
            setViewPosition(position);
        }
    }
}
