/*
 * Draws small AWT glyphs (node shapes, arrow triangles, checkboxes, dotted fills) and loads
 * images, blocking until each has loaded. node picks a shape by number and uses shift to get
 * lighter and darker tones of one base colour for bevels. center reads a glyph kind from the low
 * bits of options, fits it into a box, and hands off to drawImage, checkbox or triangle. file and
 * file11 load from an applet's document base, the toolkit or class resources, and pass the result
 * through wait. Every member is static and no state is shared.
 */
package vrts.sig.pv.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.io.InputStream;

public class PVImage {
/**
 * Decrementing w and h turns them into the last pixel coordinates: fillRect adds one back to clear
 * the whole image, while node receives the far-edge positions. The Graphics is disposed here
 * because this method obtained it.
 */
public static final void node(Image image, Color color, Color fill, int w, int h, int shape) {
		if (image != null) {
			Graphics g = image.getGraphics();
			g.setColor(fill == null ? Color.white: fill);
			w--; h--;
			g.fillRect(0,0,w+1,h+1);
			node(g,color == null ? Color.lightGray: color,0,0,w,h,shape);
			g.dispose();
		}
}
/**
 * Shapes below 2 are a tabbed polygon, and 1 adds a front flap. Higher numbers select: 2 bevelled
 * circle, 3 concentric discs, 4 square, 6 circle over a cross, 7 and 8 pages, 9 stacked
 * rectangles, 5 and 12–13 diamonds, 10–11 squares with a sign. Anything above 13 draws nothing.
 */
public static final void node(Graphics g, Color color, int x, int y, int w, int h, int shape) {
int sh, shine, radius, step, limit, j = 0;
		int xp[] = new int[8], yp[] = new int[8];
		double d;
		if (shape == 0) w--;
		g.setColor(color);
		if (shape < 2) {
			/* use text icons */
			sh = h/10 + 1;
			// Points 3 to 6 trace the tab's left side and top; shape 1 indents them by sh to leave
			// room for the flap.
			xp[4] = xp[3] = shape == 1 ? x + sh : x;
			xp[5] = xp[4] + sh;
			xp[6] = xp[5] + sh + (w-5)/4;
			xp[0] = xp[7] = xp[6] + sh;
			xp[1] = xp[2] = x + w - 1;
			yp[6] = yp[5] = y;
			yp[1] = yp[7] = yp[0] = yp[4] = y + sh;
			yp[2] = yp[3] = y + h - 1;
			g.fillPolygon(xp,yp,8);
			g.setColor(shift(color,3));
			g.drawPolygon(xp,yp,8);
			g.setColor(Color.black);
			// Black lines just outside the bottom and right edges give a drop shadow.
			g.drawLine(xp[3] + 1,y + h, x + w, y + h);
			g.drawLine(x + w, yp[1] + 1, x + w, y + h);
			if (shape == 1) {
				g.setColor(shift(color,-6));
				g.drawLine(xp[5],y + 1, xp[6] - 1, y + 1);
				g.drawLine(xp[4] + 1,yp[4], xp[4] + 1, yp[3] - 2);
				g.drawLine(xp[0],yp[0] + 1, xp[1] - 2, yp[0] + 1);
				g.setColor(color);
				// The first six points are reused for the flap, which starts at x and has its top
				// sh+1 below the tab line.
				xp[0] = xp[4] = xp[5] = x;
				xp[1] -= sh;
				yp[0] = yp[1] = yp[5] = yp[4] = yp[4] + sh + 1;
				yp[4]++;
				g.fillPolygon(xp,yp,6);
			}
			g.setColor(shift(color,-6));
			x++;
			g.drawLine(x,yp[1] + 1,x + (shape == 1 ? sh : 0),yp[3] - 1);
			g.drawLine(x,yp[1] + 1,xp[1] - 1,yp[1] + 1);
			if (shape == 1) {
				g.setColor(shift(color,3));
				g.drawPolygon(xp,yp,6);
			}
			return;
		}
		/* the other shapes are square and vertically centered */
		if (w > h) w = h;
		shine = (h - w + 1)/2;
		switch (shape) {
			case 2 :
				w -= 2;
				y += shine;
				g.setColor(shift(color,-4));
				g.drawOval(x,y,w,w);
				g.drawOval(x + 1,y,w,w);
				// Lighter rings at the original spot and darker ones offset one pixel down-right
				// form a bevel before the fill covers the middle.
				g.drawOval(x++,++y,w,w);
				g.setColor(shift(color,2));
				g.drawOval(x + 1,y,w,w);
				g.drawOval(x + 1,y + 1,w,w);
				g.drawOval(x,y,w,w);
				g.setColor(color);
				g.fillOval(x,y,w,w);
				g.drawOval(x,y,w,w);
				break;
			case 3 :
				// Five discs shrink by 3d each and step inward by d, going from dark (shift 6) to
				// light (shift -6). With w=24, d=1 gives sizes 24,21,18,15,12 at insets 1 to 5.
				d = w/24.0;
				while (j < 5) {
					g.setColor(shift(color,6 - j*3));
					sh = (int)(w - d*3.0*j);
					j++;
					radius = (int)(d*j);
					g.fillOval(x + radius,y + radius + shine,sh,sh);
					if (j == 0) g.drawOval(x + radius,y + radius + shine,sh,sh);
				}
				break;
			case 4 :
				w -= 2;
				y += shine + 1;
				g.setColor(shift(color,-4));
				g.drawRect(x,y,w,w);
				g.setColor(shift(color,2));
				g.drawLine(x,y + w,x + w,y + w);
				g.drawLine(x + w,y + 1,x + w,y + w);
				g.setColor(color);
				w -= 2;
				x++;
				y++;
				g.fillRect(x,y,w,w);
				g.drawRect(x,y,w,w);
				break;
			case 6 :
				// An odd width puts w/2 on an exact centre pixel for the cross: 10 becomes 9 with
				// sh=4.
				if ((w & 1) == 0) w--;
				sh = w/2;
				y += shine;
				g.setColor(shift(color,2));
				g.drawLine(x + 1,y + 1,x + w - 1,y + w - 1);
				g.drawLine(x + 1,y + w - 1,x + w - 1,y + 1);
				g.drawLine(x,y + sh,x + w,y + sh);
				g.drawLine(x + sh,y,x + sh,y + w);
				g.setColor(color);
				w -= 2;
				x++;
				y++;
				g.fillOval(x,y,w,w);
				g.setColor(shift(color,2));
				g.drawOval(x,y,w,w);
				break;
			case 7 :
			case 8 :
				/* page with a folded corner, shape 8 adds text lines */
				sh = (w + 1)/3;
				yp[1] = sh + y;
				xp[3] = xp[4] = x;
				yp[0] = yp[5] = yp[4] = y;
				xp[1] = xp[2] = x + w;
				xp[0] = xp[5] = x + w - sh;
				yp[2] = yp[3] = y + h;
				g.setColor(shift(color,-3));
				g.fillPolygon(xp,yp,6);
				g.setColor(Color.black);
				g.drawPolygon(xp,yp,6);
				g.drawLine(xp[0],y,xp[0],y + sh);
				g.drawLine(xp[0],y + sh,x + w,y + sh);
				w -= 3;
				// Text lines start below the fold, step apart, and stop before the bottom sixth.
				// With w=h=18: sh=6, step=3, limit=15, so lines fall at 9 and 12.
				step = 2 + h/18;
				limit = h - h/6;
				if (shape == 8)
					while ((sh += step) < limit)
						g.drawLine(x + 3,y + sh,x + w,y + sh);
				break;
			case 9 :
				// sh is the number of extra layers, capped at 2, each offset 2 pixels; step and
				// limit shrink every rectangle so the stack fits. With w=h=16 this gives three
				// 12x12 rectangles at offsets 0, 2 and 4.
				sh = (w - 6)/2;
				if (sh > 2) sh = 2;
				step = w - (sh + sh);
				limit = h - (sh + sh);
				while (j <= sh) {
					radius = j++ * 2;
					g.setColor(shift(color,-3));
					g.fillRect(x + radius,y + radius,step,limit);
					g.setColor(shift(color,3));
					g.drawRect(x + radius,y + radius,step,limit);
				}
				break;
			default :
				// Only shapes 5 and 10 to 13 reach this point.
				if (shape > 13) return;
				sh = w/2;
				y += shine;
				if (shape == 10 || shape == 11) {
					g.fillRect(x,y,sh + sh, sh + sh);
					g.setColor(Color.gray);
					g.drawRect(x,y,sh + sh, sh + sh);
					g.setColor(Color.black);
				} else {
					// Diamond points run left, top, right, bottom, and back to left.
					xp[4] = xp[0] = x;
					yp[1]= y;
					xp[1] = xp[3] = x + sh;
					yp[4] = yp[0] = yp[2]= sh + y;
					xp[2] = sh + sh + x;
					yp[3] = sh + sh + y;
					g.fillPolygon(xp,yp,5);
					g.setColor(shape == 5 ? shift(color,2) : Color.black);
					g.drawPolygon(xp,yp,5);
					if (shape == 5) {
						g.setColor(shift(color,-4));
						g.drawLine(xp[0],yp[0],--xp[1],yp[1] + 1);
						g.drawLine(xp[0],yp[0],xp[1],yp[3] - 1);
						return;
					}
				}
				// The sign arm is 3 pixels when the half-size is at least 6, otherwise 2; odd
				// shapes add a vertical stroke, turning the minus into a plus.
				x += sh;
				y += sh;
				radius = sh >= 6 ? 3 : 2;
				g.drawLine(x-radius,y,x+radius,y);
				if ((shape & 1) != 0)
						g.drawLine(x,y-radius,x,y+radius);
		}
}
/**
 * A step of 0 scales each channel by 4/5. A positive k scales by 2/(2+k), so k=2 halves 200 to
 * 100. A negative k moves k/8 of the way toward 255: k=-4 turns 200 into 227. Alpha is dropped.
 */
public static final Color shift(Color c, int complementary) {
		if (c == null) return Color.gray;

		int i, rgb[] = new int[3];

		/* 0 darkens to 4/5, positive values darken further, negative values lighten towards white */
		rgb[2] = c.getRGB();
		i = -1;
		while (i++ < 2) {
			rgb[i] = (rgb[2] >> (i * 8)) & 255;
			if (complementary == 0)
				rgb[i] = (rgb[i] << 2) / 5;
			else if (complementary > 0)
				rgb[i] = (rgb[i] << 1) /(2 + complementary);
			else
				rgb[i] += (complementary * (rgb[i] - 0xff)) >> 3;
		}
		return new Color(rgb[0] | (rgb[1] << 8) | (rgb[2] << 16));
}
/**
 * The low three bits of form select the glyph: 2 to 5 give triangles pointing left, up, right and
 * down, and other values give a bevelled box with a V mark. Bits 4 to 7 are shading options, and
 * the box keeps only bit 0.
 */
public static final void triangle(Graphics g, Color fgColor, Color bgColor, int x, int y, int size, int form) {
		Polygon poly = null;
		int i, j, h, ix[], iy[], dc = 0, options = (form >> 4) & 0xf;

		if ((i = (form & 0x7) - 1) < 1 || i > 4) {
			i = 0;
			options &= 0x1;
		}
		if (size < 2 || (i == 0 && size < 4)) return;
		// A null fgColor draws everything black; a null bgColor derives both tones from fgColor,
		// and two given colours are used unchanged.
		if (fgColor == null) fgColor = bgColor = Color.black;
		 else if (bgColor == null) {
		if ((options & 0xc) != 0x4) dc = i == 0 ? (options & 0x1) == 0 ? -6 : 4 : (options & 0x2) == 0 ? -(6 + (options & 0x1) * 2) : (options & 0x1) * 9 - 7;
		bgColor = shift(fgColor, dc);
		fgColor = shift(fgColor, (options & 0x8) != 0 ? 1 : i == 0 ? (options & 0x1) == 0 ? 4 : -6 : 3 - (options & 0x1) * (2 + (options & 0x2) * 4));
	}
	g.setColor(fgColor);
	if (i != 0) {
			// The size is rounded up to even: 5 and 6 both give 6.
			h = (size + 1) & 0xfe;
			poly = new Polygon(new int[4], new int[4],4);
			ix = poly.xpoints;
			iy = poly.ypoints;
			iy[1] = ix[1] = iy[0] = ix[0] = 0;
			iy[2] = ix[2] = h;
			// With h=6 and i=1 this yields points (0,2), (2,0), (2,4), a left-pointing triangle.
			if ((i & 1) != 0) {
				iy[2] -= 2;
				iy[0] = iy[2]/2;
				ix[1] = ix[2] = iy[0];
			} else {
				ix[2]-= 2;
				ix[0] = ix[2]/2;
				iy[1] = iy[2] = ix[0];
			}
			iy[3] = iy[0];
			ix[3] = ix[0];
			// Directions 3 and 4 mirror 1 and 2 by moving the apex one pixel past the base.
			switch (i) {
				case 3 :
					ix[3] = ix[2] + 1;
					ix[1] = ix[2] = ix[0] + 1;
					ix[0] = ix[3];
					break;
				case 4 :
					iy[3] = iy[2] + 1;
					iy[1] = iy[2] = iy[0] + 1;
					iy[0] = iy[3];
			}
			poly.translate(x,y);
			g.drawPolygon(poly);
			g.fillPolygon(poly);
			// Highlight edges are skipped below h=6 or when option bit 2 is set and bit 3 clear;
			// bit 3 draws a single edge from point 2.
			if (h >= 6 && (options & 0xc) != 0x4) {
				g.setColor(bgColor);
				if ((options & 0x8) != 0) {
					j = i > 2 ? 3: 1;
					g.drawLine(poly.xpoints[2],poly.ypoints[2],poly.xpoints[j],poly.ypoints[j]);
				} else if (i < 3) {
					g.drawLine(poly.xpoints[1],poly.ypoints[1],poly.xpoints[0],poly.ypoints[0]);
					g.drawLine(poly.xpoints[2],poly.ypoints[2],poly.xpoints[0],poly.ypoints[0]);
				} else
					g.drawLine(poly.xpoints[1],poly.ypoints[1],poly.xpoints[2],poly.ypoints[2]);
			}
		} else {
			// The top and left edges take bgColor unless option bits 2 or 3 are set.
			if ((options & 0xc) == 0) g.setColor(bgColor);
			g.drawLine(x,y,x + size - 2,y);
			g.drawLine(x,y,x,y + size - 2);
			// i is the arm length of the V and j its vertical offset: size 10 gives i=3, j=3.
			i = (size - 4)/2;
			j = (size - i - 1)/2;

			g.drawLine(x + 2,y + j, x + 1 + i + i, y + j);
			g.drawLine(x + 2,y + j + 1, x + 2 + i, y + j + 1 + i);
			g.setColor(fgColor);
			g.drawLine(x + 1,y + size - 1,x + size - 1,y + size - 1);
			g.drawLine(x + size - 1,y + 1,x + size - 1,y + size - 1);
			g.drawLine(x + 2 + i,y + j + 1 + i,x + 2 + i + i,y + j + 1);
			g.drawLine(x + 2 + i + 1,y + j + 1 + i,x + 2 + i + i,y + j + 1 + 1);
}
}
/**
 * Returns the glyph size, or null for dotted patterns; a null g measures without drawing. form 9
 * to 12 is dotted, 8, 13 and 14 are images, 5 to 7 a 13x13 checkbox, and the rest triangles.
 */
public static final Dimension center(Graphics g, Color fgColor, Object image, int base, int y, int w, int h, int size, int options) {
		int i, j, imgsize, margin, ix, step, form, x;

		if ((form = ((options & 0xf) - 1)) >= 9 && form <= 12) {
			/* dotted pattern with a spacing of form - 7 */
			step = form - 7;
			// The step is 2 to 5. With w=20, size 2 and step 2 there are 8 columns. An even step
			// keeps only dots whose row and column parity match, giving a checkerboard.
			imgsize = (w - (size + (2 + size)))/step;
			i = (h - (size + (2 + size)))/step;
			base += size;
			y += size;
			if (options > 0xf) {
				base++;
				y++;
			}
			x = -1;
			if (image == null) {
				image = shift(fgColor, -4);
				fgColor = shift(fgColor, 2);
			}
			// Here image holds a Color; the second pass sits one pixel down-right in the other
			// colour, and options above 0xf swap the order.
			while (++x < 2) {
				g.setColor((x == 0) == (options > 0xf) ? fgColor : (Color)image);
				j = -1;
				while (++j <= imgsize)
					for(ix = -1; ++ix <= i; )
						if ((ix & 1) == (j & 1) || (step & 1) != 0) g.drawLine(base + j * step, y + ix * step, base + j * step, y + ix * step);
				base++;
				y++;
			}
			return null;
		}
		if (form > 7) {
			margin = ((Image)image).getWidth(null);
			imgsize = ((Image)image).getHeight(null);
			if (margin > w) margin = w;
			if (margin > size) margin = size;
			if (imgsize > h) imgsize = h;
			if (imgsize > size) imgsize = size;
			if (options > 0xf) {
				if (margin < w) base++;
				if (imgsize < h) y++;
			}
		} else if (form > 4) {
			imgsize = 13;
			margin = 13;
		} else {
			// (w-1)|1 makes the box odd: 10 and 9 both become 9.
			w = (w - 1) | 1;
			h = (h - 1) | 1;
			if (form <= 0) {
				if (w < size) size = w;
				if (h < size) size = h;
				imgsize = margin = size;
			} else if ((form & 1) == 0) {
				if (w < size) size = w;
				if (h + h < size + 3) size = h + h - 3;
				margin = size;
				imgsize = size / 2 + 3;
			} else {
				if (h < size) size = h;
				if (w + w < size + 3) size = w + w - 3;
				imgsize = size;
				margin = size / 2 + 3;
			}
		}
		base += ((w - margin) / 2);
		y += ((h - imgsize) / 2);
		if (g != null) {
			if (form > 7) g.drawImage((Image)image,base,y,margin,imgsize,null);
			else if (form > 4) PVImage.checkbox(g,fgColor,base,y,(options & 0x10) != 0, (options & 0x20) != 0);
				 else triangle(g,fgColor,(Color)image,base,y,size,options);
		}
		return new Dimension(margin,imgsize);
}
public static final void checkbox(Graphics g, Color bgColor, boolean on) {
			checkbox(g,bgColor,0,0,on,false);
}
/**
 * A 13x13 grey square sits under a 9x9 fill; the bevel is drawn only when not pressed, and the
 * check is a three-pixel-thick V.
 */
public static final void checkbox(Graphics g, Color bgColor, int x, int y, boolean on, boolean pressed) {
			if (bgColor == null) bgColor = Color.white;
			g.setColor(Color.gray);
			g.fillRect(x++, y++,13,13);
			g.setColor(bgColor);
			g.fillRect(x + 1,y + 1, 9, 9);
			if (pressed == false) {
				g.setColor(Color.white);
				g.drawLine(x + 11,y,x + 11, y + 11);
				g.drawLine(x,y + 11,x + 11, y + 11);
				g.setColor(Color.darkGray);
				g.drawLine(x,y,x + 10,y);
				g.drawLine(x,y,x,y + 10);
				g.setColor(shift(bgColor,0));
				g.drawLine(x + 10,y + 1,x + 10, y + 10);
				g.drawLine(x + 1,y + 10,x + 10,y + 10);
			}
			if (on != false) {
				x += 2;
				y += 2;
				g.setColor(Color.black);
				g.drawLine(x,y + 2,x + 2,y + 4);
				g.drawLine(x,y + 3,x + 2,y + 5);
				g.drawLine(x,y + 4,x + 2,y + 6);
				x += 2;
				g.drawLine(x,y + 4,x + 4,y);
				g.drawLine(x,y + 5,x + 4,y + 1);
				g.drawLine(x,y + 6,x + 4,y + 2);
			}
}
/**
 * Climbs the parent chain looking for an Applet: if one is found, file is resolved against its
 * document base, otherwise the toolkit loads it by name. Exceptions are swallowed and yield null.
 */
public static final Image file(Component caller, String file) {
		Component c = caller;
		Image image = null;

		while ((c instanceof Applet) == false) {
			if (c == null) {
				try {
					image = (Toolkit.getDefaultToolkit()).getImage(file);
				} catch (Exception e) {}
				break;
			}
			c = c.getParent();
		}
		if (c != null) try {
			image = ((Applet)c).getImage(((Applet)c).getDocumentBase(),file);
		} catch (Exception e) {}
		return wait(image,caller);
}
public static final Image file11(Component caller, String file) {
		Image image = null;
		InputStream i;
		byte data[];

		// Names with no dot, or with the first dot at index 0 or 1, get ".gif": "icon" becomes
		// "icon.gif".
		if (file.indexOf('.') < 2) file += ".gif";
		try {
			// A name without a leading slash is resolved relative to the caller class's package;
			// if nothing loads, it falls back to file.
			if ((i = (caller.getClass()).getResourceAsStream(file)) != null) {
				// The stream is read to its end, as available() may not give the full length.
				data = i.readAllBytes();
				image = Toolkit.getDefaultToolkit().createImage(data);
			}
		} catch (Exception e) {}
		return image == null ? file(caller,file): wait(image,caller);
	}
	/**
	 * Waits at most three seconds; it returns null if the width is still unknown, if the wait is
	 * interrupted, or if image was null.
	 */
	static public final Image wait(Image image, Component caller) {
		if (image != null) try {
			MediaTracker tracker = new MediaTracker(caller);

			tracker.addImage(image,0);
			tracker.waitForID(0,3000);
			return  image.getWidth(null) > 0 ? image: null;
		} catch (InterruptedException e) {}
		return null;
}
}
