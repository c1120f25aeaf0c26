/*
 * A Book whose pages are all printed by one TableSelectionRenderer, which receives the title,
 * table, border flag and pagination calls forwarded from here. The page count comes from the
 * renderer, and the page format comes from the owning TableSelectionPrinter.
 */
package vrts.advancedPrint.table;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTable;

public class TableSelectionDocument extends Book
{
	
	TableSelectionRenderer mRenderer = null;
	TableSelectionPrinter mPrintable = null;
	JTable mTable=null;
	
	public TableSelectionDocument(TableSelectionPrinter printable)
	{
		mPrintable=printable;
		mRenderer = new TableSelectionRenderer();
	}
	
	public int getNumberOfPages() 
	{
		return mRenderer.getNumberOfPages();
	}
	
	/**
	 * pageIndex is ignored, so every page shares the printer's current format. That format is null
	 * until getPrintDocument or the page setup dialog sets it.
	 */
	public PageFormat getPageFormat(int pageIndex)
	{
		return mPrintable.getPageFormat();
	}
	
	/**
	 * Every page index returns the same renderer instance.
	 */
	public Printable getPrintable(int pageIndex) 
	{
		return mRenderer;
	}
	
	public void setTitle(String title)
	{
		mRenderer.setTitle(title);
	}
	
	public void setTable(JTable table)
	{
		mTable=table;
		mRenderer.setTable(table);
	}
	
	public void setPrintBorder(boolean printBorder)
	{
		mRenderer.setPrintBorder(printBorder);
	}
	
	public void paginate(PageFormat pageFormat, boolean printSelection)
	{
		mRenderer.paginate(pageFormat, printSelection);
	}
}
