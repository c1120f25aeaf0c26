package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.Hashtable;

/**
 * View for an image element. It shows the image, or a placeholder with a border, alt text or a
 * broken-image icon, and re-lays out when the image size becomes known.
 */
public class ImageView extends View implements ImageObserver, Runnable {

    Image m_image;
    int   m_horzInsets;
    int   m_vertInsets;
    int   m_width;
    int   m_height;
    int   m_altWidth;
    int   m_borderSize;
    String m_alt;
    boolean m_bHavePixels = false;
    Color m_borderColor;
    /**
     * The alt-text font is shared by all instances and created on first use.
     */
    static Font m_altFont = null;
    static int ICON_DRAWING_SIZE = 15;

    /**
     * This rectangle is reused on every paint of the placeholder border.
     */
    Rectangle borderRect = new Rectangle();

    Hashtable m_atts;

    boolean m_bLoading;
    String  m_urlStr;
    URL     m_url;

    public ImageView(Element e, View p, Document d, TextAtts atts, HTMLPane pane) {
        super(e, p, d, atts, pane);
        initFromAtts();
    }

    protected void setToNewState( Element e, View p, Document d, 
                                  TextAtts atts, HTMLPane pane ) {

        // Reinitializes a view for a new element, so every field derived from attributes must be
        // reset in initFromAtts.
        initializeVariables( e, p, d, atts, pane );
        initFromAtts();
    }

    protected void initFromAtts() {

        m_bLoading = true;

        // Clone the element's attributes so we can manipulate them
        //
        Hashtable attrs = m_elem.getAttributes();
        // m_atts is a private copy; alignment, spacing, size and border are read from the
        // element's own table.
        m_atts = (Hashtable)attrs.clone();
        
        // Determine the alignment
        //
        m_alignment = Util.setAlignmentProperty
            ( false, -1, HTMLAttributes.ALIGN, attrs );

        // Content type of the image (not used further)
        //
        String sContent = (String)m_atts.get( HTMLAttributes.IMAGECONTENT );

        // Determine the insets for the image - used to control
        // horizontal and vertical spacing
        if (isFloater()) {

            // Enforce minimum insets for a floater
            setInsets( 0, 2, 0, 2 );
        }
        else {

            // Get insets from HSPACE and VSPACE attributes
            setInsets( 0, 0, 0, 0 );
            // HSPACE sets both left and right insets, and VSPACE sets top and bottom; both default
            // to 0.
            m_insets.left = m_insets.right = 
                Util.setIntegerProperty( 0, HTMLAttributes.HSPACE, attrs );
            m_insets.top = m_insets.bottom = 
                Util.setIntegerProperty( 0, HTMLAttributes.VSPACE, attrs );
        }

        // Color for the image border
        //
        m_borderColor = Util.setColorProperty(Color.black, "color", attrs);

        // Determine the alternate text and its width
        //
        m_alt = (String)m_atts.get( HTMLAttributes.ALT );
        m_altWidth = 0;
        if (m_altFont == null)
            m_altFont = new Font("Dialog", Font.ITALIC, 10); 
	
	if( m_alt != null ) {
	    // The alt-text width counts toward the preferred width when there is no image.
	    m_altWidth = Toolkit.getDefaultToolkit().getFontMetrics(m_altFont).stringWidth(m_alt);
        }

        // Determine the preferred size ( in pixels )
        //
        m_width = Util.setIntegerProperty( -1, HTMLAttributes.WIDTH, attrs );
        // -1 means the attribute is absent; the size is then taken from the image once known.
        m_height = Util.setIntegerProperty( -1, HTMLAttributes.HEIGHT, attrs );

        //
        // Properly handle case for image in link
        //
                    
        m_borderSize = Util.setIntegerProperty( -1, HTMLAttributes.BORDER, attrs );
        // With no BORDER attribute, links get a 2-pixel border and other images none; an explicit
        // BORDER=0 is kept.
        if (m_borderSize == -1)
            m_borderSize = isLink() ? 2 : 0;
        
        // set insets accounting for the border size
        m_horzInsets = m_insets.left + m_insets.right + 2*m_borderSize;
        // Example: HSPACE 4 and border 2 give m_horzInsets = 4 + 4 + 4 = 12.
        m_vertInsets = m_insets.top + m_insets.bottom + 2*m_borderSize;

        m_url = null;
        String sSrc = (String)m_atts.get( HTMLAttributes.SRC );
        // A missing or empty SRC leaves m_url null, so nothing is loaded and the placeholder is
        // shown.
        if ( sSrc != null && sSrc.length() > 0 ) {
            m_url = Util.getURL( m_doc.m_baseURL, sSrc );

            if ( m_url != null ) {
                // Check if image is already loaded in the cache.
                m_urlStr = m_url.toString();
                ImageCache cache = HTMLPane.m_imageCache;
                // On a cache hit, pixels count as available at once and the pane repaints.
                if ( cache.containsImage( m_urlStr ) ) {
                    m_image = cache.getImage( m_urlStr );
                    m_bHavePixels = true;
                    m_pane.repaint();
                }
            }
        }

    }

