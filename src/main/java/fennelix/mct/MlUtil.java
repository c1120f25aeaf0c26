/*
 * Static AWT helpers for fennelix components that decide whether and where to draw, then render
 * text, wrapped text, images, 3D shadows and check or option boxes. Most draw routines follow one
 * order: drawCalcType uses rectIntersect to pick no draw, unclipped or clipped, and drawCalcXY
 * places the content with a 2-pixel inset by alignment. A clipped draw works on a copy from
 * g.create() that is disposed afterwards, so the caller's clip is left alone. Wrapped-text
 * measuring and drawing share calcDrawWrapText, and the only shared state is a toolkit type cached
 * on first use.
 */
package fennelix.mct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class MlUtil {                    

    // rect relationship value
    public static final int RECT_OUTSIDE = 0;
    /**
     * RECT_INSIDE means the first rectangle lies wholly within the second, and RECT_PARTIAL means
     * they overlap in some other way.
     */
    public static final int RECT_INSIDE = 1;
    public static final int RECT_PARTIAL = 2;
    
    // draw type values
    public static final int DRAW_NODRAW = 0;
    /**
     * DRAW_NOCLIP skips clipping, while DRAW_CLIPPED makes the routines clip a temporary Graphics
     * copy to clipRect.
     */
    public static final int DRAW_NOCLIP = 1;
    public static final int DRAW_CLIPPED = 2;
    
    // justification values
    public static final int ALIGNMENT_LEFT = 0;
    /**
     * In drawCalcXY the plain LEFT, CENTER and RIGHT values also center vertically, while the TOP_
     * and BOTTOM_ variants pin content to that edge.
     */
    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_RIGHT = 2;
    public static final int ALIGNMENT_TOP_LEFT = 3;
    public static final int ALIGNMENT_TOP = 4;
    public static final int ALIGNMENT_TOP_RIGHT = 5;
    public static final int ALIGNMENT_BOTTOM_LEFT = 6;
    public static final int ALIGNMENT_BOTTOM = 7;
    public static final int ALIGNMENT_BOTTOM_RIGHT = 8;

    // windows toolkit types
    public static final int WIN_TOOLKIT = 0;
    /**
     * getToolkitType chooses among these by matching substrings of the toolkit's class name.
     */
    public static final int MOTIF_TOOLKIT = 1;
    public static final int OTHER_TOOLKIT = 2;

    // text wrapper: draws when a graphics is given, otherwise only calculates the height
    // d holds the wrap width and the visible height
    protected static int calcDrawWrapText(Graphics g, Font f, String s, int yOffset, Dimension d) 
    {
        // Metrics come from the default toolkit rather than from g, so a pure height calculation
        // with a null graphics measures the same way as a real draw.
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        int fontHeight = fm.getHeight();
        int fontSpaceWidth = fm.stringWidth(" ");
        int strLen = s.length();
        int x = 0;
        int y = 0;
        int start = 0;
        // The loop runs to strLen inclusive, so the last word is flushed when i equals strLen
        // while c stays '\0'.
        for(int i = 0; i <= strLen; i++) {
            char c = '\0';
            // c is read only when i is below strLen; words split on a single space or newline, so
            // tabs and other whitespace stay inside a word.
            if(i == strLen || (c = s.charAt(i)) == ' ' || c == '\n') {
                // Consecutive separators give empty words that are skipped, but each space still
                // moves x on by one space width.
                if(i - start >= 1) {
                    String str = s.substring(start, i);
                    int strWidth = fm.stringWidth(str);
                    // A word that would reach or pass the wrap width starts a new line. Example:
                    // width 100, x 70, word 40 gives 110, so y grows by one font height and x
                    // resets to 0. A word wider than the whole width is never broken.
                    if(x + strWidth >= d.width) {  
                        y += fontHeight;
                        x = 0;
                    }
                    // A line is drawn only when its top, y plus yOffset, lies between 0 and the
                    // visible height; its baseline sits a full font height below that top.
                    if(g != null && y + yOffset >= 0 && y + yOffset < d.height)
                        g.drawString(str, x, y + fontHeight + yOffset);
                    x += strWidth;
                }
                // A newline or the end of the text closes the line, so the last line is counted;
                // an empty string still yields one font height plus descent.
                if(c == '\n' || i == strLen) {
                    y += fontHeight;
                    x = 0;
                }
                else if(c == ' ')
                    x += fontSpaceWidth;
                start = i + 1;
            }
        }
        // Example: two lines at height 15 with max descent 4 return 34.
        return y + fm.getMaxDescent();
    }

    // copy a rectangle to create private copies
    protected static Rectangle copyRect(Rectangle rc) {
        // Hands back a new Rectangle, so changes to the result do not touch the argument.
        return new Rectangle(rc.x, rc.y, rc.width, rc.height);
    }
    
    // draw calc only routine for all fennelix classes
    protected static int drawCalcType(int width, int height, Rectangle region, Rectangle clipRect) {
        // Regions of 4 pixels or less, or clips under 3 pixels, in either direction are skipped,
        // since the 2-pixel inset on each side leaves no room.
        if(region.width <= 4 || region.height <= 4 || clipRect.width < 3 || clipRect.height < 3)
            return MlUtil.DRAW_NODRAW;
        if(width == 0 || height == 0)    // special calculation
            return MlUtil.DRAW_NODRAW;
        int intersect = rectIntersect(region, clipRect);
        if(intersect == MlUtil.RECT_OUTSIDE)
            return MlUtil.DRAW_NODRAW;
        // Needs the region wholly inside the clip and the content plus 2 pixels per side within
        // the region. Example: region 20x20 with content 16x16 gives NOCLIP; content 17 wide gives
        // CLIPPED.
        if(intersect == MlUtil.RECT_INSIDE && width + 4 <= region.width && height + 4 <= region.height)
            return MlUtil.DRAW_NOCLIP;
        return MlUtil.DRAW_CLIPPED;
    }

    // draw calc only routine for all fennelix classes
    protected static Point drawCalcXY(int width, int height, int justify, Rectangle rc) {
        // Example: rc.x 10, width 50, content 20: center gives 10 + 15 = 25 and right gives 10 +
        // 50 - 20 - 2 = 38. The else branch takes every right variant and any unknown value.
        int x = 0;
        if(justify == MlUtil.ALIGNMENT_TOP_LEFT || justify == MlUtil.ALIGNMENT_LEFT || justify == MlUtil.ALIGNMENT_BOTTOM_LEFT)
            x = rc.x + 2;
        else if(justify == MlUtil.ALIGNMENT_TOP || justify == MlUtil.ALIGNMENT_CENTER || justify == MlUtil.ALIGNMENT_BOTTOM)
            x = rc.x + (rc.width - width) / 2;
        else
            x = rc.x + rc.width - width - 2;
        // Content taller than rc makes the centered offset negative, placing y above rc.y.
        int y = 0;
        if(justify == MlUtil.ALIGNMENT_TOP || justify == MlUtil.ALIGNMENT_TOP_LEFT || justify == MlUtil.ALIGNMENT_TOP_RIGHT)
            y = rc.y + 2;
        else if(justify == MlUtil.ALIGNMENT_LEFT || justify == MlUtil.ALIGNMENT_CENTER || justify == MlUtil.ALIGNMENT_RIGHT)
            y = rc.y + (rc.height - height) / 2;
        else
            y = rc.y + rc.height - height - 2;
        return new Point(x, y);
    }

    // draws numPoints lines connecting consecutive points
    protected static void drawLines(Graphics g, Point[] p, int numPoints) {
        // Reads p[0] through p[numPoints], so the array must hold numPoints + 1 points.
        for(int i = 0; i < numPoints; i++)
            g.drawLine(p[i].x, p[i].y, p[i + 1].x, p[i + 1].y);
    }

    // routine that encapsulates an option button
    // 2 pixel thick shadow is made around option
    protected static void drawOption(Graphics g, boolean selected, int size, int justify, 
        Color bgColor, Color tlColor, Color brColor, Color checkColor, Rectangle region, Rectangle clipRect) 
    {
        // Sizes below 3 draw nothing.
        if(size < 3)
            return;
        int n = MlUtil.drawCalcType(size, size, region, clipRect);
        if(n == MlUtil.DRAW_NODRAW)
            return;
    
        // Four points are used because the fourth repeats the first to close the triangle.
        int[] x = new int[4], y = new int[4];
    
        // draw background
        Point drawXY = MlUtil.drawCalcXY(size, size, justify, region);
        int drawX = drawXY.x;
        int drawY = drawXY.y;
        // The unclipped path draws straight on the caller's g, leaving its color set to the last
        // one used here.
        if(n == MlUtil.DRAW_CLIPPED) {
            g = g.create();
            MlUtil.graphicsClipRect(g, clipRect);
        }
        g.setColor(bgColor);
        // The whole square is filled first; the 2-pixel shadow then paints over its outer ring.
        g.fillRect(drawX, drawY, size, size);    // fill inside border

        // create shadow
        MlUtil.drawShadow(g, drawX, drawY, size, size, 2, tlColor, brColor);

        // draw check
        if(selected) {
        // Example: size 13 at (0,0) gives a downward triangle (4,4), (6,8), (8,4), inset 4 at the
        // top and 5 above the bottom.
        x[0] = drawX + 4; y[0] = drawY + 4;
        x[1] = drawX + size/2; y[1] = drawY + size - 5;
        x[2] = drawX + size - 5; y[2] = drawY + 4;
        x[3] = drawX + 4; y[3] = drawY + 4;
        g.setColor(checkColor);
        g.fillPolygon(x, y, 4);
        // Traces the three edges over the fill so the outline pixels also take checkColor.
        for(int i = 0; i < 3; i++)
            g.drawLine(x[i], y[i], x[i+1], y[i+1]);
        }
        
        // dispose of temporary graphics
        if(n == MlUtil.DRAW_CLIPPED)
            g.dispose();
    }

    // segment version of drawlines
    protected static void drawSegments(Graphics g, MlSegment[] segments, int numSegments) {
        // segments must hold at least numSegments entries.
        for(int i = 0; i < numSegments; i++)
            g.drawLine(segments[i].x1, segments[i].y1, segments[i].x2, segments[i].y2);
    }

    // routine that encapsulates a toggle button
    // check mark is drawn only when selected
    protected static void drawToggle(Graphics g, boolean selected, int size, int alignment, 
        Color bgColor, Color tlColor, Color brColor, Color checkColor, Rectangle region, Rectangle clipRect)
    {
        if(size < 3) 
            return;
        int n = MlUtil.drawCalcType(size, size, region, clipRect);
        if(n == MlUtil.DRAW_NODRAW)
            return;

        // x holds three columns and y four rows; xx and yy take five points because the last one
        // closes the polygon.
        int[] x = new int[3], y = new int[4];
        int[] xx = new int[5], yy = new int[5];
    
        // draw background
        Point drawXY = MlUtil.drawCalcXY(size, size, alignment, region);
        int drawX = drawXY.x;
        int drawY = drawXY.y;
        if(n == MlUtil.DRAW_CLIPPED) {
            g = g.create();
            MlUtil.graphicsClipRect(g, clipRect);
        }
        g.setColor(bgColor);
        g.fillRect(drawX, drawY, size, size);

        // create shadow
        MlUtil.drawShadow(g, drawX, drawY, size, size, 1, tlColor, brColor);

        // draw check
        if(selected) {
            // Example: size 12 at (0,0) gives columns 1, 4, 10 and rows 1, 5, 7, 10, from (12 - 3)
            // / 3 + 1, (12 - 3) / 2 + 1 and 9 * 2 / 3 + 1.
            x[0] = drawX + 1; 
            x[1] = drawX + (size - 3)/3 + 1;
            x[2] = drawX + size - 2;
            y[0] = drawY + 1; 
            y[1] = drawY + (size - 3)/2 + 1;
            y[2] = drawY + (size - 3)*2/3 + 1;
            y[3] = drawY + size - 2;
        
            // Points run left-middle, bottom, top-right, inner corner and back, giving a tick with
            // some thickness.
            xx[0] = x[0]; yy[0] = y[1];
            xx[1] = x[1]; yy[1] = y[3];
            xx[2] = x[2]; yy[2] = y[0];
            xx[3] = x[1]; yy[3] = y[2];
            xx[4] = xx[0]; yy[4] = yy[0];
            g.setColor(checkColor);
            g.fillPolygon(xx, yy, 5);
            for(int i = 0; i < 4; i++)
                g.drawLine(xx[i], yy[i], xx[i+1], yy[i+1]);
        }
        
        // dispose of temporary graphics
        if(n == MlUtil.DRAW_CLIPPED)
            g.dispose();
    }

    // creates integer arrays when caller uses point array
    protected static void fillPolygon(Graphics g, Point[] p, int numPoints) {
        // Zero points draw nothing; p must hold at least numPoints entries.
        if(numPoints == 0)
            return;
        int[] xPoints = new int[numPoints];
        int[] yPoints = new int[numPoints];
        for(int i = 0; i < numPoints; i++) {
            xPoints[i] = p[i].x;
            yPoints[i] = p[i].y;
        }
        g.fillPolygon(xPoints, yPoints, numPoints);
    }

    /**
     * -1 means not determined yet; getToolkitType fills it on first call and returns the cached
     * value afterwards.
     */
    static int _toolkitType = -1;

    // get current toolkit type
    protected static int getToolkitType() {
        if(MlUtil._toolkitType == -1) {
            // Class.toString yields "class " plus the full name; lowercase "win" anywhere picks
            // WIN, and "otif" matches Motif in either case of its first letter.
            String str = Toolkit.getDefaultToolkit().getClass().toString();
            if(str.indexOf(("win")) != -1)
                MlUtil._toolkitType = MlUtil.WIN_TOOLKIT;
            else if(str.indexOf(("otif")) != -1)
                MlUtil._toolkitType = MlUtil.MOTIF_TOOLKIT;
            else
                MlUtil._toolkitType = MlUtil.OTHER_TOOLKIT;
        }
        return MlUtil._toolkitType;
    }

    // clip the graphics while keeping its current color
    protected static void graphicsClipRect(Graphics g, Rectangle rc) {
        // The color is read before clipping and set again after; clipRect intersects with any
        // existing clip, so the area can only shrink.
        Color bgColor = g.getColor();
        g.clipRect(rc.x, rc.y, rc.width, rc.height);
        g.setColor(bgColor);
    }

    // returns the height of text in string based on current wrap width and font
    public static int calcWrapTextHeight(Font f, String s, int wrapWidth) {
        if(f == null || s == null || wrapWidth <= 0)
            return 0;
        // A visible height of 0 with a null graphics only measures, so nothing is drawn.
        return MlUtil.calcDrawWrapText(null, f, s, 0, new Dimension(wrapWidth, 0));
    }

    // draws an image aligned in region with clipping
    public static void drawImage(Graphics g, Image image, ImageObserver observer, 
        int width, int height, int alignment, Rectangle region, Rectangle clipRect) 
    {
        if(image == null)
            return;
        // A zero width or height falls back to the clip size minus 4 at top-left; these values
        // only classify and position the draw.
        if(width == 0 || height == 0) {
            alignment = MlUtil.ALIGNMENT_TOP_LEFT;
            width = clipRect.width - 4;
            height = clipRect.height - 4;
        }
        int n = MlUtil.drawCalcType(width, height, region, clipRect);
        if(n == MlUtil.DRAW_NODRAW) 
            return;

        Point drawXY = MlUtil.drawCalcXY(width, height, alignment, region);
        int drawX = drawXY.x;
        int drawY = drawXY.y;

        if(n == MlUtil.DRAW_CLIPPED) {
            g = g.create();
            MlUtil.graphicsClipRect(g, clipRect);
        }

        // The image is drawn at its own size whatever width and height were given.
        g.drawImage(image, drawX, drawY, observer);
        
        if(n == MlUtil.DRAW_CLIPPED)
            g.dispose();
    }
    
    // draw 3D shadow given 2 colors
    public static void drawShadow(Graphics g, int x, int y, int width, int height, int depth, 
        Color tlColor, Color brColor) 
    {
        // rightX and bottomY are the last pixels inside; for x 0 and width 10, rightX is 9.
        int rightX = x + width - 1;
        int bottomY = y + height - 1;
        g.setColor(tlColor);
        // Each ring i is inset one more pixel; the bottom-right loop then repaints the top-right
        // and bottom-left corner pixels the two colors share.
        for(int i = 0; i < depth; i++) {
            g.drawLine(rightX - i, y + i, x + i, y + i);
            g.drawLine(x + i, y + i, x + i, bottomY - i);
        }
        g.setColor(brColor);
        for(int i = 0; i < depth; i++) {
            g.drawLine(x + i, bottomY - i, rightX - i, bottomY - i);
            g.drawLine(rightX - i, bottomY - i, rightX - i, y + i);
        }
    }
    
    // routine that encapsulates drawing of text strings
    public static void drawString(Graphics g, String	s, Font f, int alignment, Rectangle region, Rectangle clipRect) {
        if(f == null || s == null)
            return;
        
        FontMetrics fm = g.getFontMetrics(f);

        int height = fm.getHeight();
        int width = fm.stringWidth(s);
        int n = MlUtil.drawCalcType(width, height, region, clipRect);
        if(n == MlUtil.DRAW_NODRAW) 
            return;

        // analyze alignment characteristic
        Point drawPoint = MlUtil.drawCalcXY(width, height, alignment, region);
        int drawX = drawPoint.x;
        int drawY = drawPoint.y;

        // create graphics only to be drawing text
        g = g.create();
        if(n == MlUtil.DRAW_CLIPPED)
            MlUtil.graphicsClipRect(g, clipRect);
    
        g.setFont(f);
        // drawY is the top of the text box; adding the ascent gives the baseline.
        g.drawString(s, drawX, drawY + fm.getAscent());
        
        // dispose of temporary graphics
        g.dispose();
    }

    // wrapText (draw is the way you layout text in a desired box) - could be combined with drawString
    public static void drawWrapText(Graphics g, Font f, String s, int yOffset, Dimension d) {
        // nothing to draw without graphics, font, text or a positive size
        if(g == null || f == null || s == null || d.width <= 0 || d.height <= 0)
            return;
        // The computed height is discarded.
        MlUtil.calcDrawWrapText(g, f, s, yOffset, d);
    }

    // get width and height of largest (or average) font character
    public static Dimension getFontDimensions(Font f, boolean getAverageWidth) {
        // A null font logs a message and falls back to a fixed 10 by 12.
        if(f == null) {
            System.out.println("fontDimensions() pass null font - using default (10, 12)");
            return new Dimension(10, 12);
        }
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
        if(fontMetrics == null) {
            System.out.println("getFontMetrics() returned null using default (10, 12)");
            return new Dimension(10, 12);
        }
        // The loop reads 256 entries of getWidths, the advances of the first 256 characters.
        int[] widths = fontMetrics.getWidths();
        int fontWidth = 0;
        for(int i = 0; i < 256; i++) {
            if(!getAverageWidth) {
                if(widths[i] > fontWidth)
                    fontWidth = widths[i];
            }   
            else
                fontWidth += widths[i];
        }
        // Integer division plus one, so a total of 1792 gives 8 even though it divides evenly.
        if(getAverageWidth)
            fontWidth = fontWidth / 256 + 1;
        return new Dimension(fontWidth, fontMetrics.getHeight());
    }

    // get width and height of image
    public static Dimension getImageDimensions(Image image, ImageObserver observer) {
        // Image sizes are -1 while still unknown.
        int width = image.getWidth(observer);
        int height = image.getHeight(observer);

        // wait for the image to load when its size is not known yet
        if((width < 0 || height < 0) && (observer instanceof Component)) {
            Component c = (Component)observer;
            MediaTracker temporary = new MediaTracker(c);
            temporary.addImage(image, 0);
            try { 
                // Blocks until loading ends; exceptions are swallowed and the sizes are read
                // again, which can still be -1 after a load error.
                temporary.waitForAll(); 
            } 
            catch(Exception e) {}
            width = image.getWidth(observer);
            height = image.getHeight(observer);
        }
        return new Dimension(width, height);
    }

    // rectangle intersection routine
    // rectangles with a height or width of zero are treated as outside
    // RECT_INSIDE is returned only when rc1 lies completely inside rc2
    public static int rectIntersect (Rectangle rc1, Rectangle rc2) {
        // A zero width or height in either rectangle counts as outside.
        if(rc1.width == 0 || rc1.height == 0 || rc2.width == 0 || rc2.height == 0)
            return MlUtil.RECT_OUTSIDE;
        // Compares last pixels inclusively: rc1 at x 0 with width 10 ends at 9, so rc2 starting at
        // x 10 is outside.
        if(rc1.x + rc1.width - 1 < rc2.x || rc1.x > rc2.x + rc2.width - 1 || 
            rc1.y + rc1.height - 1 < rc2.y || rc1.y > rc2.y + rc2.height - 1) return MlUtil.RECT_OUTSIDE;
        // rc1 completely inside
        if(rc1.x >= rc2.x && rc1.x + rc1.width <= rc2.x + rc2.width &&
            rc1.y >= rc2.y && rc1.y + rc1.height <= rc2.y + rc2.height) return MlUtil.RECT_INSIDE;
        return MlUtil.RECT_PARTIAL;
    }

    // version number
    public static int version() {
        // Fixed version number of these helpers.
        return 310;
    }
}
