/*
 * A scroll pane that, on Windows, swaps in scroll bars drawn by VScrollBarUI and offers line-wise
 * scrolling plus null-guarded access to both bars' values, increments and ranges. The hScrollbar
 * and vScrollbar fields mirror the bars the pane uses; every scroll and accessor method works
 * through them, and cleanup() nulls them. Once nulled, getters return -1 and setters do nothing.
 * Pressing the mouse on the pane requests focus, and focus changes repaint it. Scroll methods
 * clamp the new value to the bar's minimum and maximum before setting it.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;

public class VScrollPane extends JScrollPane implements FocusListener, MouseListener, VCleanup
{

	private static final long serialVersionUID = 1L;

    private JScrollBar hScrollbar;
    private JScrollBar vScrollbar;

    public VScrollPane()
    {
        super();
        buildVScrollPane();
    }

    public VScrollPane(int vert, int hori)
    {
        super(vert, hori);
        buildVScrollPane();
    }

    public VScrollPane(Component c)
    {
        super(c);
        buildVScrollPane();
    }

    public VScrollPane(Component c, int vert, int hori)
    {
        super(c, vert, hori);
        buildVScrollPane();
    }

    /**
     * Matches any os.name containing "Windows"; other platforms keep the scroll bars JScrollPane
     * created.
     */
    private void buildVScrollPane()
    {
        //on Windows use scroll bars with custom arrow buttons
        if(System.getProperty("os.name").indexOf("Windows") != -1)
        {
            hScrollbar = new VScrollPaneBar(JScrollBar.HORIZONTAL);
            vScrollbar = new VScrollPaneBar(JScrollBar.VERTICAL);
            setHorizontalScrollBar(hScrollbar);
            setVerticalScrollBar(vScrollbar);
        }
        else
        {
            hScrollbar=getHorizontalScrollBar();
            vScrollbar=getVerticalScrollBar();
        }

        addFocusListener(this);
        addMouseListener(this);
    }

    /**
     * Steps down by the vertical bar's unit increment.
     */
    public void scrollDown() {
        //scroll down one line
        scrollDown(vScrollbar.getUnitIncrement());
    }

    public void scrollDown(int incr) {

        int max = vScrollbar.getMaximum();
        int min = vScrollbar.getMinimum();
        int value = vScrollbar.getValue();
        // Clamped to [min, max]; with value 90, increment 20 and maximum 100, next becomes 100.
        int next= value+incr;
        if (next > max) {
            next=max;
        }
        if (next < min) {
            next=min;
        }
        // A horizontal value of 0 is raised to 1 before the vertical value is set.
        if (getHValue() == 0) {
            setHValue(1);
        }
        setVValue(next);
    }

    public void scrollUp() {
        //scroll up one line
        scrollUp(vScrollbar.getUnitIncrement());
    }

    public void scrollUp(int incr) {
        int min = vScrollbar.getMinimum();
        int max = vScrollbar.getMaximum();
        int value = vScrollbar.getValue();
        // Clamped to [min, max]; with value 5, increment 10 and minimum 0, next becomes 0.
        int next= value-incr;
        if (next < min) {
            next=min;
        }
        if (next > max) {
            next=max;
        }
        setVValue(next);
    }

    public void scrollLeft() {
    	if(hScrollbar != null) {
	        //scroll left one column
	        scrollLeft(hScrollbar.getUnitIncrement());
        }
    }

    public void scrollLeft(int incr) {
    	if (hScrollbar == null) {
    		return;
    	}
        int min = hScrollbar.getMinimum();
        int max = hScrollbar.getMaximum();
        int value = hScrollbar.getValue();
        int next= value-incr;
        if (next < min) {
            next= min;
        }
        if (next > max) {
            next= max;
        }
        setHValue(next);
    }

    public void scrollRight() {
    	if (hScrollbar == null) {
    		return;
    	}
    	//scroll right one column
        scrollRight(hScrollbar.getUnitIncrement());
    }

    public void scrollRight(int incr) {
    	if (hScrollbar == null) {
    		return;
    	}
        int max = hScrollbar.getMaximum();
        int min = hScrollbar.getMinimum();
        int value = hScrollbar.getValue();
        int next= value+incr;
        if (next > max) {
            next= max;
        }
        if (next < min) {
            next= min;
        }
        // Mirrors scrollDown: a vertical value of 0 is raised to 1 before the horizontal value is
        // set.
        if (getVValue() == 0) {
            setVValue(1);
        }
        setHValue(next);
    }

    public boolean isFocusable() {
        return(false);
    }

    public void setFocus(boolean focus) {
    }

    // VScrollPane methods

    public int getHUnitIncrement() {
    	if (hScrollbar == null) {
    		// -1 tells the caller the bar has been released by cleanup().
    		return(-1);
    	}
        return(hScrollbar.getUnitIncrement());
    }

    public void setHUnitIncrement(int incr) {
    	if (hScrollbar == null) {
    		return;
    	}
        hScrollbar.setUnitIncrement(incr);
    }

    public int getVUnitIncrement() {
    	if (vScrollbar == null) {
    		return(-1);
    	}
        return(vScrollbar.getUnitIncrement());
    }

    public void setVUnitIncrement(int incr) {
    	if (vScrollbar == null) {
    		return;
    	}
        vScrollbar.setUnitIncrement(incr);
    }

    public int getHValue() {
    	if (hScrollbar == null) {
    		return(-1);
    	}
        return(hScrollbar.getValue());
    }

    public void setHValue(int value) {
    	if (hScrollbar == null) {
    		return;
    	}
        hScrollbar.setValue(value);
    }

    public void setVValue(int value) {
    	if (vScrollbar == null) {
    		return;
    	}
        vScrollbar.setValue(value);
    }

    public int getVValue() {
    	if (vScrollbar == null) {
    		return(-1);
    	}
    	return(vScrollbar.getValue());
    }

    public int getVMaximum() {
    	if (vScrollbar == null) {
    		return(-1);
    	}
        return(vScrollbar.getMaximum());
    }

    public void setVMaximum(int max) {
    	if (vScrollbar == null) {
    		return;
    	}
        vScrollbar.setMaximum(max);
    }

    public int getVMinimum() {
    	if (vScrollbar == null) {
    		return(-1);
    	}
        return(vScrollbar.getMinimum());
    }

    public int getHMaximum() {
    	if (hScrollbar == null) {
    		return(-1);
    	}
        return(hScrollbar.getMaximum());
    }

    public void setHMaximum(int max) {
    	if (hScrollbar == null) {
    		return;
    	}
        hScrollbar.setMaximum(max);
    }

    public int getHMinimum() {
    	if (hScrollbar == null) {
    		return(-1);
    	}
       return(hScrollbar.getMinimum());
    }

    public void paint(Graphics g) {
        super.paint(g);
    }

    public void focusGained(FocusEvent fe) {
        repaint();
    }

    public void focusLost(FocusEvent fe) {
        repaint();
    }

    public void mouseClicked(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    /**
     * Clicking the pane asks for focus; the focus listener then repaints it.
     */
    public void mousePressed(MouseEvent me) {
        requestFocus();
    }

    public void mouseReleased(MouseEvent me) {
    }

    // cleanup() detaches the listeners and releases the scroll bars

	public void cleanup() {
		if(VoBug.DEBUGFINALIZE)
			VoBug.finalize("Cleanup: " + getClass().getName() + "[" + getName() + "]");
		removeFocusListener(this);
		removeMouseListener(this);
		//give GCollector a hand
		hScrollbar = null;
		vScrollbar = null;
	}
    //this is a component in the scroll pane
    class VScrollPaneBar extends JScrollPane.ScrollBar
    {
		/**
		 * A JScrollPane scroll bar whose look is always VScrollBarUI.
		 */
		private static final long serialVersionUID = 1L;

		public VScrollPaneBar(int orientation)
		{
		        super(orientation);
		        this.setUI(new VScrollBarUI(this));
		}
		public void updateUI()
		{
			// Reinstalls VScrollBarUI whenever the UI is refreshed, so a look-and-feel change does
			// not replace it.
			this.setUI(new VScrollBarUI(this));
		}
    }


}
