package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

import javax.swing.JPanel;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VImageUtil;
import vrts.onegui.vm.image.VTransparentFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;

/**
 * Label that draws its text rotated by minus 90 degrees, so it reads vertically. The rotated image
 * is cached and rebuilt only after a setter sets change.
 */
public class VBaseVerticalLabel extends JPanel implements VCleanup {
    private static final long serialVersionUID = 1L;
    private VTransparentFilter tif = null;
    
    /**
     * Constants used to specify the alignment of the label.
     */
    public static final int TOP       = 0;     // top align the label
    public static final int CENTER    = 1;     // center align; dflt

    public static final int BOTTOM    = 2;     // bottom align the label

    /**
     * Variables used to 'lay out' the label.
     */
    protected int marginWidth;              // width of boundary
    protected int marginHeight;             // height of boundary

    protected int alignment = CENTER;       // alignment of text

    protected String text;                  // the text
    protected Color background;             // bg color of the label

    protected Color foreground;             // color of the text

    protected Font font;                    // font of the text
    private Dimension size;

    private MediaTracker tracker;

    private boolean change;                 // set when the label image must be rebuilt
    Image rotated;                          // cached rotated label image

    /**
     * Create a new VBaseVerticalLabel with the initial empty text, the nominal
     * margins of 3 pixels wide and high, and centered alignment.
     */
    public VBaseVerticalLabel() {
        this("");
    }

    /**
     * Creates a new VBaseVerticalLabel instance.
     *
     * @param   text    the label text
     */
    public VBaseVerticalLabel(String text) {
        this(text, CENTER, 3, 3);
    }

    /**
     * Creates a new VBaseVerticalLabel instance.
     *
     * @param   text      the label text
     * @param   inWidth   the horizontal margin
     * @param   inHeight  the vertical margin
     */
    public VBaseVerticalLabel(String text, int inWidth, int inHeight) {
        this(text, CENTER, inWidth, inHeight);
    }

    /**
     * Creates a new VerticalLabel object.
     *
     * @param   text      the label text
     * @param   inAlign   the alignment (not used)
     * @param   inWidth   the horizontal margin
     * @param   inHeight  the vertical margin
     */
    public VBaseVerticalLabel(String text, int inAlign, int inWidth, int inHeight) {
        // size is the component's own reported size; getPreferredSize and getMinimumSize both
        // return this same object.
        size = new Dimension(0, 0);
        tracker = new MediaTracker(this);
        change = true;
        rotated = null;

        // set the label colors
        background = (Color)VGuiGlobals.vup.get("background");
        foreground = (Color)VGuiGlobals.vup.get("foreground");
        font = (Font)VGuiGlobals.vup.get("systemFont");

        // set the rest of the instance variables

        this.text = text;
        this.marginWidth = inWidth;
        this.marginHeight = inHeight;
        setFont(font);
    }

    /**
     * Creates a new VBaseVerticalLabel instance.
     *
     * @param   text   the label text
     * @param   align  the alignment (not used)
     */
    public VBaseVerticalLabel(String text, int align) {
        this(text, align, 3, 3);
    }

    /**
     * Set the margins around the label.
     *
     * @param   inWidth   the horizontal margin
     * @param   inHeight  the vertical margin
     */
    public void setMargins(int inWidth, int inHeight) {
        change = true;
        marginWidth = inWidth;
        marginHeight = inHeight;
        repaint();
    }

    /**
     * Set the horizontal margin of the label.
     *
     * @param   inWidth  The new marginWidth value
     */
    public void setMarginWidth(int inWidth) {
        change = true;
        marginWidth = inWidth;
        repaint();
    }

    /**
     * Set the vertical margin of the label.
     *
     * @param   inHeight  The new marginHeight value
     */
    public void setMarginHeight(int inHeight) {
        change = true;
        marginHeight = inHeight;
        repaint();
    }

    /**
     * Sets the background color of the label.
     *
     * @param   color  the new background color of the label
     */
    public void setBackground(Color color) {
        change = true;
        background = color;
        super.setBackground(color);
        repaint();
    }

    /**
     * Sets the foreground (text) color of the label.
     *
     * @param   color  the new foreground color of the label
     */
    public void setForeground(Color color) {
        change = true;
        foreground = color;
        super.setForeground(color);
        repaint();
    }

    /**
     * Set the font for the text of the VerticalLabel.
     *
     * @param   font  the new font
     */
    public void setFont(Font font) {
        change = true;
        this.font = font;
        super.setFont(font);
        repaint();
    }
    
    /**
     * Set the text of the VerticalLabel.
     *
     * @param   text  the new text
     */
    public void setLabel(String text) {
        setText(text);
    }
    
