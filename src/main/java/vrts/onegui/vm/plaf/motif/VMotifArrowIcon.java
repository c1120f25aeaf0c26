/*
 * Paints a downward-narrowing arrow in three colors: a light top edge and left slant, a fill
 * interior, and a dark right slant and tip. The colors are fixed by the constructor. The size
 * defaults to 11 by 11 and can be changed through the setters. paintIcon reads the width and
 * height on every call, so a resize applies to the next paint.
 */
package vrts.onegui.vm.plaf.motif;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

/**
	An icon drawn on a 3D box and painted to look like a Motif arrow
*/
public class VMotifArrowIcon implements Icon, Serializable 
{
	private static final long serialVersionUID = 1L;

	/* used for 3-D view */
	private Color lightShadow,  darkShadow, fill;

	private int height=11, width=11;

	public VMotifArrowIcon(Color lightShadow, Color darkShadow, Color fill) 
	{
		this.lightShadow = lightShadow;
		this.darkShadow = darkShadow;
		this.fill = fill;
	}

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
		int w = getIconWidth();
		int h = getIconHeight();

		g.setColor(lightShadow);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y + 1, x + w - 3, y + 1);

		g.setColor(darkShadow);
		g.drawLine(x + w - 2, y + 1, x + w - 1, y + 1);

		// Each pass paints two rows, moves the left edge in by one pixel and narrows the fill by
		// two. With the default 11 by 11, passes start at rows y+2, y+4, y+6 and y+8 with slant 5,
		// 3, 1 and -1, and the loop stops before y+10.
		int missing = 1;
		int bottom = y + h;
		int slant  = w - 6;
		int row = y + 2;
		while (row + 1 < bottom) {
			g.setColor(lightShadow);
			g.drawLine(x + missing    , row    , 
					   x + 1 + missing, row);
			g.drawLine(x + missing    , row + 1,
					   x + 1 + missing, row + 1);

			// Skipped once slant is zero or below, so the narrowest rows get only edge pixels.
			if (slant > 0) {	
				g.setColor(fill);
				g.drawLine(x + 2 + missing, row    , 
					       x + 1 + missing + slant, row);
				g.drawLine(x + 2 + missing, row + 1,
					       x + 1 + missing + slant, row + 1);
			}

			g.setColor(darkShadow);
			g.drawLine(x + 2 + missing + slant, row,    
				       x + 3 + missing + slant, row);
			g.drawLine(x + 2 + missing + slant, row + 1,
				       x + 3 + missing + slant, row + 1);

			row += 2;
			missing++;
			slant -= 2;
		}

		// A single dark pixel closes the tip on the bottom row, at x+5 for width 11.
		g.setColor(darkShadow);
		g.drawLine(x + w/2    , y + h - 1,
		           x + w/2, y + h - 1);
    }

    public int getIconWidth()  
	{
        return width;
    }

    public void setIconWidth(int width)  
	{
        this.width = width;
    }

    public int getIconHeight()  
	{
        return height;
    }

    public void setIconHeight(int height)  
	{
        this.height = height;
    }

	public void setIconSize(int width, int height) 
	{
		this.height = height;
		this.width = width;
	}

	public void setIconSize(Dimension d)  
	{
		this.height = d.height;
		this.width = d.width;
	}

	public Dimension getIconSize() 
	{
		return new Dimension(width, height);
	}
}
