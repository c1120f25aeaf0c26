package vrts.obguiPrint.extension;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A default view renderer which splits a view into pages and prints it
 *
 */
public class ViewRenderer implements Printable {
        
    protected static final Font HEADER_FONT = new Font("sans serif", Font.PLAIN, 11);
    protected static final Font FOOTER_FONT = new Font("sans serif", Font.PLAIN, 10);
    
    String mTitle = null;
    JComponent mComponent = null;
    Vector mPageBreaks = null;

    int mHeaderHeight = 0;
    int mFooterHeight = 0;

    boolean mPrintBorder = true;

    Dimension mClip = null;
    
    /**
     * Prints a particular page into the specified graphics context.
     * The print receiver is instructed to print one page of the Printable
     * at a time.  In this implementation the "pageIndex" parameter specifies the page.
     * The header, footer, border and the portion of the component belonging
     * to the page are drawn.
     * @param graphics    the context into which the page is drawn
     * @param pageFormat  the size and orientation of the page being drawn
     * @param pageIndex   the zero based index of the page to be drawn
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
	// The print system keeps asking for pages until NO_SUCH_PAGE, so this ends the job. paginate
	// must have run first, or mPageBreaks is null.
	if (pageIndex >= mPageBreaks.size()) {
	    return NO_SUCH_PAGE;
	}

	Graphics2D g2 = (Graphics2D)graphics;
	// Later drawing uses coordinates inside the imageable area, with 0,0 at its top left.
	g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

	printHeader(g2, pageFormat, pageIndex);
	printFooter(g2, pageFormat, pageIndex);
	printBorder(g2, pageFormat, pageIndex);
	printComponent(g2, pageFormat, pageIndex);

	return PAGE_EXISTS;
    }
    
    public void setComponent(JComponent c) {
	mComponent = c;
    }
    
    public void setTitle(String title) {
	mTitle = title;
    }
    
    public void setPrintBorder(boolean b) {
	mPrintBorder = b;
    }
 
    /**
     * Returns the number of pages to print.
     */
    public int getNumberOfPages() {
	return (mPageBreaks == null ? 0 : mPageBreaks.size());
    }

    /**
     * Computes the number of pages needed to display the component.  The
     * Height of the header and footer are calculated along with the total area
     * that should be used to display the component.  Pages breaks are then
     * calculated.
     * @param pageFormat  the format of the page.
     */
    public void paginate(PageFormat pageFormat) {
	// The header height depends on whether a title is set, so setTitle must come before paginate.
	mHeaderHeight = calculateHeaderHeight();
	mFooterHeight = calculateFooterHeight();

	mClip = new Dimension();
	// Two points are kept back for the border lines, matching the 1 point offset in
	// printComponent; for example a 720 point wide area leaves 718 for the component.
	mClip.width = (int)(pageFormat.getImageableWidth() - 2);
	// For example an area 540 high with a 13 point header and 12 point footer leaves 515 for the
	// component per page.
	mClip.height = (int)(pageFormat.getImageableHeight() - mHeaderHeight - mFooterHeight);

	/*
	  if we don't have any place for the component then generate
	  empty pageBreaks and return.
	*/
	if (mClip.width < 1 || mClip.height < 1) {
	    mPageBreaks = new Vector();
	    return;
	}
	
	// The page size varies with the printer, so breaks are computed per call and not cached.
	mPageBreaks = calculatePageBreaks(mClip);
    }

    /**
     * Returns the height of the header.  If mTitle is null, 0 is returned
     * otherwise the height of the HEADER_FONT is returned.
     */
    protected int calculateHeaderHeight() {
	// The component's font metrics are used, so a component must be set before paginating.
	return (mTitle == null ? 0 : mComponent.getFontMetrics(HEADER_FONT).getHeight());
    }

    /**
     * Returns the height of the footer.
     * @return the height off the footer.
     */
    protected int calculateFooterHeight() {
	return mComponent.getFontMetrics(FOOTER_FONT).getHeight();
    }

