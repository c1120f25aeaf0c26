package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;

/**
 * Superclass used as a base for construction of storage representation boxes
 * (disk box on the grid, disk box on a container, volume box on a grid,
 * volume box on a container, etc.)  <P>
 *
 * The VStorageBox draws a 2D box with an optional image at its left side
 * and the label text to the right of the image.<P>
 *
 * The object can run in <I>expanded</I> or <I>contracted</I> modes.  In its
 * expanded mode (the default state when a box is drawn) the full label
 * is drawn.  In its contracted state, no label is drawn and the box is
 * shrunk to a small size or to the contracted override size. <P>
 */

public abstract class VStorageBox extends JPanel implements PreferenceListener, FocusListener, VCleanup {
    

    /**
     * Pixel gaps inside the box border and between image and text; measure and the paint methods
     * all use them.
     */
    protected int border_margin_width = 4;
    protected int border_margin_height = 4;

    protected int width_pad;
    protected Color background;
    protected Color borderColor;
    protected Color projectionColor;
    protected Color selectionColor;
    protected Color selectionForegroundColor;
    protected Color fontColor;
    protected Font font;

    protected String lines[];
    protected int num_lines;
    protected int line_height;
    protected int line_ascent;
    protected int line_widths[];
    protected int max_width;
    protected int max_height;
    /**
     * Only the width is used, as a lower bound on the contracted width; the height is stored but
     * never read.
     */
    int override_width = 0;
    int override_height = 0;
    protected boolean projected = false;
    private boolean selected = false;
    protected boolean expanded = true;
    /**
     * Passed to GraphicsUtil.stringWidth as padding on each measured line.
     */
    protected int string_pad_factor = 17;
    protected Image image = null;
    protected int image_width = 0;
    protected int image_height = 0;
    protected boolean center_text = false;
    protected boolean blankBox = false;

    /** create a box with an empty label */
    public VStorageBox() {
	     buildStorageBox ("");
    }

    /***
      * create a box with the given label, or "empty" if it is null
      * @param label The label for the box.
      */
    public VStorageBox(String label) {

	     // Null becomes the literal label "empty"; the no-argument constructor uses an empty
	     // string instead.
	     if (label == null)
	         label = "empty";
	      buildStorageBox (label);
    }

    /***
      * create a box with the given label, or "empty" if it is null
      * @param label  The label for the box.
      * @param image  The image to the left of the text
      */
    public VStorageBox(String label, Image image) {
	     if (label == null)
	         label = "empty";
	     this.image = image;
        buildStorageBox (label);
    }
    
    /***
      * Create the default layout
      * @param label  The text.
      */
    private void buildStorageBox (String label) {
        // Colors and font must be loaded before setText, because setText calls measure, which
        // needs the font.
        setColors ();
        setFonts ();
	     // Measures once for the image; setText measures again with the label.
	     if( image != null ) 
	         setImage (image);
        setText (label);
		    addFocusListener (this);
    }

    private void setFonts () {
        // Read from the shared preference store; later changes come through preferenceChanged.
        font = (Font) VGuiGlobals.vup.get("userFont");
    }

    private void setFonts (String fontName, Font preference) {
        // Only the userFont preference changes the box; the size is not recomputed until the next
        // measure.
        if ("userFont".equals (fontName)) {
            font = preference;
        }
    }
    
    /**
     * Reloads the colors; a blank box paints only the parent's background.
     */
    protected void setBlankBox (boolean blankBox) {
        this.blankBox = blankBox;
        setColors ();
    }

    private void setColors () {
        background = (Color) VGuiGlobals.vup.get("cellBackground");
        selectionColor = (Color) VGuiGlobals.vup.get("selectionColor");
        selectionForegroundColor = (Color) VGuiGlobals.vup.get("selectionForegroundColor");
        borderColor = (Color) VGuiGlobals.vup.get("borderColor");
        projectionColor = (Color) VGuiGlobals.vup.get("projectionColor");
        fontColor = (Color) VGuiGlobals.vup.get("foreground");
    }

