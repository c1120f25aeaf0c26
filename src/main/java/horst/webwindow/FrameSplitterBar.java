/*
 * A resizable split bar between frames: it paints a raised bar and shows a thin trace window while
 * the mouse drags it. On release it moves itself to the dragged position and revalidates its
 * parent so the layout takes the new split. Each drag and each release works out the position the
 * same way. It starts from the mouse position in screen coordinates, then keeps the bar clear of
 * the neighbouring bars that a FrameSetPanel parent reports, and finally clamps it inside the
 * parent. Orientation 0 moves the bar along x; any other value moves it along y.
 */
package horst.webwindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class FrameSplitterBar extends Component implements MouseListener
{

	/**
	 * Fixed thickness used for the gap kept to neighbouring bars and for the height of the
	 * vertical trace window.
	 */
	static final int 	SPLITTER_WIDTH = 3;
	int					m_orientation = 0;
	/**
	 * Created lazily on the first drag and disposed on release; being non-null is what lets
	 * mouseReleased act.
	 */
	Window				m_newPositionBar;
	boolean				m_bResizable = true;
	int					m_size = SPLITTER_WIDTH;

	public FrameSplitterBar(int orientation) {
		m_orientation = orientation;
		setBackground(SystemColor.control);
		setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
		addMouseListener(this);
	}

	/**
	 * Fills the bar with the control colour, then draws bright top and left edges and dark bottom
	 * and right edges, which gives a raised look.
	 */
	public void paint(Graphics g) {
		Dimension size = getSize();
		g.setColor(SystemColor.control);
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(Util.m_brightColor);
		g.drawLine(0, 0, size.width-1, 0);
		g.drawLine(0, 0, 0, size.height-1);
		g.setColor(Util.m_darkColor);
		g.drawLine(0, size.height-1, size.width-1, size.height-1);
		g.drawLine(size.width-1, 0, size.width-1, size.height-1);
	}

	/**
	 * Stores the same value as setBarSize, so both setters feed getBarSize.
	 */
	void setSize(int size) {
		m_size = size;
	}

	public void setBarSize(int size) {
		m_size = size;
	}

	public int getBarSize() {
		return m_size;
	}

	void setResizable(boolean b) {
		m_bResizable = b;
		if (m_bResizable)
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void setOrientation(int orientation) {
		m_orientation = orientation;
	}

	/**
	* Get the window used to show the new splitter position while dragging.
	*/
	Window getTraceWindow() {
		// Looks for the nearest Frame above this bar to own the trace window; when there is none,
		// a new unshown Frame becomes the owner.
		if (m_newPositionBar == null) {
			Component comp = this;
			while ((comp = comp.getParent()) != null && !(comp instanceof Frame)) ;
			if (comp != null)
				m_newPositionBar = new Window((Frame)comp);
			else
				m_newPositionBar = new Window(new Frame());
			m_newPositionBar.setBackground(SystemColor.controlDkShadow);
		}
		return m_newPositionBar;
	}

	protected void processMouseMotionEvent(MouseEvent evt) {

		// The resizable check comes after this call, so the superclass call runs even when the bar
		// is fixed.
		super.processMouseEvent(evt);
		if (!m_bResizable)
			return;

		Rectangle barRect = getBounds();
		Container p = getParent();
		Dimension parentSize = p.getSize();
		Insets insets = p.getInsets();
		Point panelP = p.getLocationOnScreen();
		Point  ptParentLoc = panelP;
		FrameSplitterBar leftBar = null, rightBar = null, topBar = null, bottomBar = null;
		// Neighbours are known only inside a FrameSetPanel; elsewhere just the parent bounds limit
		// the move.
		if (p instanceof FrameSetPanel) {
			leftBar = ((FrameSetPanel)p).getLeftSplitBar(this);
			rightBar = ((FrameSetPanel)p).getRightSplitBar(this);
			topBar = leftBar;
			bottomBar = rightBar;
		}

		int newPos = 0;
		if (evt.getID() == MouseEvent.MOUSE_DRAGGED) {
			Window traceWindow = getTraceWindow();
			if (m_orientation == 0) {
				// Screen position of the pointer. For example, with the bar at screen x 200 and
				// the event at x -50, newPos is 150. A left bar at 160 pushes it to 163.
				newPos = getLocationOnScreen().x + evt.getX();
				int yPos = getLocationOnScreen().y;
				if (leftBar != null) {
					Point leftBarLoc = leftBar.getLocationOnScreen();
					if (newPos <= leftBarLoc.x + SPLITTER_WIDTH)
						newPos = leftBarLoc.x + SPLITTER_WIDTH;
				}
				if (rightBar != null) {
					Point rightBarLoc = rightBar.getLocationOnScreen();
					if (newPos >= rightBarLoc.x)
						newPos = rightBarLoc.x - SPLITTER_WIDTH ;
				}

				// After the neighbour checks, the position is clamped between the parent's left
				// inset and its right edge less the bar width.
				if (newPos < (ptParentLoc.x + insets.left)) {
					newPos = ptParentLoc.x + insets.left;
				}
				else if (newPos > ptParentLoc.x + parentSize.width - barRect.width) {
					newPos = ptParentLoc.x + parentSize.width - barRect.width;
				}
				traceWindow.setBounds(newPos, yPos, barRect.width, barRect.height);
			}
			else {
				int xPos = getLocationOnScreen().x;
				newPos = getLocationOnScreen().y + evt.getY();
				if (topBar != null) {
					Point topBarLoc = topBar.getLocationOnScreen();
					if (newPos <= topBarLoc.y + SPLITTER_WIDTH)
						newPos = topBarLoc.y + SPLITTER_WIDTH + 1;
				}
				if (bottomBar != null) {
					Point bottomBarLoc = bottomBar.getLocationOnScreen();
					if (newPos >= bottomBarLoc.y)
						newPos = bottomBarLoc.y - SPLITTER_WIDTH;
				}
				if (newPos < (ptParentLoc.y + insets.top)) {
					newPos = ptParentLoc.y + insets.top;
				}
				else if (newPos > ptParentLoc.y + parentSize.height - SPLITTER_WIDTH) {
					newPos = ptParentLoc.y + parentSize.height - SPLITTER_WIDTH;
				}
				// A vertical split previews with a strip as wide as the parent, starting at the
				// bar's screen x.
				traceWindow.setBounds(xPos, newPos, parentSize.width, SPLITTER_WIDTH);
			}
			if (!traceWindow.isVisible())
				traceWindow.setVisible(true);
		}
	}

	public void mouseClicked(MouseEvent evt) {
	}

	public void mouseEntered(MouseEvent evt) {
		if (!m_bResizable)
			return;
		if (m_orientation == 0)
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
		if (!m_bResizable)
			return;
		// Without a trace window no drag has taken place, so a plain click does not move the bar.
		if (m_newPositionBar != null) {

			FrameSplitterBar leftBar = null, rightBar = null, topBar = null, bottomBar = null;
			Rectangle barRect = getBounds();
			Container p = getParent();
			Dimension parentSize = p.getSize();
			Insets insets = p.getInsets();
			Point panelP = p.getLocationOnScreen();

			Point ptParentLoc = panelP;
			if (p instanceof FrameSetPanel) {
				leftBar = ((FrameSetPanel)p).getLeftSplitBar(this);
				rightBar = ((FrameSetPanel)p).getRightSplitBar(this);
				topBar = leftBar;
				bottomBar = rightBar;
			}
			int newPos = 0;
			int x, y;

			if (m_orientation == 0) {
				newPos = getLocationOnScreen().x + evt.getX();
				if (leftBar != null) {
					Point leftBarLoc = leftBar.getLocationOnScreen();
					if (newPos <= leftBarLoc.x + SPLITTER_WIDTH)
						newPos = leftBarLoc.x + SPLITTER_WIDTH + 1;
				}
				if (rightBar != null) {
					Point rightBarLoc = rightBar.getLocationOnScreen();
					if (newPos >= rightBarLoc.x)
						newPos = rightBarLoc.x - SPLITTER_WIDTH ;
				}
				if (newPos < (ptParentLoc.x + insets.left)) {
					newPos = ptParentLoc.x + insets.left;
				}
				else if (newPos > ptParentLoc.x + parentSize.width - barRect.width) {
					newPos = ptParentLoc.x + parentSize.width - barRect.width;
				}
				// Converts back to parent coordinates. For example, a parent at screen x 100 and
				// newPos 300 give x 200.
				x = newPos - ptParentLoc.x;
				y = getBounds().y;
			}
			else {
				newPos = getLocationOnScreen().y + evt.getY();
				if (topBar != null) {
					Point topBarLoc = topBar.getLocationOnScreen();
					if (newPos <= topBarLoc.y + SPLITTER_WIDTH)
						newPos = topBarLoc.y + SPLITTER_WIDTH + 1 ;
				}
				if (bottomBar != null) {
					Point bottomBarLoc = bottomBar.getLocationOnScreen();
					if (newPos >= bottomBarLoc.y)
						newPos = bottomBarLoc.y - SPLITTER_WIDTH;
				}
				if (newPos < (ptParentLoc.y + insets.top)) {
					newPos = ptParentLoc.y + insets.top;
				}
				else if (newPos > ptParentLoc.y + parentSize.height - barRect.height) {
					newPos = ptParentLoc.y + parentSize.height - barRect.height;
				}
				x = getBounds().x;
				y = newPos - ptParentLoc.y;
			}
			setBounds(x, y, barRect.width, barRect.height);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Disposing and clearing the trace window means the next drag builds a fresh one.
			m_newPositionBar.dispose();
			m_newPositionBar = null;
			invalidate();
			// Invalidating and validating the parent makes its layout reposition the frames around
			// the moved bar.
			p.invalidate();
			p.validate();
		}

	}

}
