// Stand-in for a missing part of the horst.webwindow HTML view library: lays the frames of a frame
// set side by side (orientation 0: columns) or one above the other (1: rows), sized by their
// FrameConstraints, with the splitter bars between them at their preferred thickness.
package horst.webwindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class FrameSetLayout implements LayoutManager2 {

    protected int orientation;
    protected boolean alwaysConstraintLayout;
    protected Map constraints = new HashMap();

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAlwaysConstraintLayout(boolean b) {
        alwaysConstraintLayout = b;
    }

    public void setConstraints(Component c, FrameConstraint fc) {
        constraints.put(c, fc);
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof FrameConstraint) {
            constraints.put(comp, constraint);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return parent.getSize();
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right;
        int h = parent.getHeight() - in.top - in.bottom;
        int total = orientation == 0 ? w : h;
        Component[] comps = parent.getComponents();
        int[] sizes = new int[comps.length];
        int left = total;
        int weights = 0;
        for (int i = 0; i < comps.length; i++) {
            FrameConstraint fc = (FrameConstraint) constraints.get(comps[i]);
            if (fc == null) {
                Dimension d = comps[i].getPreferredSize();
                sizes[i] = orientation == 0 ? d.width : d.height;
                left -= sizes[i];
            }
        }
        int space = Math.max(0, left);
        for (int i = 0; i < comps.length; i++) {
            FrameConstraint fc = (FrameConstraint) constraints.get(comps[i]);
            if (fc == null) {
                continue;
            }
            if (fc.type == 0) {
                sizes[i] = fc.pixels == null ? 0 : fc.pixels.intValue();
            } else if (fc.type == 1) {
                sizes[i] = Math.round(fc.percent * space);
            } else {
                weights += fc.wildcard == null ? 1 : fc.wildcard.intValue();
                continue;
            }
            left -= sizes[i];
        }
        for (int i = 0; i < comps.length; i++) {
            FrameConstraint fc = (FrameConstraint) constraints.get(comps[i]);
            if (fc != null && fc.type == 2 && weights > 0) {
                int wt = fc.wildcard == null ? 1 : fc.wildcard.intValue();
                sizes[i] = Math.max(0, left) * wt / weights;
            }
        }
        int pos = orientation == 0 ? in.left : in.top;
        for (int i = 0; i < comps.length; i++) {
            if (orientation == 0) {
                comps[i].setBounds(pos, in.top, sizes[i], h);
            } else {
                comps[i].setBounds(in.left, pos, w, sizes[i]);
            }
            pos += sizes[i];
        }
    }
}