    /**
     * Unknown names are ignored, and no repaint is requested here.
     */
    public void setColors (String colorName, Color preference) {
        if ("cellBackground".equals(colorName)) {
            background = preference;
        }
        else if ("foreground".equals(colorName)) {
            fontColor = preference;
        }
        else if ("selectionColor".equals(colorName)) {
            selectionColor = preference;
        }
        else if ("selectionForegroundColor".equals(colorName)) {
            selectionForegroundColor = preference;
        }
        else if ("borderColor".equals(colorName)) {
            borderColor = preference;
        }
        else if ("projectionColor".equals(colorName)) {
            projectionColor = preference;
        }
    }

    /**
     * setText sets the object text with the string passed in and uses it
     * as the tool tip.
     *
     * @param description The body text to display.
     */

    public void setText(String description) {
        setText (description, true);
    }

    /**
     * setText sets the object text with the string passed in, one line
     * per newline-separated part.
     *
     * @param description The body text to display.
     * @param setTip Whether the text also becomes the tool tip.
     */

    public void setText(String description, boolean setTip) {
        // Empty lines are lost because StringTokenizer skips consecutive newlines; an empty string
        // gives zero lines.
        int i;
        String s;
        StringTokenizer tok = new StringTokenizer (description, "\n");
     
        num_lines = tok.countTokens ();
        StringBuffer sBuf = new StringBuffer();
        lines = new String[num_lines];
        line_widths = new int[num_lines];
        for (i = 0; i < num_lines; i++) {
            s = tok.nextToken ();
            lines[i] = s;
            // Lines are joined with three spaces for the single-line tool tip.
            sBuf.append(s).append("   ");
        }
        if (setTip) {
        setToolTipText(sBuf.toString());
        }
        // Must follow filling lines, since measure sizes the box from them.
        measure ();
        invalidate ();
        repaint ();
    }

    public void setToolTip(String tip) {

        int i;
        String s;
        StringTokenizer tok = new StringTokenizer (tip, "\n");
        int count = tok.countTokens ();
        StringBuffer sBuf = new StringBuffer();
        String[] tiplines = new String[count];
        for (i = 0; i < count; i++) {
            s = tok.nextToken ();
            tiplines[i] = s;
            sBuf.append(s).append("   ");
        }
        setToolTipText(sBuf.toString());
    }


    /**
     * Sets the object's image.
     */
    public void setImage(Image image) {
        this.image = image;
        measure ();
        invalidate ();
        repaint ();
    }
    
    /**
     * Always focusable, so the focus rectangle can be drawn.
     */
    public boolean isFocusable () {
	return true;
    }



    /**
     * Sets the object as being projected on the display.
     *
     * @param flag A boolean determining the projection of the object
     */
    public void setProjected (boolean flag) {
        projected = flag;
        repaint ();
    }

    /***
      * Determines the projected state of the object.
      *
      * @returns projected True if the object is projected and false if not.
      */
    public boolean isProjected () {
        return (projected);
    }

    /**
     * Sets the object as being selected on the display.
     *
     * @param flag A boolean determining the selection of the object
     */
    public void setSelected (boolean flag) {
        selected = flag;
        repaint ();
    }

    /***
      * Determines the selected state of the object.
      *
      * @returns selected True if the object is selected and false if not.
      */
    public boolean isSelected () {
        return (selected);
    }

    /***
      * Sets the object as being expanded on the display.
      *
      * @param flag A boolean determining the expansion of the object
      */
    public void setExpanded (boolean flag) {
        expanded = flag;
        measure ();
        invalidate ();
        repaint ();
    }

    /***
      * Determines the expanded state of the object.
      *
      * @returns expanded True if the object is expanded and false if not.
      */
    public boolean isExpanded () {
        return (expanded);
    }

