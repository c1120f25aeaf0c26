package vrts.onegui.vm.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A flow layout for panels of objects (disks, volumes, subdisks) that wrap
 * onto more rows when the panel is narrower than one row. Unlike FlowLayout,
 * whose preferred size is always that of one row, its preferred size is that
 * of the rows it lays out at the container's current width, so a scroll pane
 * around the panel scrolls to the last row.
 */
public class VObjFlowLayout extends FlowLayout {

    private static final long serialVersionUID = 1L;

    /**
     * @param align
     *            FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     */
    public VObjFlowLayout(int align) {
	super(align);
    }

    /**
     * @param align
     *            FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     * @param hgap
     *            the space between objects in a row
     * @param vgap
     *            the space between rows
     */
    public VObjFlowLayout(int align, int hgap, int vgap) {
	super(align, hgap, vgap);
    }

    public Dimension preferredLayoutSize(Container target) {
	return wrappedSize(target, true);
    }

    public Dimension minimumLayoutSize(Container target) {
	return wrappedSize(target, false);
    }

    /**
     * Adds up the rows that layoutContainer makes at the target's width; before
     * the target has a width every object goes in one row.
     */
    private Dimension wrappedSize(Container target, boolean preferred) {
	synchronized (target.getTreeLock()) {
	    Insets insets = target.getInsets();
	    int hgap = getHgap();
	    int vgap = getVgap();
	    int maxWidth = target.getWidth() - insets.left - insets.right - hgap * 2;
	    if (maxWidth <= 0)
		maxWidth = Integer.MAX_VALUE;

	    int width = 0;
	    int height = 0;
	    int rowWidth = 0;
	    int rowHeight = 0;
	    for (int i = 0; i < target.getComponentCount(); i++) {
		Component c = target.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
		if (rowWidth > 0 && rowWidth + hgap + d.width > maxWidth) {
		    width = Math.max(width, rowWidth);
		    height += rowHeight + vgap;
		    rowWidth = 0;
		    rowHeight = 0;
		}
		if (rowWidth > 0)
		    rowWidth += hgap;
		rowWidth += d.width;
		rowHeight = Math.max(rowHeight, d.height);
	    }
	    width = Math.max(width, rowWidth);
	    height += rowHeight;
	    return new Dimension(width + insets.left + insets.right + hgap * 2,
		height + insets.top + insets.bottom + vgap * 2);
	}
    }
}
