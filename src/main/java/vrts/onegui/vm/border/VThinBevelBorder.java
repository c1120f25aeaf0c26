package vrts.onegui.vm.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A bevel border one pixel wide: a raised bevel (as on table headers) draws
 * its light edge at the top and left and its dark edge at the bottom and
 * right, a lowered bevel (as around scrolled views) the other way round. The
 * edges are drawn in lighter and darker shades of the component's background.
 */
public class VThinBevelBorder extends AbstractBorder {

    private static final long serialVersionUID = 1L;

    /** The type of a raised bevel; same value as BevelBorder.RAISED. */
    public static final int RAISED = 0;

    /** The type of a lowered bevel; same value as BevelBorder.LOWERED. */
    public static final int LOWERED = 1;

    protected int bevelType;

    /**
     * Creates a lowered thin bevel.
     */
    public VThinBevelBorder() {
	this(LOWERED);
    }

    /**
     * @param bevelType
     *            RAISED or LOWERED
     */
    public VThinBevelBorder(int bevelType) {
	this.bevelType = bevelType;
    }

    public int getBevelType() {
	return bevelType;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	Color background = c.getBackground();
	// getBackground can give null when no background is set and none is inherited; light gray is
	// used then.
	if (background == null)
	    background = Color.lightGray;
	Color light = background.brighter();
	Color dark = background.darker();
	// Any type other than RAISED, not only LOWERED, is drawn as lowered.
	Color topLeft = (bevelType == RAISED) ? light : dark;
	Color bottomRight = (bevelType == RAISED) ? dark : light;

	Color old = g.getColor();
	g.setColor(topLeft);
	// The last pixel row and column are at height - 1 and width - 1; for example, width 10 draws
	// from x to x + 9.
	g.drawLine(x, y, x + width - 1, y);
	g.drawLine(x, y, x, y + height - 1);
	g.setColor(bottomRight);
	// The bottom and right edges are drawn last, so they own the top-right and bottom-left corners
	// they share with the other two.
	g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
	// Puts back the caller's color so painting the border leaves the Graphics as it was.
	g.setColor(old);
    }

    public Insets getBorderInsets(Component c) {
	return new Insets(1, 1, 1, 1);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
	// Fills the caller's Insets instead of making a new one.
	insets.top = insets.left = insets.bottom = insets.right = 1;
	return insets;
    }

    public boolean isBorderOpaque() {
	// True because every pixel of the one-pixel frame is painted.
	return true;
    }
}
