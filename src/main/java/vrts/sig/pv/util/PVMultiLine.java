/*
 * Wraps a string into as many lines as fit a rectangle's height, then draws them with the current
 * font and returns how many were drawn. Lines break at the last space, split words get a hyphen,
 * and an overflowing last line ends in dots. The lines are first collected into an array sized by
 * the line count, then placed vertically and aligned horizontally in a second pass.
 */
package vrts.sig.pv.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PVMultiLine {
	public PVMultiLine() {
	}

	/**
	 * Defaults: left-aligned, top of the box, wrapped, dots on, font line height.
	 */
	public static int draw(Graphics g, String text, Rectangle r) {
		return draw(g, text, r, 0, false, 0);
	}

	public static int draw(Graphics g, String text, Rectangle r, int sy, boolean centered, int flags) {
		FontMetrics fm = g.getFontMetrics();
		// Flag bits: 0x8000 centers vertically; bits 13-14 (ORed with sy) give 1 centered, 2
		// right-aligned, above 2 a first-line indent in pixels; bits 0-5 give the line height.
		boolean vcenter = (flags & 0x8000)!=0 | centered;
		int halign = (flags>>13) & 3 | sy;
		int tlen = (text==null) ? 0 : text.length();
		int cwdt = fm.charWidth('.');
		int wwdt = fm.charWidth('W');
		if (tlen==0 || r.width<cwdt || cwdt<1)
			return 0;
		int rhgt = r.height+1;
		int hgt = fm.getHeight();
		int dwn = fm.getDescent();
		boolean bottom = (flags & 0x10000)!=0;	// TRUE_BOTTOM
		boolean underline = (flags & 0x20000)!=0; // UNDERLINE
		boolean ellipses = (flags & 0x40000)==0; // no dots...
		boolean clipped = (flags & 0x80000)!=0; // no wrapping, lines are cut at the width
		int chgt = flags & 63;
		if (chgt == 0)
			chgt = hgt;
		else if (chgt==1) {  // hack: no descent
			chgt = hgt - dwn;
			rhgt -= dwn;
		}
		int wdt = r.width;
		int i = 0;
		int j = -1;
		int k = -1;		// becomes 0 once the first line has been cut off
		int l = 0;
		int m = 0;
		// Lines that fit, e.g. a 39-pixel box with 13-pixel lines gives 40/13 = 3.
		int cmax = rhgt > chgt ? rhgt / chgt : 1;
		char Tc = 0;
		if (!clipped) {
			// Upper bound on characters, using the dot width: 100 pixels, 3 lines and 4-pixel dots
			// allow 75, and longer text is cut there.
			m = (wdt*cmax)/cwdt;
			if (m<tlen) {
				if (wwdt <= cwdt+1)
					m++;
				tlen = m;
				text = text.substring(0, m);
			}
		}
		if (halign > 2)
			wdt -= halign;
		// Characters sure to fit by the widest glyph, so the string is only measured once the scan
		// passes this count.
		int cmin = wdt / wwdt;
		int p = 0;
		String[] sv = new String[cmax];
		l = 0;	// scan position
		while (l < tlen && (Tc = text.charAt(l))==' ')
			++l;
		while (l != tlen) {
			m = (k == 0) ? l : 0;
			int q = cmin;
			int r1 = 0;
			int h = 0;
			boolean eol = false;
			if (Tc != '\n') {
				while (++l < tlen) {
					Tc = text.charAt(l);
					if (Tc < 32) {
						if (!clipped)
							j = l;
						if (Tc != '\t') {
							j = l;
							break;
						}
						Tc = 32;
						// A tab becomes three spaces, and the step back rescans that position.
						text = text.substring(0,l)+"   "+text.substring(l+1);
						tlen += 2;
						l--;
					}
					if (!eol) {
						if (eol = (l>=q)) {
							h = fm.stringWidth(text.substring(m, l+1));
							if (!(eol = (h>wdt)))
								q = l-m+(wdt-h)/wwdt;
						}
						if (eol) {
							r1 = l;
							if (halign > 2 && l==1 && p==0)
								l = 0;
							if (!clipped || l==0)
								break;
						}
					}
					if (!clipped && Tc==32)
						j = l;
				}
			} else {
				m = l;
			}
			// Every line but the last breaks at the last space seen; failing that, a split word
			// gets a hyphen, marked by r1 = -1.
			if (p < cmax-1) {
				if (l < tlen && j > 0) {
					if (l==r1)
						r1 = 0;
					l = j;
				} else if (!clipped && tlen>l && l>m+1 && Character.isLetter(Tc)) {
					if (2+fm.stringWidth(text.substring(m, l)+'-')>wdt)
						--l;
					r1 = -1;
				}
			}
			String s = text.substring(m, l);
			if (r1<0)
				s += '-';
			else {
				int c = r1 - m;
				if (c>0 || (p==cmax-1 && l!=tlen)) {
					// Dots are added only on the last line or in clipped mode, and only when the
					// line plus two dot widths overflows; then cpad characters are dropped to make
					// room.
					boolean score = (p >= cmax-1 || clipped) && ellipses;
					if (score) {
						if (h==0 || c==0)
							h = fm.stringWidth(s)+cwdt;
						if (h+(cwdt<<1)<=wdt)
							c = 0;
						else {
							if (c==0)
								c = l-m;
							int cpad = (wwdt >= cwdt+1) ? 2 : 3;
							if (score = c > cpad)
								c -= cpad;
						}
					}
					if (c>0 && c<l-m)
						s = s.substring(0, c);
					if (score)
						s += "...";
				}
			}
			sv[p++] = s;
			// Drops the drawn part, a following control character and leading spaces; k = 0 makes
			// the next line start at the scan position.
			for (wdt = r.width; p <= cmax-1 && l < tlen;) {
				j = k = 0;
				if (Tc < 32)
					++l;
				text = text.substring(l);
				tlen = text.length();
				l = 0;
				while (l < tlen && (Tc = text.charAt(l))==' ')
					++l;
				if (l < tlen)
					break;
			}
			if (p > cmax-1)
				break;
		}
		if (halign > 2)
			wdt -= halign;
		l = dwn;
		if (chgt < hgt)
			l = (dwn+1)/2;
		// Baseline of the first line, one line height minus the descent, or half the descent for
		// reduced heights.
		int yy = chgt - l; // destination is text tangent
		if (chgt >= r.height)   // line taller than the box: shift it up
			yy -= (chgt-r.height+1)/2;
		else if (vcenter) { // go for "user centered"
			// A 50-pixel box with 2 lines of 13 leaves 24 spare, so the lines move down 12.
			k = r.height - p*chgt;
			if (k>1)
				yy += k>>>1;
		} else if (bottom && r.height>hgt)
			yy = r.height-(chgt*(p-1)+l);
		l = 0;
		while (l < p) {
			String s = sv[l++];
			m = s.length();
			int h = fm.stringWidth(s);
			i = r.x;
			if (halign == 1)
				i += (wdt - h)>>1;
			else if (halign == 2)
				i += (wdt - h - 1);
			else {
				// The indent applies to the first line only.
				i += halign + 1;
				halign = 0;
			}
			g.drawString(s, i, r.y+yy);
			if (underline)
				g.drawLine(i, r.y+yy+2, i+h, r.y+yy+2);
			wdt = r.width;
			yy += chgt;
		};
		return l;
	}
}