    /**
     * Fills line_widths as a side effect; lines and line_widths must have num_lines entries.
     */
    protected int getMaxLineWidth() {
        int widest = 0;
        FontMetrics fm = getFontMetrics (font);

        for (int i = 0; i < num_lines; i++) {
            line_widths[i] = stringWidth (fm, lines[i]);
            if (line_widths[i] > widest) 
                widest = line_widths[i];
        }
        return widest;
    }

	/**
	 * A nonzero value overrides the image's own width or height in measure.
	 */
	int imgw=0, imgh=0;
    
    protected void setBaseImageSize(int w, int h)
	{
      imgw = w;
      imgh = h;
	}

    
    /**
     * This method should set the object's width and height
     * to that necessary to properly encompass the object's body text.
     */
    public void measure() {
        // Returns early with sizes unchanged if there are no font metrics yet.
        FontMetrics fm = getFontMetrics (font);
        image_height = 0;
        image_width = 0;
		int w, h;
        
        if (fm == null) {
            if (VoBug.DEBUGTEST)
                VoBug.test("No Font metrics");
            return;
        }

        line_height = fm.getHeight ();
        // image.getWidth returns -1 while the image is still loading, which would shrink the box;
        // setBaseImageSize avoids that.
        if (image != null) {
		    if(imgw != 0)
	    	  w = imgw;
	         else
	    	  w = image.getWidth (this);
		    if(imgh != 0)
	    	  h = imgh;
	    	 else
	    	  h = image.getHeight (this);

            image_width = border_margin_width + w;
            image_height = h;
        }

        // Example: image 16 wide, text 100, 'M' width 10 gives 4+16 + 4 + 100 + 4 + 10 = 138
        // pixels wide.
        if (expanded) {
            width_pad = fm.charWidth ('M');
            line_ascent = fm.getAscent ();
            max_width = getMaxLineWidth();
            max_height = num_lines * line_height;
            max_height = Math.max(max_height, image_height);

            //Account for any italic fonts
            if (font.isItalic ()){
                // Adds two 'M' widths so italic overhang is not clipped.
                max_width += 2 * fm.charWidth ('M');
            }

            if (center_text) {
                max_width = max_width + border_margin_width;
            }

            
            // Calls super.setSize, and getPreferredSize returns this size, so layout managers keep
            // it.
            super.setSize(image_width + border_margin_width + max_width +
                     border_margin_width + width_pad,
                     max_height + 2 * border_margin_height);
            setMinimumSize (getSize ());
        }
		else {
            // Contracted width is at least 18 pixels (2*4+10) or the image width, and never below
            // the override width.
            max_width = Math.max(2 * border_margin_width + 10, image_width);
            max_height = line_height + 2 * border_margin_height;
            max_height = Math.max(max_height, image_height);
	         if (max_width > override_width)
	             super.setSize(max_width, max_height);
	         else
	             super.setSize(override_width, max_height);
            setMinimumSize (getSize ());
	     }
    }

    protected void setBackgroundColor (Graphics g) {
        if (blankBox) {
            // Falls back to normal colors if the box has no parent yet.
            Component parent = getParent ();
            if (parent != null) {
                g.setColor (parent.getBackground ());
                return;
            }
        }
        if (selected)
            g.setColor (selectionColor);
        else
            if (projected)
                g.setColor (projectionColor);
            else
                g.setColor (background);
    }

    protected void setBorderColor (Graphics g) {
        if (selected)
            g.setColor (selectionForegroundColor);
        else
            g.setColor (borderColor);
    }

    protected void setFontColor (Graphics g) {
        if (selected)
            g.setColor (selectionForegroundColor);
        else
            g.setColor (fontColor);
    }

