package vrts.obguiPrint.extension.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import vrts.obguiPrint.extension.ObguiPrintResource;

/**
 * A default table renderer which splits a table with its column headings
 * into pages, breaking at cell boundaries, and prints it.
 *
 */
public class TableRenderer implements Printable {
    protected static final Font HEADER_FONT = new Font("sans serif", Font.PLAIN, 11);
    protected static final Font FOOTER_FONT = new Font("sans serif", Font.PLAIN, 10);

    String mTitle = null;
    JTable mTable = null;
    JTable mViewTable = null;
    Vector mPageBreaks = null;

    int mHeaderHeight = 0;
    int mFooterHeight = 0;
    int mTableHeaderHeight = 0;

    Dimension mClip = null;

    /**
     * Prints a particular page into the specified graphics context.
     * The print receiver is instructed to print one page of the Printable
     * at a time.  In this implementation the "pageIndex" parameter specifies the page.
     * The header, footer, border, column headings and the portion of the table
     * belonging to the page are drawn.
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
	g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

	printHeader(g2, pageFormat, pageIndex);
	printFooter(g2, pageFormat, pageIndex);
	printBorder(g2, pageFormat, pageIndex);
	printTableHeader(g2, pageFormat, pageIndex);
	printTable(g2, pageFormat, pageIndex);

	return PAGE_EXISTS;
    }

    public void setTable(JTable t) {
	mViewTable = t;
    }

    public void setTitle(String title) {
	mTitle = title;
    }

    /**
     * Gets the number of pages to print.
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
	// On AIX the table is copied through TableClone before printing; everywhere else the on-screen
	// table itself is painted.
	if (systemIsAIX()) {
	    mTable = new TableClone(mViewTable);
	} else {
	    mTable = mViewTable;
	}
	mHeaderHeight = calculateHeaderHeight();
	mFooterHeight = calculateFooterHeight();
	// The column heading row is repeated on every page, so its height is taken off each page's
	// space for cells.
	mTableHeaderHeight = mTable.getTableHeader().getSize().height;

	mClip = new Dimension();
	mClip.width = (int)(pageFormat.getImageableWidth() - 2);
	// For example 540 imageable height minus a 13 header, a 12 footer and a 20 column heading row
	// leaves 495 for cells.
	mClip.height = (int)(pageFormat.getImageableHeight() - mHeaderHeight - mFooterHeight - mTableHeaderHeight);

	/*
	  if we don't have any place to print then generate
	  empty pageBreaks and return.
	*/
	if (mClip.width < 1 || mClip.height < 1) {
	    mPageBreaks = new Vector();
	    return;
	}

