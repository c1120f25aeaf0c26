package vrts.obguiPrint.extension.table;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTable;

/**
 * A default table document which splits a table into pages and prints it, with the page
 * format of its printer.
 *
 */
public class TablePrintDocument extends Book {

    TableRenderer mRenderer = null;
    TablePrinter mPrintable = null;
    JTable mTable = null;

    public TablePrintDocument(TablePrinter printable) {
	mPrintable = printable;
	mRenderer = new TableRenderer();
    }

    /**
     * Gets the number of pages to print; 0 until paginate has run.
     */
    public int getNumberOfPages() {
	// Overrides Book's own count, so pages added with append are never printed.
	return mRenderer.getNumberOfPages();
    }

    /**
     * Gets the page format for pageIndex: every page uses the printer's current format.
     */
    public PageFormat getPageFormat(int pageIndex) {
	// pageIndex is ignored. A format change only alters the page count after paginate runs again.
	return mPrintable.getPageFormat();
    }

    /**
     * Gets the Printable for pageIndex: one renderer draws every page.
     */
    public Printable getPrintable(int pageIndex) {
	// The printer job passes the page index to the renderer's print call, so one renderer serves
	// every page.
	return mRenderer;
    }

    public void setTitle(String title) {
	mRenderer.setTitle(title);
    }

    public void setTable(JTable t) {
	// The renderer draws the pages; mTable only keeps the reference.
	mTable = t;
	mRenderer.setTable(t);
    }

    /**
     * Must run again after the table, title or page format changes.
     */
    public void paginate() {
	mRenderer.paginate(mPrintable.getPageFormat());
    }
}
