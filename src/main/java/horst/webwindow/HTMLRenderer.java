package horst.webwindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Date;
import java.util.Enumeration;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JScrollBar;

/**
 * Displays and prints HTML content, with support for zooming.
 *
 */
public class HTMLRenderer extends HTMLPane 
    implements Printable {

    // Variables used by the print-related methods
    //
    PrintSpecs m_printSpecs;    
    PrinterJob m_printJob;
    PageFormat m_pageFormat;

    /**
     *  Constructor for the HTMLRenderer class.
     */
    protected HTMLRenderer(boolean bApplet) {
        super( bApplet );
        m_printSpecs = new PrintSpecs();
        m_pageFormat = new PageFormat();
    }

    /*
     * Renders the page.
     */
    public void paint(Graphics graphics ) {

        // LOCKS on the TREELOCK
        synchronized(getTreeLock()) {

            double dZoom = getZoom();
            // At zoom 1.0 the normal painting path is used, with no transform changes.
            if ( dZoom == 1.0 ) {
                // Just paint the panel as normal.
                super.paint( graphics );
                return;
            }

            // We are zoomed, so we must adjust the graphics
            // context accordingly and paint the view in
            // the new scaled coordinate space
            //
            Graphics2D g2 = (Graphics2D)graphics;

            // The transform is saved so it can be restored after painting; otherwise later drawing
            // with this Graphics would stay scaled.
            AffineTransform savedTransform = g2.getTransform();
            AffineTransform scaledTransform = new AffineTransform( savedTransform );

            // All later drawing is scaled; at zoom 2.0, a 100-pixel-wide view covers 200 device
            // pixels.
            scaledTransform.scale( dZoom, dZoom );
            g2.setTransform( scaledTransform );

            // Draw the background first, explicitly, in the
            // zoomed coordinate space.
            //
            Dimension d = getSize();
            graphics.setColor( getBackground() );
            // The size is given in unscaled units, so the filled area covers d.width*dZoom by
            // d.height*dZoom device pixels.
            graphics.fillRect(0, 0, d.width, d.height );
            
            if ( m_rootView != null ) {

                // Draw the main layout
                //
                Rectangle clipRect = graphics.getClipRect();
                m_rootView.paint( graphics, clipRect );

                // Draw the floaters, if any
                //
                int nFloaters = m_floaters.size();
                // Floaters are painted from the last index down to 0, so element 0 is drawn last
                // and ends up on top.
                for ( int i = nFloaters-1; i >= 0; i-- ) {
                    View floater = (View)m_floaters.elementAt( i );            
                    Rectangle bounds = floater.getBounds();
                    // Floaters with no bounds yet are skipped.
                    if ( bounds != null )
                       floater.paint( graphics, bounds );                
                }

                // For completeness
                //
                super.paint( graphics );                                   
            }

            // Set the graphics transformation to what we saved above,
            // so that sizes and such are not off
            //
            g2.setTransform( savedTransform );
        }

    }
    /**
     * Provides the appropriate WebWindow implementation for the
     * HTMLRenderer. This method is only called internally.
     * @param bIsApplet passed on to the WebWindow
     */
    protected WebWindow createFrame(boolean bIsApplet) {
        return new WebWindow( bIsApplet, new JScrollBar(JScrollBar.HORIZONTAL), 
                              new JScrollBar(JScrollBar.VERTICAL) );    
    }

    /**
     * Prints the HTML document displayed in the HTMLRenderer using default
     * print properties.
     */
    public void printPage() {
        // Shows the dialog and enables header/footer, link underlining, background and
        // scale-to-fit.
        printPage(true, true, true, true, true);
    }

    /**
     * Prints the HTML document displayed in the HTMLRenderer using the
     * specified print properties. In all cases,
     * true indicates that the corresponding property is enabled; false
     * indicates that the property is disabled.
     *
     * @param   showDialog             Display a Print Dialog window when true
     * @param   m_bPrintFooterHeader   Print a header and footer on each page when true
     * @param   bUnderLineLinks        Underline hyperlinks when true
     * @param   m_bPaintBackground     Paint the page background when true
     * @param   m_bScaleToFit          Scale the page down to fit the paper when true
     */

    public void printPage(boolean showDialog, boolean m_bPrintFooterHeader,
                          boolean bUnderLineLinks, boolean m_bPaintBackground,
                          boolean m_bScaleToFit)
    {

        // Without a root view there is nothing to lay out or print.
        if ( m_rootView == null )
            return;

        // Setup the various print- and job-specific variables.

	try /*to print*/ {

	    m_props.m_bPaintBackground = m_bPaintBackground;
	    m_printSpecs.bUnderLineLinks = bUnderLineLinks;
	    
	    // prepareForPrinting returns a new PrintSpecs, so the job options must be set again after
	    // this call.
	    m_printSpecs = prepareForPrinting(m_pageFormat); 

	    m_printSpecs.bUnderLineLinks = bUnderLineLinks;
	    m_printSpecs.m_bPrintFooterHeader = m_bPrintFooterHeader;
	    m_printSpecs.m_bScaleToFit = m_bScaleToFit;
	    
	    m_printJob = PrinterJob.getPrinterJob();

	    String sJobName = "WebWindow";
	    // The job name is "WebWindow", plus " - " and the document URL when one is known.
	    if ( m_printSpecs.m_url != null ) 
            sJobName = sJobName + " - " + m_printSpecs.m_url.toString();
	    
	    m_printJob.setJobName( sJobName );

	    //
	    // Enforce half-inch margins, independent of default
	    //

	    final double HALF_INCH = 72/2;

	    // The format is cloned so the margin change does not alter m_pageFormat, which
	    // prepareForPrinting and the page specs read.
	    PageFormat pageFormat = (PageFormat)m_pageFormat.clone();  
	    Paper paper = pageFormat.getPaper();
	    // HALF_INCH is 36 points at 72 points per inch. On 612x792-point paper the imageable area
	    // becomes 36,36 with size 540x720.
	    paper.setImageableArea( HALF_INCH, HALF_INCH, 
				    paper.getWidth()  - (2*HALF_INCH), 
				    paper.getHeight() - (2*HALF_INCH) );
	    pageFormat.setPaper( paper );

	    Book  book = new Book();
	    // Every page in the book uses this Printable and the half-inch-margin format; the count
	    // comes from the pagination above.
	    book.append( this, pageFormat, m_printSpecs.m_nPages );
	    
	    m_printJob.setPageable( book );
	    
	    if ( showDialog ) {

            // Get a print request and display the
            //  print dialog
            //
            HashPrintRequestAttributeSet attr = 
                new HashPrintRequestAttributeSet();
            // printDialog returns false when the user cancels the dialog.
            boolean bContinue = m_printJob.printDialog( attr );
            
            //
            // Bring back the (possibly) altered format
            //
            pageFormat = book.getPageFormat(0);
            // On cancel the screen layout and background flag are restored; the finally block
            // repeats the same reset.
            if (! bContinue ) {
                m_layoutInfo.bPaginate = false;
                forceLayout();
                m_props.m_bPaintBackground = true;            
                return;
            }
	    }
	    
	    // The printer job calls print() back once per page index.
	    m_printJob.print();
	}
	catch ( Exception e ) {
	    // Printing failed; the job state is cleared below
	}
	finally {

	    // clear data for this job
	    m_layoutInfo.bPaginate = false;
	    // Clearing bPaginate and re-laying out returns the view to its screen layout after any
	    // outcome, including an exception.
	    forceLayout();
	    m_props.m_bPaintBackground = true;        
	    // Link underlining is set back to true whatever value the caller passed.
	    m_props.m_bUnderLineLinks = true;

	}

    }

    /**
     * Lays out the views at the printing layout width, paginates them, and returns a new
     * PrintSpecs. The fields of m_printSpecs itself are not changed.
     */
    PrintSpecs prepareForPrinting(PageFormat pageFormat) {
        
        // Prepare the print specs
        //

        PrintSpecs printSpecs = new PrintSpecs();        
	
        int pageWidth  = (int)m_pageFormat.getImageableWidth();
        int pageHeight = (int)m_pageFormat.getImageableHeight();

	int lwt = m_props.m_printingLayoutWidth;
	
        layoutViews( lwt, true );
        // The real layout width can differ from the requested printing width, so page sizes are
        // based on the root view's bounds.
        int layoutWidth = m_rootView.getBounds().width;

	//
	// Inverting the dependencies: the page height is scaled to the
	// layout width
	//

	pageHeight = (int)(pageHeight / (pageWidth/(double)layoutWidth ));
	// pageHeight has just been scaled by layoutWidth/pageWidth to keep the paper's aspect ratio in
	// layout units. For example, a 540x720 imageable area with a layout width of 810 gives an
	// 810x1080 page.
	pageWidth  = layoutWidth;

	// paginate returns the number of pages for this page size.
	int apc = paginate( pageWidth, pageHeight );

        // renderToPrinter draws document content only when m_nPerPage is 1.
        printSpecs.m_nPerPage = 1;
	printSpecs.m_pageWidth = pageWidth;
        printSpecs.m_pageHeight = pageHeight;
        // The page break height is the gap left between pages in the paginated layout.
        printSpecs.m_pageBreakHeight = m_layoutInfo.pageBreakHeight;
        printSpecs.m_nPages   = apc;
        printSpecs.m_pageFormat = m_pageFormat;
        printSpecs.m_date = new Date();
	printSpecs.m_url  = m_doc.m_baseURL;

        return printSpecs;
    }

    /**
     * Causes any currently pending printing task to be cancelled.
     */
    public void cancelPrintJob() {
        
        // This does nothing before the first printPage call or when the job is already cancelled.
        if ( m_printJob != null && !m_printJob.isCancelled() )
            m_printJob.cancel();
    }

    /**
     * Implementation of the print method required by the Printable
     * interface. Do not call this directly!
     *
     * @param pg the graphics context to print on
     * @param pf the pageformat to use for this print
     * @param pageNumber the index (zero-based) of the page to print
     * @return NO_SUCH_PAGE if the page number is beyond the end of the
     * document; PAGE_EXISTS if the page is valid
     * @see java.awt.print.Printable
     */
    public int print(Graphics pg, PageFormat pf, int pageNumber) 
    throws PrinterException
    {
	int result;

	// On the printPage path the layout is already paginated, so the stored specs decide which
	// pages exist.
	if ( isPaginated() ) {
	    if ( pageNumber >= m_printSpecs.m_nPages )
	        return Printable.NO_SUCH_PAGE;	    
	    else {
	        return renderToPrinter( pg, pf, pageNumber );
	    }
	}
	else {
	    result = Printable.NO_SUCH_PAGE;
	    // Otherwise pagination is set up and removed again on every call, once per page.
	    PrintSpecs printSpecs = prepareForPrinting( pf );
	    if ( pageNumber < printSpecs.m_nPages )
		result = renderToPrinter( pg, pf, pageNumber );
	    
	    removePagination();
	    return result;
	}
    }

    int renderToPrinter(Graphics pg, PageFormat pf, int pageNumber)
    throws PrinterException
    {

        Graphics2D g2 = (Graphics2D)pg;
        AffineTransform savedTransform = g2.getTransform();

        // The clip uses the format stored in the specs, not the pf passed in.
        pg.setClip( (int)m_printSpecs.m_pageFormat.getImageableX(), 
                    (int)m_printSpecs.m_pageFormat.getImageableY(), 
                    (int)m_printSpecs.m_pageFormat.getImageableWidth(),
                    (int)m_printSpecs.m_pageFormat.getImageableHeight()  );
                
        if (m_printSpecs.m_nPerPage == 1) {


	    // Apply scaling, if necessary
	    //
	    AffineTransform scaledTransform = 
		new AffineTransform(savedTransform); 

	    // Scales start at 1.0, so the margin translation below divides by 1 when not scaling. When
	    // scaling, dividing by the scale puts the margin at the device imageable origin: 36 /
	    // (2/3) = 54 scaled units = 36 points.
	    double scaleWidth = 1.0;
	    double scaleHeight = 1.0;
	    if ( m_printSpecs.m_bScaleToFit ) {

                // Math.min with 1.0 means content is only ever shrunk. A 540-point imageable width
                // with an 810-wide root view gives 2/3.
                scaleWidth = Math.min(
                    1.0, m_printSpecs.m_pageFormat.getImageableWidth() / ((double) 
		    m_rootView.getBounds().width)
		);

                // This scale uses the scaled page height, so 720 / 1080 also gives 2/3, matching
                // the width.
                scaleHeight = Math.min(1.0,
		    m_printSpecs.m_pageFormat.getImageableHeight() / 
		    m_printSpecs.m_pageHeight);
		
                scaledTransform.scale( scaleWidth, scaleHeight );
                g2.setTransform( scaledTransform );
	    }


	    // Add translation based on margins.
	    //
	    
	    g2.translate( (int)m_printSpecs.m_pageFormat.getImageableX() / scaleWidth,
                          (int)m_printSpecs.m_pageFormat.getImageableY() / scaleHeight);

	    // We offset the page here, just once.  
	    //
	    int offset = m_printSpecs.m_pageHeight + m_printSpecs.m_pageBreakHeight;

	    // Now translate the graphics context based on the zero-based
	    // page number, and tell the view to paint itself relative
	    // to the new axis
	    //
	    g2.translate( 0, -(offset * pageNumber) );            
	    // Page n shows the layout starting at n*(pageHeight+pageBreakHeight). With 1080 and a
	    // 20-unit break, page index 2 starts at 2200.
	    m_rootView.paint( g2, g2.getClipRect() );

	    // Paint all of the "floaters" too
	    //
        try {
            // pg is the same object as g2, so this painting and the floaters below get the same
            // scale and page offset.
            super.paint( pg );
        } catch ( java.lang.IllegalArgumentException iae ){
            // Ignored: painting the pane itself may fail while printing
        }
	    Enumeration e = m_floaters.elements();
            while ( e.hasMoreElements() ) {
                View floater = (View)e.nextElement();            
                Rectangle bounds = floater.getBounds();
                if ( bounds != null )
		    floater.paint( pg, bounds );
	    }
	} 

        // Restore the saved transform and clip to the imageable area
        g2.setTransform( savedTransform );
        // Restores the original transform and a clip from pf, so the header and footer are drawn
        // in unscaled page coordinates.
        g2.setClip( (int)pf.getImageableX(), 
                    (int)pf.getImageableY(), 
                    (int)pf.getImageableWidth(),
                    (int)pf.getImageableHeight()  );	

	if ( m_printSpecs.m_bPrintFooterHeader )
	    printHeaderFooter(g2, pf, pageNumber);

        // This always reports PAGE_EXISTS; print() checks the page range before calling.
        return Printable.PAGE_EXISTS;            
    }

    /**
     * Prints footer and header.
     */
    protected void printHeaderFooter(Graphics2D pg, PageFormat pf, int pageNumber) 
    {
        pg.setColor(Color.black);

        Font origFont = pg.getFont();
        // The header/footer font comes from the specs, and the caller's font is restored at the
        // end.
        pg.setFont(m_printSpecs.m_font);

        FontMetrics fm = pg.getFontMetrics();
        int fontHeight = fm.getHeight();

        int width   = (int)pf.getImageableWidth();        
        int height  = (int)pf.getImageableHeight();
	
	// Make sure we are within the margins when printing the 
	// header/footer
	//
	int dx = (int)pf.getImageableX();
	int dy = (int)pf.getImageableY();	
	pg.setClip( dx, dy, width, height );
	// After this translation, 0,0 is the top-left corner of the imageable area. It is undone at
	// the end; the clip is not restored.
	pg.translate( dx, dy );

	// Print header URL if present
	//
	if ( m_printSpecs.m_url != null )
	     pg.drawString( m_printSpecs.m_url.toString(), 
                            0, fm.getAscent() );

	// Print footer
	//
	int y = height - fm.getHeight();
        // The footer baseline sits one line height above the bottom of the imageable area.
        int x = 0;

        String sPage;
        // pageNumber is zero-based, so index 0 prints as "Page 1 of N".
        sPage = "Page " + (pageNumber+1) + " of " + m_printSpecs.m_nPages;
        pg.drawString( sPage, x, y );

        String sDate = m_printSpecs.m_date.toString();        
        int sDateWidth  = fm.stringWidth( sDate );
        int sPageWidth  = fm.stringWidth( sPage );
        int nAvailWidth = width - sPageWidth;

        // The date is drawn right-aligned only if it fits beside the page text with more than 2
        // pixels to spare. With width 540, page text 60 and date 150, 480 > 152, so the date is
        // drawn at x = 390.
        if ( nAvailWidth > (sDateWidth+2) ) {
            x = width - sDateWidth;
            x = ( x < 0 ) ? 0 : x;
            pg.drawString( sDate, x, y );
        }
	
	pg.translate( -dx, -dy );        
        pg.setFont( origFont );

    }


    /**
     * Prints with all options enabled while holding HTMLPane.TASK, so the job cannot overlap other
     * code that synchronizes on that lock.
     */
    private class PrintThread implements Runnable 
    {
        private HTMLRenderer m_hr;
        
        public PrintThread( HTMLRenderer hr ) {
            
            m_hr = hr;
        }
        
        public void run() {

            // Invoke the printing operation while holding the task lock
            //
            synchronized( HTMLPane.TASK ) {
                m_hr.printPage( true, true, true, true, true );
            }
        }
        
    } // ~PrintThread

}
