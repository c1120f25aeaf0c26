package vrts.obguiPrint.extension;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;

/**
 * An empty implementation of the IAdvancedPrintable interface. Subclasses
 * override only the methods they need.
 *
 */
public class PrintableAdapter implements IAdvancedPrintable {
    /**
     * Returns an object which will handle any actions that occur to the
     * Page Setup command in a menu which displays a page setup dialog. Defaults to null.
     */
    public ActionListener getPageSetupActionListener() {
	return null;
    }

    /**
     * Returns an object which will handle any actions that occur to the
     * Page Setup command in a menu which displays a page setup dialog. Defaults to
     * the result of getPageSetupActionListener().
     */
    public ActionListener getPageSetupActionListener(Window window) {
	// Subclasses that only override the no-argument form get the same listener whatever window is
	// passed.
	return getPageSetupActionListener();
    }

    /**
     * Returns the document which represents the entire set of pages for
     * a print request. Defaults to null.
     */
    public Pageable getPrintDocument() {
        // A null document means there is nothing to print, so callers must check for it before
        // starting a job.
        return null;
    }

    /**
     * Return a value that tells if the print menu items should be enabled
     */
    public boolean enablePageSetup()
    {
        // Both menu items stay disabled unless a subclass overrides these methods.
        return false;
    }

    public boolean enablePrint()
    {
        return false;
    }
}