    protected void paintBox (Graphics g) {
        Dimension s;

        s = getSize ();
        setBackgroundColor (g);
        g.fillRect (0, 0, s.width, s.height);
        if (blankBox) {
            return;
        }
        setBorderColor (g);
        g.drawRect (0, 0, s.width - 1, s.height - 1);
        // The focus rectangle is drawn only when the enclosing VBaseFrame reports this box as
        // focus owner.
        VBaseFrame frame = VGuiUtil.getVFrameParent (this);
        if (frame != null) {
            if (frame.getFocusOwner () == this) {
                paintFocus (g, s);
            }
        }
    }

    protected void paintFocus (Graphics g, Dimension s) {
        g.setColor ((Color)VGuiGlobals.vup.get("focusHighlight"));
        // Inset 2 pixels so it stays inside the 1-pixel border.
        g.drawRect (2, 2, s.width - 5, s.height - 5);
    }

    /**
     * This method should paint the textbox's text.
     *
     * @param g The <code>Graphics</code> context the text is painted to.
     */
    protected void paintText(Graphics g) {

        if (blankBox) {
            return;
        }
        Dimension s;
        int sx, sy;

        s = getSize ();
        // Centers the block of lines vertically; sy is the baseline of the first line.
        sy = line_ascent + (s.height - num_lines * line_height) / 2 + 1;
        g.setFont (font);
        setFontColor (g);
        // Centering uses max_width, which includes any italic padding added in measure.
        if (center_text && expanded)
            sx = ((s.width - image_width - border_margin_width - max_width) / 2) + image_width + border_margin_width;
        else
            sx = image_width + border_margin_width;

        for (int i = 0; i < num_lines; i++, sy += line_height)
            g.drawString (lines[i], sx, sy);
    }
    
    /**
     * Same layout as paintText, for print output.
     */
    public void printText(Graphics2D g) {

        if (blankBox) {
            return;
        }
        Dimension s;
        int sx, sy;

        s = getSize ();
        sy = line_ascent + (s.height - num_lines * line_height) / 2 + 1;
        g.setFont (font);
        setFontColor (g);
        if (center_text && expanded) {
            sx = ((s.width - image_width - border_margin_width - max_width) / 2) + image_width + border_margin_width;
        } else {
            sx = image_width + border_margin_width;
        }

        for (int i = 0; i < num_lines; i++, sy += line_height)
            g.drawString (lines[i], sx, sy);
    }

    /**
     * This method should paint the images, given the textbox's graphics context.
     * @param g A graphics context passed in from paint()
     */
    protected void paintImage(Graphics g) {
        int sx, sy;

        if (blankBox) {
            return;
        }
        if (image == null)
            return;

        sx = border_margin_width;
        sy = getImageStartY (getSize ());

        // A drawing failure is logged so painting of the box continues.
        try {
            if (selected)
                g.drawImage (image, sx, sy, selectionColor, this);
            else
                g.drawImage (image, sx, sy, background, this);
        }
        catch (Exception e) {
	    VoBug.cjt("Image failed to draw, exception: " + e);
        }

    }

    /**
     * Paints the object component. Calls paintBox, paintImage and,
     * when expanded, paintText.
     * Called from the system at paint times; when a repaint()
     * is sent to the object, this method is called.
     *
     * @param g The <code>Graphics</code> context the text is painted to
     */

    public void paintComponent(Graphics g) {
        paintBox (g);
        paintImage (g);
        if (expanded)
            paintText (g);
    }
    
    /**
     * Mirrors paintComponent but never draws the focus rectangle.
     */
    public void printComponent(Graphics2D g) {
        printBox (g);
        printImage (g);
        if (expanded)
            printText (g);
    }
    
    public void printBox(Graphics2D g) {
        Dimension s;
        s = getSize ();
        setBackgroundColor (g);
        g.fillRect (0, 0, s.width, s.height);
        if (blankBox) {
            return;
        }
        setBorderColor (g);
        g.drawRect (0, 0, s.width - 1, s.height - 1);
    }
    