	mPageBreaks = calculatePageBreaks(mClip);
    }

    /**
     * Returns the height of the header.  If mTitle is null, 0 is returned
     * otherwise the height of the HEADER_FONT is returned.
     */
    protected int calculateHeaderHeight() {
	return (mTitle == null ? 0 : mTable.getFontMetrics(HEADER_FONT).getHeight());
    }

    /**
     * Returns the height of the footer.
     * @return the height off the footer.
     */
    protected int calculateFooterHeight() {
	return mTable.getFontMetrics(FOOTER_FONT).getHeight();
    }

    /**
     * Returns a vector of Rectangle objects, one per page, that give the area
     * of the table to print on that page, clipped at cell boundaries.  Pages
     * run down the table first and then continue with the next column of
     * pages to the right.
     * @param clip    the size of the area available for the table on a page.
     */
    protected Vector calculatePageBreaks(Dimension clip) {
	int x = 0, y = 0;
	Rectangle pageRect = new Rectangle();
	boolean done = false;
	Vector pageBreaks = new Vector();
	Dimension dim = mTable.getSize();

	// Always yields at least one page, even for an empty table.
	while (!done) {
	    pageRect = clipAtCellBoundary(x, y, clip);
	    pageBreaks.addElement(pageRect);

	    // The next page starts where this one ended, so cells cut off at a boundary move whole to
	    // the next page.
	    if (dim.height > pageRect.y + pageRect.height) {
		y += pageRect.height;
	    } else if (dim.width > pageRect.x + pageRect.width) {
		y = 0;
		x += pageRect.width;
	    } else {
		done = true;
	    }
	}

	return pageBreaks;
    }

    private Rectangle clipAtCellBoundary(int x, int y, Dimension clip) {
	Point cellTopLeft = null;
	Rectangle cellRect = null;
	Rectangle pageRect = new Rectangle(x, y, clip.width, clip.height);

	// determine the bottom right cell of the page area
	Point br = new Point(x + clip.width, y + clip.height);
	// rowAtPoint and columnAtPoint return -1 when the point lies past the last row or column,
	// which selects the cases below.
	int BRrow = mTable.rowAtPoint(br);
	int BRcolumn = mTable.columnAtPoint(br);

	// determine the top left cell of the page area
	Point tl = new Point(x, y);
	int TLrow = mTable.rowAtPoint(tl);
	int TLcolumn = mTable.columnAtPoint(tl);

	if (BRrow == -1 && BRcolumn == -1) {
	    pageRect.width = clip.width;
	    pageRect.height = clip.height;
	} else if (BRrow != -1 && BRcolumn != -1) {
	    cellRect = mTable.getCellRect(BRrow, BRcolumn, true);

	    // The page ends at the left edge of the column that would be cut. When one column is wider
	    // than the page, that column is split at the full width instead, so the loop still moves
	    // on.
	    pageRect.width = (BRcolumn == TLcolumn ? clip.width : cellRect.x - x);
	    // For example with 20 point rows, y 0 and a clip height of 495, the corner falls in row
	    // 24, which starts at 480, so the page holds 480 points, exactly 24 full rows.
	    pageRect.height = (BRrow == TLrow ? clip.height : cellRect.y - y);
	} else if (BRrow == -1) {
	    // Past the last row, row 0 is used only to find where the cut column starts.
	    cellRect = mTable.getCellRect(0, BRcolumn, true);

	    pageRect.width = (BRcolumn == TLcolumn ? clip.width : cellRect.x - x);
	    pageRect.height = clip.height;
	} else if (BRcolumn == -1) {
	    // Past the last column, column 0 is used only to find where the cut row starts.
	    cellRect = mTable.getCellRect(BRrow, 0, true);

	    pageRect.width = clip.width;
	    pageRect.height = (BRrow == TLrow ? clip.height : cellRect.y - y);
	}

	return pageRect;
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

    /**
     * Unlike the view renderer, the border is always drawn here.
     */
    protected void printBorder(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	Rectangle2D.Double rect = new Rectangle2D.Double(0,
							 mHeaderHeight,
							 pageFormat.getImageableWidth(),
							 pageFormat.getImageableHeight() - mHeaderHeight - mFooterHeight);

	g2.setPaint(Color.black);
	g2.draw(rect);
    }

    protected void printTableHeader(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	Rectangle clip = (Rectangle)mPageBreaks.elementAt(pageIndex);
	JTableHeader tableHeader = mTable.getTableHeader();

	// Save off the old clip
	Shape oldClip = g2.getClip();
	AffineTransform oldTransform = g2.getTransform();

	// Expose only the table column heading portion of the table. Clip should include
	// entire height of the header area.
	g2.translate(-clip.x + 1, mHeaderHeight + 1);
	g2.clip(new Rectangle(clip.x, 0, clip.width, tableHeader.getSize().height));
        renderComponent(tableHeader, g2);
	g2.setTransform(oldTransform);
	g2.setClip(oldClip);
    }

    protected void printTable(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
	Rectangle clip = (Rectangle)mPageBreaks.elementAt(pageIndex);
	JTableHeader tableHeader = mTable.getTableHeader();

	// Save off the old clip
	Shape oldClip = g2.getClip();
	AffineTransform oldTransform = g2.getTransform();

	// Expose only the table cells for the specific area we are interested in
	// in the table. Clip should include only the specific area of the table
	// cells for the given page.
	g2.translate(-clip.x + 1, mHeaderHeight + tableHeader.getSize().height + 1 - clip.y);
	g2.clipRect(clip.x, clip.y, clip.width, clip.height);
        renderComponent(mTable, g2);
	
	g2.setTransform(oldTransform);
	g2.setClip(oldClip);
    }

    private void renderComponent(JComponent c, Graphics2D g2) {
	boolean shouldBuffer = c.isDoubleBuffered();

	//turn off buffering while painting into the print graphics
	c.setDoubleBuffered(false);

	// The original buffering flag is put back so the on-screen table behaves as before. An
	// exception from paint would skip that.
	c.paint(g2);

	c.setDoubleBuffered(shouldBuffer);
    }

    private boolean systemIsAIX() {
	// os.name is matched ignoring case, so any name containing aix counts.
	String osName = System.getProperty("os.name").toLowerCase();
	return (osName.indexOf("aix") != -1);
    }
}
