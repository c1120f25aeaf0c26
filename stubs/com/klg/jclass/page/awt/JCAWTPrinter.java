// Stand-in for the JClass page layout library's JCAWTPrinter: prints a document's pages through
// java.awt.print (a PrinterJob with the page format chosen), after the print dialog when asked.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.PrintException;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class JCAWTPrinter extends JCPrinter {

    /** The user cancelled the print or page dialog. */
    public static class PrinterJobCancelledException extends Exception {
        public PrinterJobCancelledException() {
            super("Printing cancelled");
        }
    }

    protected PrinterJob printerJob;
    protected PageFormat pageFormat;

    public JCAWTPrinter(boolean showDialog) throws PrinterJobCancelledException {
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = printerJob.defaultPage();
        if (showDialog && !printerJob.printDialog()) {
            throw new PrinterJobCancelledException();
        }
    }

    /** A printer for pages of the format, after the print dialog. */
    public JCAWTPrinter(PageFormat format) throws PrinterJobCancelledException {
        this(true);
        pageFormat = format;
    }

    public void print(final JCDocument doc) {
        printerJob.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int index) {
                if (index >= doc.getPageCount()) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g2 = (Graphics2D) g;
                graphics = g2;
                beginPage(pf == null ? null : new java.awt.geom.Rectangle2D.Double(0, 0, pf.getWidth(), pf.getHeight()),
                          index + 1);
                doc.drawPage(g2, index);
                graphics = null;
                return PAGE_EXISTS;
            }
        }, pageFormat);
        try {
            printerJob.print();
        } catch (PrinterException e) {
            throw new PrintException(e.toString());
        }
    }
}