    protected boolean isLink() {
        return m_href != null;
    }

    protected void loadResources() {
        
        // When image loading is off or an image is already present, m_bLoading is cleared so paint
        // shows the alt text or icon instead of "Loading...".
        if ( ! getHTMLPane().getLoadImages() || m_image != null ) {
            m_bLoading = false;
            return;
        }

        if ( m_url != null ) {

	    ImageCache cache = HTMLPane.m_imageCache;
	    boolean bCached = false;
	    
	    m_urlStr = m_url.toString();
	    if ( cache.containsImage( m_urlStr ) ) {
            m_image = cache.getImage( m_urlStr );
            bCached = true;
            m_bHavePixels = true;
            m_pane.repaint();
        }
        else {                                        
            m_image = m_pane.getSecurityHandler().getImage( m_url );
        }

	    // Cached images are complete, so they skip preparation and tracking.
	    if ( m_image != null && !bCached ) {     

	    if ( m_pane.m_props.m_bProgressiveImageDisplay ) {
		        if ( m_height > 0 && m_width > 0 ) {
		            // prepareImage returns true only if the image is already fully prepared.
		            // Otherwise progress arrives through imageUpdate.
		            m_bHavePixels = Toolkit.getDefaultToolkit().prepareImage( 
			        m_image, m_width, m_height, this );
                }
		        else {
		            m_bHavePixels = Toolkit.getDefaultToolkit().prepareImage( 
			        m_image, -1, -1, this );
                    // getWidth/getHeight return -1 while unknown, hence the clamp to 0.
                    if ( m_bHavePixels ) {
                        int iWidth  = Math.max( m_image.getWidth(null), 0 );
                        int iHeight = Math.max( m_image.getHeight(null), 0 );
                        m_prefWidth  = iWidth + m_horzInsets;
                        m_prefHeight = iHeight + m_vertInsets;                        
                    }
                }
	    }
	    else {

		// Load the image synchronously
		MediaTracker tracker = new MediaTracker( m_pane );
		try {
		    if ( m_height > 0 && m_width > 0 ) {
                tracker.addImage( m_image, 0, m_width, m_height );
            }
		    else {
                tracker.addImage( m_image, 0 );
            }
		    tracker.waitForID( 0 );
		    // On a load error the image is dropped, so the broken-image icon is painted.
		    m_bHavePixels = !tracker.isErrorAny();
		    if ( !m_bHavePixels ) {
                m_image = null;
            }
		    else {
                // Only sizes not given by WIDTH/HEIGHT are filled in from the image.
                if ( m_width == -1 ) {
                    m_width = m_image.getWidth(null);
                }
                if ( m_height == -1 ) {
                    m_height  = m_image.getHeight(null);
                }
                // Only a successfully loaded image is cached on this path.
                cache.cacheImage( m_urlStr, m_image );
                
                invalidate();
                forceLayout();
                m_pane.repaint();
		    }
		} 
		catch ( InterruptedException e ) { 
                    m_image = null; 
                }
	    }

        } // got image from URL

        }

        // Every path through the method reaches this point, so the placeholder stops showing
        // "Loading...".
        m_bLoading = false;

    }

