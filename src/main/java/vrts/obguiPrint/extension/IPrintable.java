package vrts.obguiPrint.extension;

import java.awt.event.ActionListener;
import java.awt.print.Pageable;

/**
 * A view that the print controller can print: it gives the document of pages to print and the
 * handler of its Page Setup command, and tells whether the print commands apply to it now.
 * PrintableAdapter is an empty implementation.
 */
public interface IPrintable {

    /**
     * Handles the Page Setup command for this view, or null when it has none.
     */
    public ActionListener getPageSetupActionListener();

    /**
     * The whole set of pages of a print request, or null when there is nothing to print.
     */
    public Pageable getPrintDocument();

    /** Whether the Page Setup menu item is enabled for this view. */
    public boolean enablePageSetup();

    /** Whether the Print and Print Preview menu items are enabled for this view. */
    public boolean enablePrint();
}
