/*
 * Paints a horizontal shaded band whose strips spread up and down from a highlight row, each a
 * step darker than the background colour.
 */
package vrts.sig.pv.util;

import java.awt.Color;
import java.awt.Graphics;

public class PVOdometer {
	public static final byte NORMAL = 4;
	public static final byte LIGHT = 1;	 /* may want it lighter */
	public static final byte DARK = 7;	 /* we can go darker */
	public static final byte TOP = 0;
	public static final byte CENTER = 1;
	public static final byte BOTTOM = 2;
	public PVOdometer() {
	}

	public static void draw(Graphics g, int x, int y, int wdt, int hgt, Color bgnd, int croak) {
		 if(g != null)  {
			if(bgnd==null)
				bgnd = Color.white;

			int c = -1; // temp for calculations
			int n = bgnd.getRGB();
			int dm = 0;  // delta
			// croak modulo 3 puts the highlight row at 11/16, 1/4 or 7/16 of the height.
			switch (croak%3) {
				case TOP:
					dm = (dm+hgt*11)>>>4;
					break;
				case CENTER:
					dm = (dm+(hgt>>>2));
					break;
				case BOTTOM:
				default:
					dm = (dm+hgt*7)>>>4;
			}
			int ch = dm<<1 > hgt ? dm : (hgt-dm);
			// Strip size and step count come from the longer side: height 32 with the highlight at
			// 8 gives 24, so 2-pixel strips and 13 steps.
			c = (ch>>4)+1;
			int ddm = dm;
			int dc = ch/c+1;
			int dt = (n & 0x000000ff);
			int dg = (n>>8 & 0x000000ff);
			int dr = (n>>16 & 0x000000ff);
			int an = ddm+c;
			// (croak-1)/3+1, kept in 1..3, sets how far the outermost strips darken: one third,
			// two thirds or all of each channel.
			if((ch=(croak-1)/3+1)<1)
				ch = 1;
			if(ch > 3)
				ch = 3;
			croak%=3;
			// This case first paints two background strips at the highlight row and widens the gap
			// around it.
			if((croak%=3)==2) {
				g.setColor(bgnd);
				g.fillRect(x,y+ddm,wdt,c<<1);
				ddm -= c;
				an += c;
			}
			for(n = 0; n<=dc; n++) {
				 g.setColor(new Color(dr - dr*ch*n/dc/3, dg - dg*ch*n/dc/3, dt - dt*ch*n/dc/3));

				 if(ddm+c>=0) {
					g.fillRect(x,y+ddm,wdt,c);
					ddm -= c;
				}
				if(an<hgt) {
					g.fillRect(x,y+an,wdt,c);
					an += c;
				}
			}
        }
	}
}
