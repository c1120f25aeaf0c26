package vrts.reporter.print;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.awt.JCAWTPrinter;
import com.klg.jclass.page.awt.JCAWTScreenPrinter;
import com.klg.jclass.page.awt.JCPrintPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.RectangularShape;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.reporter.Resources;

/**
 * A modal preview dialog that shows a JCDocument on screen
 * page by page and allows it to be printed.
 * 
 */
public class VxAWTPreviewer extends JDialog implements WindowListener, ActionListener {

  /**
   * Creates a previewer using a new JCAWTScreenPrinter.
   * 
   * 
   * @param   f frame to be set to owner of the previewer.
   * @param   t title of frame.
   * @param   doc document to preview.
   */
  public VxAWTPreviewer(String t, JFrame f, JCDocument doc) {
    this(t, f, doc, new JCAWTScreenPrinter());
  }

  /**
   * Creates a previewer.
   * The <code>printer</code> argument must be an instance of JCAWTScreenPrinter.
   *
   * 
   * @param   f frame to be set to owner of the previewer.
   * @param   t title of frame.
   * @param   doc document to preview.
   * @param   printer printer to use with document.
   */
  public VxAWTPreviewer(String t, JFrame f, JCDocument doc, JCPrinter printer) {
    super(f, t);
    if (!(printer instanceof JCAWTScreenPrinter)) {
      throw new RuntimeException("Printer must be instance of JCAWTScreenPrinter");
    }

    this.printer = (JCAWTScreenPrinter) printer;

    document = doc;
    // The double cast lets the screen printer's component be used as a JCPrintPage.
    printPage = (JCPrintPage) (Object) this.printer.getComponent();

    // Fixed pixel margins are added around the page for the button bar, status line and scroll
    // pane borders; a 612 by 792 page gives a 700 by 925 window before clamping.
    int windowHeight = getPageHeight() + 73 + 60;
    int windowWidth = getPageWidth() + 44 + 44;

    /* Don't show the entire window if it's too big */
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The window is clamped to the screen; the scroll pane shows whatever does not fit.
    if (windowHeight > screenSize.height) {
      windowHeight = screenSize.height;
    }
    if (windowWidth > screenSize.width) {
      windowWidth = screenSize.width;
    }
    setSize(windowWidth, windowHeight);
    setModal(true);

    getContentPane().setLayout(new BorderLayout());
    setBackground(Color.lightGray);

    // Set up control panel
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
    firstButton = new JButton(Resources.getString("First"));
    controlPanel.add(firstButton);
    firstButton.addActionListener(this);

    prevButton = new JButton(Resources.getString("Previous"));
    controlPanel.add(prevButton);
    prevButton.addActionListener(this);

    nextButton = new JButton(Resources.getString("Next"));
    controlPanel.add(nextButton);
    nextButton.addActionListener(this);

    lastButton = new JButton(Resources.getString("Last"));
    controlPanel.add(lastButton);
    lastButton.addActionListener(this);

    printButton = new JButton(Resources.getString("Print"));
    controlPanel.add(printButton);
    printButton.addActionListener(this);

    closeButton = new JButton(Resources.getString("Close"));
    controlPanel.add(closeButton);
    closeButton.addActionListener(this);

    // The view is 5 percent larger than the page, so a 612 wide page gets a 642 pixel view.
    Dimension dimension = new Dimension((int) (getPageWidth() * 1.05),
        (int) (getPageHeight() * 1.05));

    pane = new JScrollPane();
    pane.setSize(dimension);

    getContentPane().add(controlPanel, BorderLayout.NORTH);
    getContentPane().add(pane, BorderLayout.CENTER);

    status = new JLabel("", JLabel.LEFT) ;
    getContentPane().add(status, BorderLayout.SOUTH) ;
    createPage(dimension);
    addWindowListener(this);
  }

  public void createPage(Dimension dimension) {
    pane.setViewportView(printPage);
    printPage.setPreferredSize(dimension);
    ((Component) printPage).setSize(dimension);
    printPage.setDocument(document);

    // Throws if the document has no pages, since page 0 is then out of range.
    showPage(0);
  }

  public void showPage(int nbr) {
    // Valid indices run from 0 to page count minus 1; anything else throws instead of being
    // clamped.
    if (nbr < getNumPages() && nbr > -1) {
      currentPage = nbr;
      printPage.setPage(currentPage);
      status.setText((currentPage+1)+ Resources.getString("_of_")+ 
           getNumPages()+ "." ) ;
    } else {
      throw new RuntimeException("Page index out of range " + nbr);
    }
  }

  /** 
   * Closes and disposes the previewer so it can be garbage collected.
   * 
   * Called from windowClosing().
   * 
   */
  void close() {
    setVisible(false);
    dispose();
  }