    protected String getToolTipText() {
	    return ( m_alt != null ) ? m_alt : "";
    }

    protected void dereference() {
        super.dereference();
        // Releases the image's resources when the view is no longer referenced.
        flushResources();
    }
    
    protected void flushResources() {
        if ( m_image != null ) {
            m_image.flush();
            m_image = null;
        }        
    }

    /**
     * Determines if this image acts as a Netscape-style "floater", meaning that 
     * it "floats" against the local border in an attempt to avoid display of 
     * white space created by larger items in other rows or columns.
     */
    protected boolean isFloater() {
        // left (0) or right (2) alignment
        return ( m_alignment == 0 || 
                 m_alignment  == 2  );
    }

    /**
     * Returns a value indicating whether this view can have child views.
     *
     * @return true if the view can have child views
     */
    protected boolean isContainerView() {
        return false;
    }    

    protected void paintFocusBox( Graphics g2, Rectangle rc ) {

        Element anchor = m_elem;
        if ( anchor != null && anchor.hasFocus() ) {
            Util.drawFocusBorder( g2, m_bounds );
        }        
    }

    /**
     * Paints the image.
     * @param g2 the graphics instance to use.
     * @param rc the bounding rectangle within which to paint.
     */
    public void paint(Graphics g2, Rectangle rc) {
        
        // Views outside the clip are not painted.
        if ( !m_bounds.intersects( rc ) ) {
            return;
        }

        // If we have a cached image, draw that.
        // 
        int x = m_bounds.x + m_insets.left + m_borderSize;
        int y = m_bounds.y + m_insets.top + m_borderSize;
        // The image area is the bounds minus the insets and the border on each side. A 100-wide
        // view with HSPACE 4 and border 2 draws 88 pixels starting 6 in.
        int w = m_bounds.width - m_insets.left - m_insets.right -2*m_borderSize;
        int h = m_bounds.height - m_insets.top - m_insets.bottom -2*m_borderSize;
        if ( m_image != null && m_bHavePixels ) {   
            
            g2.drawImage( m_image, x, y, w, h, this );
            
            if ( m_borderSize > 0 ) {
                g2.setColor( isLink() ? m_doc.m_linkColor : m_doc.m_textColor );                
                // Draws m_borderSize nested one-pixel rectangles, each one pixel further out,
                // around the image area.
                for ( int i=1; i <= m_borderSize; i++ )
                    g2.drawRect( x-i , y-i , w-1+i+i, h-1+i+i ); 
            }                        
        }
        else { // No cached image, display the icon

            final int CORNER_PAD = 1;   // pixels from relative corner
            final int ICON_PAD = 5;     // pixels from icon to text

            // Draw outer border and second border.
            // 
            borderRect.x = m_bounds.x + m_insets.left;
            borderRect.y = m_bounds.y + m_insets.top;
            // The -1 is needed because drawRect covers width+1 pixels; Math.max keeps tiny views
            // from going negative.
            borderRect.width = Math.max( 0, 
				  m_bounds.width - m_insets.left - m_insets.right - 1);
            borderRect.height = Math.max( 0,
				   m_bounds.height - m_insets.top - m_insets.bottom - 1);

            // If we have an image that is not ready yet, draw a border so we
            // know where it is.
            // 
	        if ( m_image != null ) {
                g2.setColor( Color.black );
                g2.drawRect( borderRect.x, borderRect.y, borderRect.width, borderRect.height );
	        }
	        else {
                Util.drawBorder( g2, borderRect ); 
            }

            int relx = 0;   // horizontal offset of the text past the icon
            int itw = ICON_PAD+ICON_PAD+ICON_DRAWING_SIZE;

            // If we don't have an image and are not loading one, add
            // a little "broken image" icon
            //
            if ( !m_bLoading && m_image == null &&
                 m_bounds.width > (ICON_DRAWING_SIZE + ICON_PAD + ICON_PAD) &&
                 m_bounds.height > (ICON_DRAWING_SIZE + ICON_PAD + ICON_PAD)  ) {

                // The icon appears only when no image is loading and the view is wider and taller
                // than 25 pixels. The text is then moved right by 25.
                drawMissingImageIcon
                    ( g2, x+ICON_PAD, y+ICON_PAD, ICON_DRAWING_SIZE, ICON_DRAWING_SIZE );
                
                // Move the text over to accomodate the icon
                relx = itw;
            }

            // If we don't have an image, draw the "alt"nate text, if any.
            // Or, if we are in process of loading, draw a "Loading..." string.
            // We draw the text in italics and in smaller point size.
            // 
            String sTextToDraw = "";
            FontMetrics fm;
	    // Alt text is shown only when there is no image; "Loading..." is shown while an image
	    // exists without pixels.
	    if ( m_image == null && m_alt != null ) {
                sTextToDraw = m_alt;
            }
            else {
                if ( m_image != null ) {
                    sTextToDraw = "Loading...";
                }
            }

            fm = Toolkit.getDefaultToolkit().getFontMetrics(m_altFont);
            int textWidth = fm.stringWidth(sTextToDraw);
            int textHeight= fm.getHeight();

            int availWidth  = m_bounds.width  - (2*CORNER_PAD) - 
                              m_insets.left - m_insets.right - relx - textWidth;
            int availHeight = m_bounds.height - (2*CORNER_PAD) - 
                              m_insets.top  - m_insets.bottom - textHeight;

	        // Text is drawn only if it fits completely inside the padded area.
	        if ( availWidth > 0 && availHeight > 0 && sTextToDraw.length() > 0 ) {

            Font orgFont = g2.getFont();
            g2.setFont( m_altFont );
            
	        // Determine the baseline
            // 
	        int height = fm.getHeight();
            Color c = g2.getColor();
            g2.setColor( m_doc.m_textColor );

            g2.drawString( sTextToDraw, 
                m_bounds.x + CORNER_PAD + m_insets.left + relx,
                m_bounds.y + CORNER_PAD + m_insets.top  + 
                    availHeight/2 + textHeight/2
                    );           

            // The caller's color and font are restored.
            g2.setColor( c );       
            g2.setFont( orgFont );
	        }
        }

        // Finally, draw the focus box around the view's bounding rectangle
        // if the enclosing anchor has focus
        //
        paintFocusBox( g2, rc );
    }

