/*
 * Prints a Swing component through a ViewPrintDocument that it creates and owns. It passes itself
 * to that document so the document can read the page format during pagination and for each page.
 * The format is built lazily in landscape and validated against the printer job shared through
 * PrinterManager. The page setup listener replaces it with the dialog's result. Set the component
 * before requesting the print document, since pagination measures it.
 */
package vrts.obguiPrint.extension;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;

import javax.swing.JComponent;

/**
 * An object which can print arbitrary view
 * components by capturing their graphics.
 *
 */
public class ViewPrinter extends PrintableAdapter implements IViewPrinter {
        
    protected ViewPrintDocument mRenderer = null;
    protected ActionListener mPageSetupListener = null;
    protected PageFormat mPageFormat = null;
    protected String mTitle = null;
    protected JComponent mComponent = null;
            
    public ViewPrinter() {
	mRenderer = new ViewPrintDocument(this);
	mPageSetupListener = new ViewPageSetupListener();
    }
    
    public void setComponent(JComponent c) {
	mComponent = c;
	mRenderer.setComponent(c);
    }
    
    public void setTitle(String title) {
	mTitle = title;
	mRenderer.setTitle(title);
    }
    
    public ActionListener getPageSetupActionListener() {
	return mPageSetupListener;
    }
    
    /**
     * The window argument is ignored, and the same listener is returned as from the no-argument
     * form.
     */
    public ActionListener getPageSetupActionListener(Window window) {
	return mPageSetupListener;
    }
        
    public Pageable getPrintDocument() {
	// Repaginates on every request so the breaks follow the latest format, title and component
	// size.
	mRenderer.paginate();
	return mRenderer;
    }

    public PageFormat getPageFormat() {
	if (mPageFormat == null) {
	    mPageFormat = new PageFormat();
	    mPageFormat.setOrientation(PageFormat.LANDSCAPE);
	    PrinterJob printerJob = PrinterManager.getInstance().getPrinterJob();
	    // Adjusts the landscape default to fit the printer of the shared job.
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

    public class ViewPageSetupListener implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
	    // Gets the shared job; the dialog below uses it, so the format matches the printer used
	    // for printing.
	    PrinterJob printerJob = PrinterManager.getInstance().getPrinterJob();
	    mPageFormat = printerJob.pageDialog(getPageFormat());
	    mPageFormat = printerJob.validatePage(mPageFormat);
	}
    }
}
