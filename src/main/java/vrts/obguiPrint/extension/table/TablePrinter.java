/*
 * Prints a JTable through a TablePrintDocument that it creates and owns, passing itself to that
 * document. The page format is built lazily in landscape and validated against the printer job
 * shared through PrinterManager. The page setup listener replaces the format with the dialog's
 * result while a wait cursor covers the parent frame. getPrintDocument repaginates on each
 * request, so the breaks follow the latest format and title.
 */
package vrts.obguiPrint.extension.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;

import javax.swing.JTable;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.PrintableAdapter;
import vrts.obguiPrint.extension.PrinterManager;

/**
 * An object which can print data from JTables.
 *
 */
public class TablePrinter extends PrintableAdapter implements ITablePrinter {
    protected TablePrintDocument mRenderer = null;
    protected ActionListener mPageSetupListener = null;
    protected PageFormat mPageFormat = null;
    protected String mTitle = null;
    protected JTable mTable = null;
        
    public TablePrinter() {
	mRenderer = new TablePrintDocument(this);
	mPageSetupListener = new TablePageSetupListener();
    }
    
    public void setTable(JTable t) {
	mTable = t;
	mRenderer.setTable(t);
    }
    
    public void setTitle(String title) {
	mTitle = title;
	mRenderer.setTitle(title);
    }

    public String getTitle() {
	return mTitle;
    }
    
    /**
     * There is no window-taking override here, so the inherited one delegates to this method and
     * returns the same listener.
     */
    public ActionListener getPageSetupActionListener() {
	return mPageSetupListener;
    }
    
    public Pageable getPrintDocument() {
	mRenderer.paginate();
	return mRenderer;
    }
    
    public PageFormat getPageFormat() {
	if (mPageFormat == null) {
            PrinterJob printerJob=PrinterManager.getInstance().getPrinterJob();
	    mPageFormat = new PageFormat();
	    mPageFormat.setOrientation(PageFormat.LANDSCAPE);
	    mPageFormat = printerJob.validatePage(mPageFormat);
	}
	return mPageFormat;
    }

    public boolean enablePageSetup()
    {
        return true;
    }

    public boolean enablePrint()
    {
        return true;
    }

    public class TablePageSetupListener implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
            WaitCursorUtility.showWaitCursor(Environment.getParentFrame());
            PrinterJob printerJob=PrinterManager.getInstance().getPrinterJob();
	    // The dialog starts from the current format, creating the landscape default first if none
	    // exists yet.
	    mPageFormat = printerJob.pageDialog(getPageFormat());

	    dumpFormat("After Dialog", mPageFormat);
       
	    mPageFormat = PrinterJob.getPrinterJob().validatePage(mPageFormat);

	    dumpFormat("After validate", mPageFormat);
            WaitCursorUtility.hideWaitCursor(Environment.getParentFrame());
        }
    }
       
    /**
     * Empty, so the two calls in the listener do nothing unless a subclass overrides it.
     */
    public void dumpFormat(String msg, PageFormat format) {
    }
}
