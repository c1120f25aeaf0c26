package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * 
 * An implementation of a VoScrollablePanel. It extends VContentPanel and
 * thus supports a ContentPanel in this scrollablePanel.
 * 
 * 
 */
public class VoScrollablePanel extends VContentPanel implements Scrollable {

	/**
	 * A content panel that can sit in a scroll pane with a set viewport size and set unit
	 * increments, and that never stretches to the viewport's width or height.
	 */
	private static final long serialVersionUID = 1L;
	protected Dimension preferredViewportSize;

	protected int horizontalIncrement = 10;
	protected int verticalIncrement = 10;

	/**
	 * 
	 * This is a constructor for VoScrollablePanel
	 * 
	 */

	public VoScrollablePanel() {
		// Until changed, the scroll pane asks for a 400 by 300 viewport.
		preferredViewportSize = new Dimension(400, 300);
	}

	/**
	 * 
	 * This sets the preferredViewportSize based on the argument passed in
	 * 
	 * @param dim
	 *            Dimension for preferredViewportSize
	 * 
	 */

	public void setPreferredScrollableViewportSize(Dimension dim) {
		// The dimension is stored as passed in, and the getter returns that same object.
		preferredViewportSize = dim;
	}

	/**
	 * 
	 * This sets the horizontalIncrement based on the argument passed in
	 * 
	 * @param i
	 *            It can be any integer depending on the horizontal scroll
	 * 
	 */

	public void setHorizontalIncrement(int i) {
		horizontalIncrement = i;
	}

	/**
	 * 
	 * This sets the verticalIncrement based on the argument passed in
	 * 
	 * @param i
	 *            It can be any integer depending on the vertical scroll
	 * 
	 */

	public void setVerticalIncrement(int i) {
		verticalIncrement = i;
	}

	/**
	 * 
	 * This method is defined by the Scrollable interface. This method returns
	 * the preferredViewportSize.
	 */

	public Dimension getPreferredScrollableViewportSize() {
		return preferredViewportSize;
	}

	/**
	 * 
	 * This method is defined by the Scrollable interface. This method returns
	 * the scrollable block increment, one less than the visible extent.
	 * 
	 * @param r
	 *            Rectangle defining view area
	 * 
	 * @param o
	 *            Scrolling is vertical or horizontal
	 * 
	 * @param dir
	 *            The direction that is to be scrolled
	 * 
	 * @return Scroll increment
	 */

	public int getScrollableBlockIncrement(Rectangle r, int o, int dir) {
		// A block step is one pixel less than the visible size, so one pixel row or column from
		// the previous view stays on screen; a 300 pixel high view scrolls by 299.
		int inc;
		if (o == SwingConstants.VERTICAL)
			inc = r.height - 1;
		else
			inc = r.width - 1;
		return inc;
	}

	/**
	 * 
	 * This method is defined by the Scrollable interface. The sizes are here
	 * not explicitly set, and will be determined by containers that pack the
	 * component in.
	 * 
	 * @return false
	 */

	public boolean getScrollableTracksViewportHeight() {
		// Returning false lets the panel keep its own preferred height, so the scroll pane shows a
		// vertical scroll bar rather than squeezing the panel.
		return false;
	}

	/**
	 * 
	 * This method is defined by the Scrollable interface. The sizes are here
	 * not explicitly set, and will be determined by containers that pack the
	 * component in.
	 * 
	 * @return false
	 * 
	 */

	public boolean getScrollableTracksViewportWidth() {
		// Returning false keeps the preferred width, so a horizontal scroll bar appears when the
		// panel is wider than the view.
		return false;
	}

	/**
	 * 
	 * This method is defined by the Scrollable interface. It returns the
	 * defined increments.
	 * 
	 * @param r
	 *            Rectangle defining view area
	 * 
	 * @param o
	 *            Scrolling is vertical or horizontal
	 * 
	 * @param dir
	 *            The direction that is to be scrolled
	 * 
	 * @return Scroll increment
	 */

	public int getScrollableUnitIncrement(Rectangle r, int o, int dir) {
		int inc;
		// Any orientation other than horizontal uses the vertical increment.
		if (o == SwingConstants.HORIZONTAL)
			inc = horizontalIncrement;
		else
			inc = verticalIncrement;
		return inc;
	}
}
