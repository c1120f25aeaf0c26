package vrts.reporter.print;

import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.awt.JCAWTPrinter;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;

import vrts.reporter.Report;
import vrts.reporter.Reporter;
import vrts.reporter.render.core.RendererFactory;
import vrts.reporter.render.core.ReportRenderer;

/**
 * ReportPrinter is used to print the contents of a Report Window.
 * To use this class, isntiate it, then call the print() method, passing it
 * the Report to print.
 * 
 */
public class ReportPrinter implements PrintManager {

  /**
   * Returns the frame associated with this printer.
   * 
   * 
   * @return frame associated with this printer.
   */
  public JFrame getFrame() {
    // Without an explicit frame, every printer shares one static hidden frame.
    if (frame == null)
      frame = getSharedFrame();
    return frame;
  }

  /**
   * Sets the frame associated with this printer.
   */
  public void setFrame(JFrame frame) {
    this.frame = frame;
  }

  /** 
   * Prints Report without displaying dialogs
   * and without preview.
   * 
   */
  public void print(Report report) throws PrintingException {

    print(report, false, false, false);
  }

  /** 
   * Prints the report.
   * 
   * This method retrieves an instance of JCPrinter by calling createPrinter() and
   * calls createPrintWorker() to generate a PrintWorker object, which it calls
   * print() on. Afterwards the renderers created while printing are disposed.
   * 
   */
  public void print(Report report, boolean showDialog, boolean showPageDialog, boolean isPreview) throws PrintingException {

    JCPrinter jcp = createPrinter(showDialog, showPageDialog);
    // If printing throws, cleanupRenderers is skipped and the renderers stay until dispose is
    // called.
    createPrintWorker(report, jcp, isPreview).print();

    cleanupRenderers();
  }

  /** 
   * Gets the print quality mode that the printer is in.
   * 
   * 
   * @return printer mode.
   */
  public PrintMode getPrintMode() {
    return printMode;
  }

  /** 
   * Sets printer mode.
   * 
   */
  public void setPrintMode(PrintMode newMode) {
    printMode = newMode;
  }

  /**
   * get the default print format for the current session.
   */
  public static SimpleDateFormat getDefaultPrintDateFormat() {
    return PrintProperties.getDefaultPrintDateFormat();
  }

  /**
   * set the default print format for the current session.
   */
  public static void setDefaultPrintDateFormat(SimpleDateFormat newFormat) {
    PrintProperties.setDefaultPrintDateFormat(newFormat);
  }

  /**
   * Gets the shared frame object which is a single instance of JFrame.
   * 
   */
  protected static JFrame getSharedFrame() {
    if (sharedFrame == null) {
      sharedFrame = new JFrame();
      // addNotify creates the native peer without showing the frame, so it can act as a dialog
      // owner.
      sharedFrame.addNotify();
    }
    return sharedFrame;
  }

  /**
   * Creates Printworker object using report, a printer and the preview flag.
   * 
   * 
   * @param   report report to be printed.
   * @param   printer printer into which to print.
   * @param   isPreview whether the report is previewed.
   * @return  PrintWorker associated with specified printer
   * @see  PrintWorker
   */
  protected PrintWorker createPrintWorker(Report report, JCPrinter printer, boolean isPreview) {
    return new PrintWorker(this, report, printer, isPreview);
  }

  /**
   * Creates JCPrinter object
   * 
   * 
   * @param   showPrintDialog whether the print dialog is shown.
   * @param   showPageDialog whether the page setup dialog is shown.
   * @return  JCPrinter
   * @exception PrinterCreationException if an error occurs
   */
  protected JCPrinter createPrinter(boolean showPrintDialog, boolean showPageDialog) throws PrinterCreationException {
    try {
      return new VxAWTPrinter(showPrintDialog, showPageDialog);
    } catch (JCAWTPrinter.PrinterJobCancelledException ex) {
      // Cancelling the print or page dialog is reported as its own subtype so callers can tell it
      // from a real failure.
      throw new PrinterJobCancelledException();
    }
    catch (Exception ex) {
      throw new PrinterCreationException(ex);
    }
  }

  /**
   * Returns a renderer for the given theme. The renderer is remembered
   * together with its factory so it can be disposed after printing.
   */
  ReportRenderer createRenderer(String theme) {

    // create a RendererFactory suitable for Printing
    RendererFactory factory = Reporter.getRendererFactory( 
        swingDisplayManagerClass==null ? 
            (swingDisplayManagerClass = ReportPrinter.loadClass("vrts.reporter.render.swing.SwingDisplayManager")) :
              swingDisplayManagerClass,
        theme);

    // create a renderer using this factory
    ReportRenderer renderer = factory.createRenderer();
    
    // remember the renderer and its factory
    m_ActiveRenderers.put(renderer, factory);
    
    // return the renderer
    return renderer;
  }

  /**
   * Disposes every renderer made since the last cleanup and empties the table, so calling it twice
   * is harmless.
   */
  private void cleanupRenderers() {
    Enumeration e = m_ActiveRenderers.keys();
    while (e.hasMoreElements()) {
      ReportRenderer renderer = (ReportRenderer)e.nextElement();
      RendererFactory factory = (RendererFactory)m_ActiveRenderers.get(renderer);
      factory.dispose(renderer);
    }
    m_ActiveRenderers.clear();
  }

  public void dispose() {
    cleanupRenderers();
  }

  protected static class PrinterCreationException extends PrintingException {
    protected boolean canceled = false;
    protected PrinterCreationException(String message) {
      super(message, null);
    }

    public PrinterCreationException(Exception cause) {
      super("Exception while creating printer: " + cause.getMessage(), cause);
    }

  } // class PrinterCreationException


  protected static class PrinterJobCancelledException extends PrinterCreationException {
    public PrinterJobCancelledException() {
      super("user elected to cancel");
    }
  }

  // ------------------------

  protected JFrame frame;
  protected static JFrame sharedFrame;

  private PrintMode printMode = PrintMode.NORMAL;

  private Hashtable m_ActiveRenderers = new Hashtable(4);

  private static final boolean rememberCurrentPrinterEnabled = false;

  static Class swingDisplayManagerClass;

  // reflective utility method
  static Class loadClass(String className) {
    Class clazz = null;

    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException exc) {
      // Rethrown as an Error so callers need not declare a checked exception for a class that must
      // be on the classpath.
      throw new NoClassDefFoundError(exc.getMessage());
    }

    return clazz;
  }
}