    void drawMissingImageIcon( Graphics g, int x, int y, int width, int height ) {

        final int BOXSIZE = 15;           // icon size
        Color whiteShade = Color.decode("#dcdcdc");
        Color darkShade = whiteShade.darker().darker();

        // Calculate icon offsets, draw the icon frame
        int ex = (width-BOXSIZE)/2;
        // These offsets center the 15-pixel box in the given area; a 15x15 area gives offsets of
        // 0.
        int ey = (height-BOXSIZE)/2;

        // Draw the box bounding the "broken image" icon
        g.setColor( whiteShade );
        g.drawLine( x+ex, y+ey, x+ex+BOXSIZE, y+ey );
        g.drawLine( x+ex, y+ey, x+ex, y+ey+BOXSIZE );
        // A light top/left edge and a dark bottom/right edge give the box a bevelled look.
        g.setColor( darkShade );
        g.drawLine( x+ex, y+ey+BOXSIZE, x+ex+BOXSIZE, y+ey+BOXSIZE );        
        g.drawLine( x+ex+BOXSIZE, y+ey, x+ex+BOXSIZE, y+ey+BOXSIZE );


        // Draw the red "X"
        // 
        g.setColor(Color.red);

        // s = (15-5)/2 = 5, so the X pattern, 6 pixels wide and 5 rows tall, starts 5 pixels
        // inside the box.
        int s = (BOXSIZE-5)/2;  // Determine the start offsets
        x = x+ex+s; y = y+ey+s; // Reset to first pixel in the "X"
    
        g.drawLine( x, y, x+1, y );
        g.drawLine( x+4, y, x+5, y );
        g.drawLine( x+1, y+1, x+4, y+1 );
        g.drawLine( x+2, y+2, x+3, y+2 );
        g.drawLine( x+1, y+3, x+4, y+3 );        
        g.drawLine( x, y+4, x+1, y+4 );
        g.drawLine( x+4, y+4, x+5, y+4 );
    }