  /** 
   * Disposes this instance of the previewer.
   * 
   * 
   * @see close()
   */
  public void dispose() {
    document = null;
    printer = null;
    printPage = null;
    // The page component is removed from the viewport so the dialog no longer holds it after
    // disposal.
    pane.setViewportView( null ) ;
    super.dispose();
  }

  /** 
   * Gets number of pages in document.
   * 
   * 
   * @return number of document pages
   */
  protected int getNumPages() {
    return document.getPages().size();
  }

  /** 
   * Processes all printing control events.
   * 
   * 
   * @param   actionEvent an event
   */
  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent.getSource() instanceof JButton) {
      JButton currentSelection = (JButton) actionEvent.getSource();
      if (currentSelection.equals(firstButton)) {
        showPage(0);
      } else if (currentSelection.equals(prevButton)) {
        if (currentPage > 0) {
          showPage(((currentPage) - 1));
        }
      } else if (currentSelection.equals(nextButton)) {
        if (currentPage < (getNumPages() - 1)) {
          showPage(((currentPage) + 1));
        }
      } else if (currentSelection.equals(lastButton)) {
        // With an empty document this asks for page -1 and throws.
        showPage(getNumPages() - 1);
      } else if (currentSelection.equals(printButton)) {
        if (document != null) {

          // A screen printer cannot print to paper, so a new AWT printer is made from a page
          // format matching the current page size.
          if (document.getPrinter() instanceof JCAWTScreenPrinter) {
            RectangularShape cPage =
                document.getFlow().getCurrentPage().getPageSize();
            PageFormat pf = new PageFormat();
            Paper paper = new Paper();
            paper.setSize(cPage.getWidth(), cPage.getHeight());
            paper.setImageableArea(cPage.getX(), cPage.getY(), cPage.getWidth(),
                cPage.getHeight());
            pf.setPaper(paper);
            JCAWTPrinter awtp = null;
            try {
              awtp = new JCAWTPrinter(pf); 
            } catch (JCAWTPrinter.PrinterJobCancelledException ee) {
              // Cancelling the print dialog ends the action quietly.
              return;
            }

            awtp.getGraphics();
            awtp.print(document);
          } else {
            if (document.getPrinter() instanceof JCAWTPrinter) {
              document.print();
            } else {
              // Other printers write to a stream, so the user picks a file and the document is
              // printed into it.
              JFileChooser chooser = new javax.swing.JFileChooser();
              if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                FileOutputStream fos = null;
                OutputStream os = null;
                try {
                  fos = new FileOutputStream(file);
                  // The printer's original stream is saved and restored afterwards, so later
                  // prints still go to the old destination.
                  os = document.getPrinter().getOutputStream();
                  document.getPrinter().setOutputStream(fos);
                  document.print();
                  fos.flush();
                  fos.close();
                  document.getPrinter().setOutputStream(os);
                } catch (IOException ee) {
                  // The old stream is restored on failure too, before reporting the error.
                  document.getPrinter().setOutputStream(os);
                  JOptionPane.showMessageDialog(null, ee.toString(),
                      Resources.getString("File_error"), JOptionPane.ERROR_MESSAGE);
                  return;
                }
              }
            }
          }
        }
      } else if (currentSelection.equals(closeButton)) {
        close();
      }
    }
  }

  /** 
   * Gets the page width.
   * 
   * 
   * @return page width
   */
  public int getPageWidth() {
    return (int) document.getFlow()
        .getCurrentPage().getPageSize().getWidth();
  }

  /** 
   * Gets the page height.
   * 
   * 
   * @return page height
   */
  public int getPageHeight() {
    return (int) document.getFlow()
        .getCurrentPage().getPageSize().getHeight();
  }

  /**
   * Gets the printer being used by the previewer.
   * 
   */
  public JCPrinter getPrinter() {
    return printer;
  }

  // Event management
  public void windowActivated(WindowEvent windowEvent) {
  }

  public void windowClosed(WindowEvent windowEvent) {
  }

  public void windowClosing(WindowEvent windowEvent) {
    close();
  }

  public void windowDeactivated(WindowEvent windowEvent) {
  }

  public void windowDeiconified(WindowEvent windowEvent) {
  }

  public void windowIconified(WindowEvent windowevent) {
  }

  public void windowOpened(WindowEvent windowEvent) {
  }

  // Instance variables
  /** Go to first page button */
  protected JButton firstButton;
  /** Go to previous page button */
  protected JButton prevButton;
  /** Go to next page button */
  protected JButton nextButton;
  /** Go to last page button */
  protected JButton lastButton;
  /** Print button */
  protected JButton printButton;
  /** Close button */
  protected JButton closeButton;
  /** Scrolled Window object */
  protected JScrollPane pane;
  /** Status label */
  protected JLabel status;
  /** Current page being shown */
  int currentPage = 0;
  /** Current printer */
  protected JCAWTScreenPrinter printer;
  /** Document */
  protected JCDocument document;

  protected JCPrintPage printPage;

}