    /**
     * Returns a vector of Rectangle objects, one per page, that give the area
     * of the component to print on that page.  Pages run down the component
     * first and then continue with the next column of pages to the right.
     * @param clip    the size of the area available for the component on a page.
     */
    protected Vector calculatePageBreaks(Dimension clip) {
	// Always yields at least one page, even for an empty component.
	int x = 0, y = 0;
	Rectangle pageRect = new Rectangle();
	boolean done = false;
	Vector pageBreaks = new Vector();
        Dimension dim = mComponent.getSize();
                
	while (done == false) {
	    pageRect = new Rectangle(x, y, clip.width, clip.height);
	    
	    // Pages go down a column first; when the bottom is reached, the next column to the right
	    // starts at the top.
	    if (dim.height > y + clip.height) {
		y += pageRect.height;
	    }
	    else if (dim.width > x + clip.width) {
		y = 0;
		x += pageRect.width;
	    }
	    else {
		done = true;
	    }
	    // The last rectangle can extend past the component's edge; the empty area simply paints
	    // blank.
	    pageBreaks.addElement(pageRect);
	}
	return pageBreaks;
    }

    /**
     * Paints the title at the top left of the page.
     * Override to print a different header.
     * @param g2          the context into which the header is drawn
     * @param pageFormat  the format of the page being drawn
     * @param pageIndex   the zero based index of the page to be drawn
     */
    protected void printHeader(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	if (mTitle == null) {
	    return;
	}

	g2.setFont(HEADER_FONT);

	LineMetrics metrics = HEADER_FONT.getLineMetrics(mTitle, g2.getFontRenderContext());
	g2.drawString(mTitle, 0, metrics.getAscent());
    }

    /**
     * Paints the page number footer at the bottom right of the page.
     * Override to print a different footer.
     * @param g2          the context into which the footer is drawn
     * @param pageFormat  the format of the page being drawn
     * @param pageIndex   the zero based index of the page to be drawn
     */
    protected void printFooter(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	// The message format gets the one based page number and the total; for example the third of
	// five pages is given 3 and 5.
	String footerText = MessageFormat.format(ObguiPrintResource.getString("table.footer.label.msgFormat"),
						 new String[]{String.valueOf(pageIndex + 1),
								  String.valueOf(getNumberOfPages())});
	g2.setFont(FOOTER_FONT);

	// figure out where we should draw the footer text
	Rectangle2D rect = FOOTER_FONT.getStringBounds(footerText, g2.getFontRenderContext());
	LineMetrics metrics = FOOTER_FONT.getLineMetrics(footerText, g2.getFontRenderContext());
	// Right aligned, with its baseline raised by the descent so letters below the baseline stay on
	// the page.
	g2.drawString(footerText, (int)(pageFormat.getImageableWidth() - rect.getWidth()),
		      (int)(pageFormat.getImageableHeight() - metrics.getDescent()));
    }

    protected void printBorder(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	if (!mPrintBorder) {
	    return;
	}

	// The frame covers the area between header and footer, the same band the component is drawn
	// into.
	Rectangle2D.Double rect = new Rectangle2D.Double(0,
							 mHeaderHeight,
							 pageFormat.getImageableWidth(),
							 pageFormat.getImageableHeight() - mHeaderHeight - mFooterHeight);

	g2.setPaint(Color.black);
	g2.draw(rect);
    }

    protected void printComponent(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	Rectangle clip = (Rectangle)mPageBreaks.elementAt(pageIndex);

	AffineTransform oldTransform = g2.getTransform();

	// Move the origin so that the page's portion of the component
	// starts just below the header
	g2.translate(-clip.x + 1, mHeaderHeight + 1 - clip.y);

	// Now restrict the graphics area to the next page portion
	g2.clipRect(clip.x, clip.y, clip.width, clip.height);
                
        renderComponent(mComponent, g2);
                
	// setClip(null) removes all clipping, including any the print system had set, not only the
	// clip added here.
	g2.setClip(null);
	g2.setTransform(oldTransform);
    }

    /**
     * The original buffering flag is put back so the on-screen component behaves as before. An
     * exception from paint would skip that.
     */
    private void renderComponent(JComponent c, Graphics2D g2) {
	boolean shouldBuffer = c.isDoubleBuffered();

	//turn off buffering while painting into the print graphics
	c.setDoubleBuffered(false);

	// The component is painted at its current on-screen size and state.
	c.paint(g2);

	c.setDoubleBuffered(shouldBuffer);
    }
}