    /**
     * Set the text of the VerticalLabel.
     *
     * @param   text  the new text
     */
    public void setText(String text) {
        change = true;
        this.text = text;
        repaint();
    }

    /**
     * Determine the minimum size and reset it.
     */
    protected void measure() {
        // Sizes are swapped for the rotation. For example, a text height of 15, text width of 60,
        // max advance of 10 and margins of 3 give a width of 15+6=21 and a height of 70+6=76.
        FontMetrics fm = getFontMetrics(font);

        // the label isn't ready yet; wait until
        // it is before you measure it
        if(fm == null) {
            VoBug.test("measure: no font metrics yet");
            return;
        }

        // lets see how big the text is
        int hgt = fm.getHeight();
        int stringSpace = fm.getMaxAdvance();
        // getMaxAdvance returns -1 when the font does not know its maximum advance, so it counts
        // as no extra space.
        if(stringSpace == -1) {
            stringSpace = 0;
        }
        int wid = fm.stringWidth(text) + stringSpace;

        // determine minimum size, width and height have been exchanged
        size.width = hgt + (2 * marginHeight);
        size.height = wid + (2 * marginWidth);

        super.setSize(size);
    }

    /**
     * Don't clear on each paint.
     *
     * @param   g  the graphics context
     */
    public void update(Graphics g) {
        // Calling paint without clearing avoids flicker, because the image covers the label's
        // area.
        paint(g);
    }

    /**
     * Paint the label; crucial method.
     *
     * @param   g  the graphics context
     */
    public void paint(Graphics g) {

        FontMetrics fm = g.getFontMetrics(font);

        // measure the text first
        int hgt = fm.getHeight();
        int stringSpace = fm.getMaxAdvance();
        if(stringSpace == -1) {
            stringSpace = 0;
        }
        int wid = fm.stringWidth(text) + stringSpace;

        // exchange the width and height
        size.width = hgt + (2 * marginHeight);
        size.height = wid + (2 * marginWidth);

        super.setSize(size);

        // The filter is built from the current background on every paint, so a new background
        // takes effect even when the cached image is reused.
        tif = new VTransparentFilter(background);

        // If needed, layout the label and rotate it. Image
        // rotations are expensive, so use sparingly!
        if(change) {
            // createImage returns null before the component has a peer, so paint must only run
            // once the label is displayable.
            Image img = createImage(wid, hgt);
            Graphics gc = img.getGraphics();

            // fill in the background
            gc.setColor(background);

            gc.fillRect(0, 0, wid, hgt);

            // draw the text
            gc.setColor(foreground);
            gc.drawString(text, marginWidth, hgt - 1 - fm.getDescent());


            // rotate the Image
            rotated = VImageUtil.rotateImageMinus90(this, img);
            change = false;
        }

        Image transparentImage = createImage(
            new FilteredImageSource(rotated.getSource(), tif));

        // A new image is registered under ID 0 on every paint; statusID(0, true) starts loading
        // and it is drawn only once it is complete, otherwise that paint draws nothing.
        tracker.addImage(transparentImage, 0);


        // if loaded paint the new image
        if((tracker.statusID(0, true) & MediaTracker.COMPLETE) != 0) {
            // The image is drawn hgt wide and wid tall, which matches the rotated shape.
            g.drawImage(transparentImage,  marginWidth, marginHeight, 
                hgt, wid, this);
        }
        tracker.removeImage(transparentImage, 0);
    }

    /**
     * Measure the label once it has a peer.
     */
    public void addNotify() {
        super.addNotify();
        // Font metrics are reliable only once there is a peer, so the first measurement happens
        // here.
        measure();
    }

    /**
     * Set the size of the label.
     */
    public void setSize(Dimension size){
        // Replaces the shared size object; later measure and paint calls write into the new one.
        change = true;
        this.size = size;
        repaint();
    
    }
    
    /**
     * Get the size of the label.
     *
     * @return   The size value
     */
    public Dimension getSize(){
        return size;
    }

    
    /**
     * Get preferred size.
     *
     * @return   The preferredSize value
     */
    public Dimension getPreferredSize() {
        return( this.getSize() );
    }

    
    /**
     * Get minimum size.
     *
     * @return   The minimumSize value
     */
    public Dimension getMinimumSize() {
        return( this.getSize() );
    }

    /**
     * Release the references held by the label.
     */
    public void cleanup() {
      // After cleanup, any further paint or measure calls would dereference null fields.
      tif = null;
      text = null;
      background = null;
      foreground = null;
      size = null;   
      tracker = null;
    }

}
