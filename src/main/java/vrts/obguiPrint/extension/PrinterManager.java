package vrts.obguiPrint.extension;

import java.awt.print.PrinterJob;

/**
 * Manages the PrinterJob instance for use by the printable objects and the print listeners.
 * No specific action necessary by any other objects of the print framework.
 *
 */
public class PrinterManager {
    static PrinterManager mPrinterManager = null;
    PrinterJob mPrinterJob = null;

    private PrinterManager() {
    }

    /**
     * Lazy creation is not synchronized, so two threads calling this at the same time can each
     * build an instance.
     */
    public static PrinterManager getInstance() {
	if (mPrinterManager == null) {
	    mPrinterManager = new PrinterManager();
	}
	return mPrinterManager;
    }

    public PrinterJob getPrinterJob() {
	// The job is shared by every printer, so page setup and printing see the same printer
	// selection.
	if (mPrinterJob == null) {
	    mPrinterJob = PrinterJob.getPrinterJob();
	}
	return mPrinterJob;
    }

    /**
     * Dropping the cached job makes the next caller get a fresh job from the platform.
     */
    public PrinterJob resetPrinterJob() {
	mPrinterJob = null;
	return getPrinterJob();
    }
}