    public void printImage(Graphics2D g) {
        int sx, sy;

        if (blankBox) {
            return;
        }
        if (image == null)
            return;

        sx = border_margin_width;
        sy = getImageStartY (getSize ());

        try {
            if (selected)
                g.drawImage (image, sx, sy, selectionColor, this);
            else
                g.drawImage (image, sx, sy, background, this);
        }
        catch (Exception e) {
	          VoBug.cjt("Image failed to draw, exception: " + e);
        }
    }

    private int getImageStartY (Dimension s) {
        // Centers an image assumed to be 16 pixels high, whatever its real height.
        return (s.height - 16) / 2 + 1;
    }

    /***
      * Returns the current size as the preferred size.
      */
    public Dimension getPreferredSize () {
        return getSize ();
    }


    /***
      * Sets the size used for the box while it is contracted.
      *
      * @param dimension The size to use in the contracted state.
      *
      */
    public void setContractedOverrideSize (Dimension dimension) {
        // Takes effect at the next measure, such as setExpanded.
        override_width = dimension.width;
        override_height = dimension.height;
    }

    /***
      * Sets the minumum size of the component.
      *
      * @param w The minimum width.
      * @param h The minimum height.
      *
      */
    public void setMinimumSize (int w, int h) {
        super.setMinimumSize (new Dimension(w,h));
    }

    /***
      * Accessor to the margin (border) width.
      *
      * @returns int The margin width that is set.
      */
    public int getBorderMarginWidth() {
        return border_margin_width;
    }

    /***
      * Accessor to the margin (border) height.
      *
      * @returns int The margin height that is set.
      */
    public int getBorderMarginHeight() {
        return border_margin_height;
    }
    
    public void focusLost (FocusEvent e) {
		repaint ();
    }

    public void focusGained (FocusEvent e) {
		repaint ();
    }

    /***
      * Returns the pixel width of the string from the font metric
      * that is passed in, padded by string_pad_factor.
      */

    protected int stringWidth(FontMetrics fontMetrics, String string) {
        return GraphicsUtil.stringWidth (fontMetrics, string, string_pad_factor);
    }


    /***
      * Gets the information text displayed on a tip (if it exists). 
      */
    public abstract String getInfoText ();  

    /***
      * Repaints once the image is complete and reports load errors.
      */
    public boolean imageUpdate (Image img, int info,
                                int x, int y, int w, int h) {
        // Repaint when loading completes.
        if ((info & ALLBITS) != 0) {
            repaint ();
        }
        if ((info & ERROR) != 0) {
            if (VoBug.DEBUGTEST)
                VoBug.test("VStorageBox:: Failed in loading image " + img);
        }
        // Returning false stops further updates once the image is complete or has failed.
        return (info & (ALLBITS | ERROR)) == 0;
    }

    /** nop */
    public void updatePreferences (PreferenceEvent preferenceEvent) {
    }

    /** updates fonts and colors based on context */
    public void preferenceChanged (PreferenceEvent preferenceEvent) {
        if (preferenceEvent instanceof ColorEvent) {
            ColorEvent colorEvent = (ColorEvent) preferenceEvent;
            setColors (preferenceEvent.getPreferenceName (), colorEvent.getColorValue ());
        }
        else if (preferenceEvent instanceof FontEvent) {
            FontEvent fontEvent = (FontEvent) preferenceEvent;
            setFonts (preferenceEvent.getPreferenceName (), fontEvent.getFontValue ());
        }
    }

    /** nop */
    public void preferenceAdded (PreferenceEvent preferenceEvent) {
    }

    /** nop */
    public void preferenceRemoved (PreferenceEvent preferenceEvent) {
    }
    
    /***
      * Clears out the component and parts of the object that are no longer in use
      */
    public void cleanup () {
        // Removes the listener added in buildStorageBox.
        removeFocusListener (this);
    }
}