    //==========================================================================
    // Methods from ImageObserver
    //==========================================================================
    public boolean imageUpdate(Image img, int infoflags, 
                               int x, int y, int width, int height) {

        if ( m_image == null ) {
            // Returning false stops further notifications for this image.
            return false; // we've been flushed, so nothing more to do
        }


        // Check for errors
        //
        if ( (infoflags & (ERROR|ABORT)) != 0 ) {
            // Dropping the image makes paint show the broken-image icon and stops notifications.
            m_image = null; // flush to indicate error
            return false;
        }        

        // Check if we have dimensions
        //
        boolean bResize = false;
        // Only dimensions not set by attributes are taken from the image.
        if ( (infoflags & HEIGHT) != 0 && this.m_height == -1 ) {
            this.m_height = height;
            bResize = true;
        }
        if ( (infoflags & WIDTH) != 0 && this.m_width == -1 ) {
            this.m_width  = width;
            bResize = true;
        }
        if ( bResize ) {            

	        // Applets re-lay out directly; otherwise the re-layout is deferred through run().
	        if ( m_pane.m_props.m_bIsApplet ) {
                invalidate();
                forceLayout();
            }
	        else {                
                Util.invokeLater( this );
            }
            // Pixel flags that arrive in the same notification as a size are not examined here.
            return true;
        }

        // Check if we have pixels to paint
        //
        if ( (infoflags & (FRAMEBITS|ALLBITS|SOMEBITS)) != 0 ) {

            ImageCache cache = HTMLPane.m_imageCache;
            // The image is cached once, when ALLBITS reports it complete and it is not cached yet.
            if ( (infoflags&ALLBITS) > 0 && !cache.containsImage( m_urlStr ) ) {
                cache.cacheImage( m_urlStr, m_image );
                m_pane.repaint();
            }
            m_bHavePixels = true;
        }

        return true;
    }

    //----------------------------------------------------------------------
    // run()
    // Relays out the view on the AWT thread once the image size
    // becomes known.
    //----------------------------------------------------------------------
    public void run() {
        invalidate();
        forceLayout();
    }

    protected int getMinimumSpan( int axis ) {
        // The minimum span equals the preferred span, so an image is never laid out smaller.
        return getPreferredSpan(axis);        
    }

    // Axis 1 is the width, axis 0 the height
    protected int getPreferredSpan( int axis ) {
        
        switch ( axis ) {
          case 1:
            // -1 means not yet computed. An image with an unknown width is not cached and is
            // recomputed on each call as its size becomes known.
            if ( m_prefWidth != -1 ) return m_prefWidth;
            if ( m_width > 0 )
                m_prefWidth = m_width + m_horzInsets;
            else {
                if ( m_image != null ) {
                    int iWidth  = Math.max( m_image.getWidth(null), 0 );
                    return iWidth + m_horzInsets;                    
                }                
                else
                    m_prefWidth = ICON_DRAWING_SIZE + m_altWidth + m_horzInsets;                                    
            }
            return m_prefWidth;

          case 0:
            if ( m_prefHeight != -1 ) return m_prefHeight;
            if ( m_height > 0 ) 
                m_prefHeight = m_height + m_vertInsets;      
            else {
                if ( m_image != null ) {
                    int iHeight = Math.max( m_image.getHeight(null), 0 );
                    return iHeight + m_vertInsets;
                }
                else {
                    m_prefHeight = ICON_DRAWING_SIZE + m_vertInsets;
                }
            }
            return m_prefHeight;
        }

        // Any other axis value gets 30.
        return 30;
    }

    protected Rectangle layout(int x, int y, int iAvailWidth, LayoutInfo li) {

        // Layout always uses the preferred size and ignores the available width.
        setBounds(x, y, getPreferredSpan(1), getPreferredSpan(0) );
        return m_bounds;
    }

}
