package vrts.reporter.print;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;

import vrts.reporter.Resources;

/**
 * Extends JClass' JCPrinter to allow use of the Java 1.1 Printing API. 
 * 
 */
public class VxAWT11Printer extends JCPrinter implements PrintJobAttributes {

  public VxAWT11Printer() throws PrintJobCancelledException {
    super();
    Frame f = new Frame();
    // getPrintJob returns null when the user cancels the native print dialog, which becomes
    // PrintJobCancelledException.
    printJob = Toolkit.getDefaultToolkit().getPrintJob(f, "JClass PageLayout",
                                                       null);
    if (printJob == null) {
      throw new PrintJobCancelledException();
    }
    // The first page's graphics come from here; beginPage only replaces them for later pages.
    super.graphics = new VxGraphics2D(printJob.getGraphics());
    ((VxGraphics2D) super.graphics).setFrameRoot();
  }

  public void setup() {
  }

  /**
   * Sets the document to <code>doc</code>.
   * 
   * 
   * @param   doc document to be registered.
   */
  public void registerDocument(JCDocument doc) {
    document = doc;
  }

  /**
   * Calls super.openDocument().
   * 
   * 
   * @param   pageSize size of page on which to open document.
   */
  public void openDocument(Rectangle2D pageSize) {
    super.openDocument(pageSize);
  }

  /**
   * Prints <code>doc</code>.
   * 
   * 
   * @param   doc document to be printed.
   */
  public void print(JCDocument doc) {
    doc.print(this);
  }

  /**
   * Ends document if printJob exists.
   * 
   * 
   * @param   pageSize size of document when closed.
   */
  public synchronized void closeDocument(Rectangle2D pageSize) {
    if (printJob != null) {
      // The print job must end before the superclass closes, or the spooled pages are not sent.
      printJob.end();
    }
    super.closeDocument(pageSize);
  }

  public void beginPage(Rectangle2D pageSize, int pageNum) {
    super.beginPage(pageSize, pageNum);
    // every page after the first needs fresh graphics from the print job
    if (!first) {
      VxGraphics2DBase vg = new VxGraphics2D(printJob.getGraphics());
      vg.setFrameRoot();
      setGraphics(vg);
    }
    first = false;
  }
  
  /** 
   * Disposes the current graphics and calls super.endPage().
   * 
   * 
   * @param   pageSize size of page to end
   */
  public void endPage(Rectangle2D pageSize) {
    Graphics g = getGraphics();
    if (g != null) {
      g.dispose();
    }
    super.endPage(pageSize);
  }

  /**
   * Empty on purpose: pages are drawn through the graphics given out in beginPage.
   */
  protected void printPage(JCDocument doc, int n) { }

  /**
   * Sets showDialog instance variable to <code>f</code>.
   * 
   * 
   * @param   f value to which to set showDialog.
   */
  public void setShowDialog(boolean f) {
    showDialog = f;
  }

  /**
   * Gets showDialog instance variable.
   * 
   * 
   * @return  current value of showDialog.
   */
  public boolean getShowDialog() {
    return showDialog;
  }

  public void cancel() {
  }

  /**
   * Sets instance variable graphics.
   * 
   * 
   * @param   g graphics context to use with printing job
   */
  public void setGraphics(Graphics2D g) {
    super.graphics = g;
  }
  
   /**
   * Gets the page dimensions of this printer.
   *
   * @param pageNum     page number
   * @return Dimension which represents the size of the page, or null if there is no print job.
   */
  public Dimension getPageDimensions(int pageNum){
    Dimension rectangle = null;
    if(printJob != null){
      rectangle = printJob.getPageDimension();
    }
    return rectangle;
  }

  public static class PrintJobCancelledException extends Exception {
    public PrintJobCancelledException() {
      super(Resources.getString("UserNotPrinting"));
    }
  }

  protected PrintJob printJob;
  protected JCDocument document;
  
  public boolean showDialog = true;
  protected boolean first = true;
}
