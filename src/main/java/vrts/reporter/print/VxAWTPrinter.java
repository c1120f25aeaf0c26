package vrts.reporter.print;

import com.klg.jclass.page.awt.JCAWTPrinter;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Extends JClass' JCAWTPrinter to allow an optional page setup dialog. 
 * 
 */
public class VxAWTPrinter extends JCAWTPrinter implements PrintJobAttributes {

  public VxAWTPrinter() throws PrinterJobCancelledException {
    this(true);
  }

  public VxAWTPrinter(boolean showPageDialog) throws PrinterJobCancelledException {
    this(true, showPageDialog);
  }

  public VxAWTPrinter(boolean showPrintDialog, boolean showPageDialog)
      throws PrinterJobCancelledException {
    // The superclass may already show the print dialog and create printerJob; one is only created
    // here if still null.
    super(showPrintDialog);
    if (showPageDialog) {
      if (printerJob == null) printerJob = PrinterJob.getPrinterJob();

      // pageDialog returns the original page unaltered when the user cancels the page setup.
      PageFormat defaultPf = printerJob.defaultPage();
      PageFormat pf = printerJob.pageDialog(defaultPf);
      if (pf == null || pf == defaultPf) {
        throw new PrinterJobCancelledException();
      }
      this.pageFormat = pf;
    }
  }
  
  /**
   * Gets the page dimensions of this printer.
   *
   * @param pageNum     page number
   * @return Dimension which represents the size of the page, or null if there is no page format.
   */
  public Dimension getPageDimensions(int pageNum){
    Dimension rectangle = null;
    if(pageFormat != null){
      // Page sizes are in points and truncated to whole units, so 612.5 becomes 612.
      int width = new Double(pageFormat.getWidth()).intValue();
      int height = new Double(pageFormat.getHeight()).intValue();
      rectangle = new Dimension(width,height);
    }
    return rectangle;
  }
}
