package vrts.onegui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import vrts.common.util.StringVector;

/**
 * Utilities for Java graphics.
 */

public final class GraphicsUtil {

    /**
     * Returns the maximum font character pixel size.
     */
    public static int getMaxFontPixels(Graphics graphics) {
        FontMetrics stats = graphics.getFontMetrics(graphics.getFont());
        return stats.charWidth('M');
    }

    /**
     * Returns a Dimension with width set to the maximum font
     * character width, and height set to the maximum character height.
     */
    public static Dimension getMaxFontCharSize(Component comp, Font font) {
        FontMetrics stats = comp.getFontMetrics(font);
        return new Dimension(stats.charWidth('M'),
                             stats.getHeight());
    }

    /**
     * Sums the widths of the characters in the string and adds a gap
     * of the widest character's width for every groupSize characters.
     */
    public static int stringWidth(FontMetrics stats, String str, int groupSize) {
        // 'M' width is used as the widest character.
        int maxfwidth = stats.charWidth('M');
        int slen = str.length();
        // Example: 10 characters with groupSize 4 add two 'M' widths; groupSize 0 throws
        // ArithmeticException.
        int groupcount = slen / groupSize;
        int count = 0;
        for (int i = 0; i < slen; i++) {
            count += stats.charWidth(str.charAt(i));
        }
        count += groupcount * maxfwidth;
        return count;
    }

    /**
     * Calculated size needed to display given string.
     * Returns width and height needed in a Dimension.
     */
    public static Dimension getStringVectorSize(java.awt.Component comp,
                                                StringVector strVec) {
      FontMetrics fn = comp.getFontMetrics(comp.getFont());
      // Starting at -1 lets an empty vector be told apart, since no measured width is below 0.
      int strWidth = -1;
      int strHeight = 0;
      // Each line adds the full font height, so 3 lines need 3 times getHeight().
      int height = fn.getHeight() ;
      for(int i=0; i < strVec.size(); i++) {
          int w = fn.stringWidth(strVec.elementAt(i));
          if (w > strWidth) {
              strWidth = w ;
          }
          strHeight = strHeight + height ;
      }
      if (strWidth == -1) {
          //Empty string vector
          return null ;
      }
      return new Dimension(strWidth, strHeight);
    }


    /**
     * Calculates size needed to display given string.
     * Returns width and height
     * needed in a Dimension.
     */
    public static Dimension getStringSize(java.awt.Component comp, String str) {

        // Null or empty input and a missing font or metrics give a 0x0 size, never null.
        if ((str == null) || (str.equals("")) || (comp == null)) {
            return(new Dimension(0,0));
        }

        Font f = comp.getFont();

        if (f == null) {
            return(new Dimension(0,0));
        }

        FontMetrics fn = comp.getFontMetrics(f);
        if (fn == null) {
            return(new Dimension(0,0));
        }

        StringVector strVec = VoStringUtil.splitStringLines(str);

        // Multi-line text is as wide as its widest line and one font height per line.
        if (strVec.size() > 1) {
            //Has more than 1 line.
            return getStringVectorSize(comp, strVec);
        }
        //Single line string
        return new Dimension(fn.stringWidth(str), fn.getHeight() );

    }


    /**
     * Calculates size needed to display given string.
     * Returns width and height
     * needed in a Dimension.
     */
    public static Dimension getStringSize(Component comp, Font f, String str) {

        if ((str == null) || (str.equals("")) || (comp == null)) {
            return(new Dimension(0,0));
        }

        if (f == null) {
            return(new Dimension(0,0));
        }


        FontMetrics fn = comp.getFontMetrics(f);
        if (fn == null) {
            return(new Dimension(0,0));
        }
        StringVector strVec = VoStringUtil.splitStringLines(str);

        if (strVec.size() > 1) {
            //MultiLine string.
            return getStringVectorSize(comp, strVec);
        }

        //Single line string
        return new Dimension(fn.stringWidth(str), fn.getHeight() );
    }

    /**
     * Adjust font size by the given number of points.
     * @param font the font to adjust
     * @param points how many points larger or smaller
     * the new font will be than the original.
     * @return the new font
     */
    public static Font adjustFontSize(Font font, int points) {
        String family = font.getFamily();
        int size = font.getSize();
        int style = font.getStyle();
        // A negative result for newSize is passed to Font unchanged.
        int newSize = size + points;
        return new Font(family, style, newSize);
    }

    /**
     * Function to draw a rectangle with x, y specifying upper
     * left hand corner and width, height are its width and height.
     * x, y, width, height are specified in a Rectangle.
     */
    public static void drawRect(Graphics g, Rectangle frame) {
        g.drawRect(frame.x, frame.y, frame.width, frame.height);
    }

    /**
     * Wait for given image to load.
     */
    public static void waitForImage(Component component, Image image) {
        MediaTracker tracker = new MediaTracker(component);
        try {
            tracker.addImage(image, 0);
            // Blocks the calling thread until the image finishes loading or fails.
            tracker.waitForID(0);
        } catch(InterruptedException e) {
            Assert.notNull(null);
        }
    }

     /**
     * if any of the parents is a Dialog, returns it,
     * otherwise null.
     */
    public static Dialog getDialogParent(Component comp) {
        // Walks up the containment tree, checking the component itself first; a null comp throws
        // NullPointerException.
        while (true) {
            if (comp instanceof Dialog)
                return (Dialog) comp;
            else {
                Container parent = comp.getParent();
                if (parent == null)
                    return null;
                else if (parent instanceof Dialog)
                    return (Dialog) parent;
                else
                    comp = parent;
            }
        }
    }

    /**
     * if any of the parents is a Frame, returns it,
     * otherwise null.
     */

    public static Frame getFrameParent(Component comp) {
        while (true) {
            if (comp instanceof Frame)
                return (Frame) comp;
            else {
                Container parent = comp.getParent();
                if (parent == null)
                    return null;
                else if (parent instanceof Frame)
                    return (Frame) parent;
                else
                    comp = parent;
            }
        }
    }

    /**
     * Returns a <CODE>Dimension</CODE> constructed with sum of widths
     * and heights.
     */
    public static Dimension addDimensions(Dimension dim1, Dimension dim2) {
        int w = dim1.width + dim2.width;
        int h = dim1.height + dim2.height;
        return new Dimension(w, h);
    }

    /**
     * Sounds the terminal bell by printing the BEL character.
     */
    public static void beep() {
        // BEL goes to standard output, not to the AWT toolkit.
        System.out.print("\007");
        System.out.flush();
    }

}
