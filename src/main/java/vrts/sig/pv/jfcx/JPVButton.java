package vrts.sig.pv.jfcx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

import vrts.sig.pv.util.PVImage;

/**
 * A button of the suite: its text, and where asked for, a small arrow
 * pointing down beside the text (as on a button that opens a list), drawn
 * with PVImage in the button's text color.
 */
public class JPVButton extends JButton {

    private static final long serialVersionUID = 1L;

    /** PVImage.triangle's form of an arrow pointing down. */
    static final int ARROW_DOWN = 5;
    /** PVImage.triangle's form of an arrow pointing up. */
    static final int ARROW_UP = 3;

    public JPVButton(String text, boolean withIcon) {
	super(text);
	// An 8-pixel square arrow, set as the button's icon beside the text.
	if (withIcon)
	    setIcon(new ArrowIcon(ARROW_DOWN, 8));
    }

    /**
     * An arrow of the given PVImage form, in the text color of the component,
     * grayed when it is disabled.
     */
    static class ArrowIcon implements Icon {
	private final int form;
	private final int size;

	ArrowIcon(int form, int size) {
	    this.form = form;
	    this.size = size;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
	    // Read at every paint, so the arrow follows later changes of the foreground and of the
	    // enabled state.
	    Color color = c.isEnabled() ? c.getForeground() : Color.gray;
	    // The same color is passed for both color arguments of PVImage.triangle.
	    PVImage.triangle(g, color, color, x, y, size, form);
	}

	/**
	 * Width and height are both the size, so the icon is square.
	 */
	public int getIconWidth() {
	    return size;
	}

	public int getIconHeight() {
	    return size;
	}
    }
}
