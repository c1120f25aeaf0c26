package vrts.obguiPrint.extension;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * A default view document which splits a view into pages and prints it.
 *
 */
public class ViewPrintDocument extends Book {
    ViewRenderer mRenderer = null;
    ViewPrinter mPrintable = null;
    JComponent mComponent = null;
    
    /**
     * The renderer is created here, so setComponent and setTitle can be forwarded to it right
     * away.
     */
    public ViewPrintDocument(ViewPrinter printable) {
	mPrintable = printable;
	mRenderer = new ViewRenderer();
    }

    /**
     * Gets the number of pages to print.
     */
    public int getNumberOfPages() {
	// This stays 0 until paginate has run.
	return mRenderer.getNumberOfPages();
    }

    /**
     * Gets the page format for pageIndex
     */
    public PageFormat getPageFormat(int pageIndex) {
	// Every page uses the printer's current format, whatever the index.
	return mPrintable.getPageFormat();
    }

    /**
     * Gets the Printable for pageIndex.
     */
    public Printable getPrintable(int pageIndex) {
	// One renderer serves every page; it chooses the page region from the index given to print.
	return mRenderer;
    }
    
    public void setTitle(String title) {
	mRenderer.setTitle(title);
    }

    public void setPrintBorder(boolean b) {
	mRenderer.setPrintBorder(b);
    }

    public void setComponent(JComponent c) {
	mComponent = c;
	mRenderer.setComponent(c);
    }

    /**
     * Must run again after the component, title or page format changes, since page breaks and
     * header height depend on all three.
     */
    public void paginate() {
	mRenderer.paginate(mPrintable.getPageFormat());
    }
}
