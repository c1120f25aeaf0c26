package vrts.onegui.vm.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.util.VFill;

/**
 * Lays the visible components of a container out in one column, top to
 * bottom in the order they were added, each at its preferred height and with
 * a gap between two of them.
 * <p>
 * The horizontal alignment (LEFT, RIGHT, or anything else for centered)
 * places each component within the column's width; the vertical alignment
 * (TOP, BOTTOM, or anything else for centered) places the whole column within
 * the container's height. With the fill HORIZONTAL or BOTH (the default is
 * HORIZONTAL) each component is as wide as the container; with NONE or
 * VERTICAL it keeps its preferred width.
 */
public class VColumnLayout implements LayoutManager {

    private VOrientation horizontalAlignment;
    private VOrientation verticalAlignment;
    private int gap;
    private VFill fill = VFill.HORIZONTAL;

    /**
     * @param horizontalAlignment
     *            VOrientation.LEFT, RIGHT or another value for centered
     * @param verticalAlignment
     *            VOrientation.TOP, BOTTOM or another value for centered
     * @param gap
     *            the space, in pixels, between two components
     */
    public VColumnLayout(VOrientation horizontalAlignment, VOrientation verticalAlignment, int gap) {
	this.horizontalAlignment = horizontalAlignment;
	this.verticalAlignment = verticalAlignment;
	this.gap = gap;
    }

    public void setFill(VFill fill) {
	this.fill = fill;
    }

    /**
     * Components are read from the container at layout time, so nothing is tracked here.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
	return columnSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
	return columnSize(parent, false);
    }

    private Dimension columnSize(Container parent, boolean preferred) {
	// The tree lock keeps the component list and their visibility fixed during the pass.
	synchronized (parent.getTreeLock()) {
	    int width = 0;
	    int height = 0;
	    int visible = 0;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
		// The column is as wide as its widest component, not their sum.
		width = Math.max(width, d.width);
		height += d.height;
		visible++;
	    }
	    // Gaps go only between components. For example, three visible components 20 high with gap
	    // 5 give 20*3 + 5*2 = 70.
	    if (visible > 1)
		height += gap * (visible - 1);
	    Insets insets = parent.getInsets();
	    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}
    }

    public void layoutContainer(Container parent) {
	synchronized (parent.getTreeLock()) {
	    Insets insets = parent.getInsets();
	    int availableWidth = parent.getWidth() - insets.left - insets.right;
	    int availableHeight = parent.getHeight() - insets.top - insets.bottom;
	    // Always uses preferred heights, the same heights set below, even when the container is
	    // smaller.
	    int columnHeight = preferredLayoutSize(parent).height - insets.top - insets.bottom;
	    boolean fillWidth = (fill == VFill.HORIZONTAL || fill == VFill.BOTH);

	    int y = insets.top;
	    // SOUTH counts as BOTTOM and NORTH as TOP; any other value centers the column.
	    if (verticalAlignment == VOrientation.BOTTOM || verticalAlignment == VOrientation.SOUTH)
		y += Math.max(0, availableHeight - columnHeight);
	    else if (verticalAlignment != VOrientation.TOP && verticalAlignment != VOrientation.NORTH)
		y += Math.max(0, (availableHeight - columnHeight) / 2);

	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = c.getPreferredSize();
		// Without fill, the preferred width is capped at the room. For example, preferred 300 in
		// 200 of room gives 200.
		int w = fillWidth ? availableWidth : Math.min(d.width, Math.max(availableWidth, 0));
		int x = insets.left;
		// EAST counts as RIGHT and WEST as LEFT.
		if (horizontalAlignment == VOrientation.RIGHT || horizontalAlignment == VOrientation.EAST)
		    x += availableWidth - w;
		else if (horizontalAlignment != VOrientation.LEFT && horizontalAlignment != VOrientation.WEST)
		    x += (availableWidth - w) / 2;
		// The height is always the preferred height; the fill VERTICAL or BOTH does not stretch
		// it.
		c.setBounds(x, y, w, d.height);
		// The gap after the last component is added but never used.
		y += d.height + gap;
	    }
	}
    }
}
