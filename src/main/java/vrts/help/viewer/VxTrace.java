package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintStream;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * Logs error messages to a stream or shows them in modal error dialogs.
 */
public class VxTrace {
  public static boolean DEBUG = false;
  public static boolean MOREINFO = false;
  /**
   * Errors go to System.err until setErrorLogFile is called, and only when m_logToFile is true.
   */
  private static PrintStream m_logFile = System.err;
  public static boolean m_logToFile = false;


  /**
   * Allows messages to span multiple lines
   */
  private static class JWrappingLabel extends JTextArea {
    /**
     * Create a JWrappingLabel object.
     */
    public JWrappingLabel() {
      super();
      setWrappingLabelSettings();
    }

    /**
     * Create a JWrappingLabel object.
     *
     * @param string error message
     */
    public JWrappingLabel(String string) {
      super(string);
      setWrappingLabelSettings();
    }

    /**
     * Displays the label as a disabled component
     */
    private void setWrappingLabelSettings() {
      // The text area is disabled so it cannot be edited or focused. Its disabled text color is
      // set to the window text color so the text still reads normally.
      setBackground(null);
      setDisabledTextColor(SystemColor.windowText);
      setLineWrap(true);
      setWrapStyleWord(true);
      setBorder(null);
      // By default the label wraps at 50 columns. initComponents narrows this for short messages.
      setColumns(50);
      setEnabled(false);
    }
  }


  /**
   * Displays an error message in a simple dialog.
   */
  static class ErrorDialog extends JDialog implements ActionListener {

    final JButton m_ok = new JButton(
                                   VxHelpUISettings.RESOURCE.getString("button_ok"));


    /**
     * Create a ErrorDialog object.
     */
    public ErrorDialog(JDialog dialog, String title, String errorMessage) {
      // Each constructor is modal and calls show(), so it blocks until the dialog is closed.
      super(dialog, title, true);
      initComponents(errorMessage);
      show();
    }

    /**
     * Create a ErrorDialog object.
     */
    public ErrorDialog(JFrame frame, String title, String errorMessage) {
      super(frame, title, true);
      initComponents(errorMessage);
      show();
    }


    /**
     * Create a ErrorDialog object.
     */
    public ErrorDialog(String title, ImageIcon icon, String errorMessage) {
      // The icon argument is not used in this constructor.
      super((Frame)null, title, true);
      initComponents(errorMessage);
      show();
    }

    /**
     * Initialise and position the widgets.
     *
     * @param errorMessage error message
     */
    public void initComponents(String errorMessage) {
      addKeyListener(new EscapeListener());
      Box horzBox = Box.createHorizontalBox();
      horzBox.add(Box.createHorizontalStrut(15));

      JWrappingLabel textLabel = new JWrappingLabel(errorMessage);
      int length = errorMessage.length();
      // Messages shorter than 75 characters get two-thirds of their length in columns. For
      // example, 30 characters give 20 columns, while an empty message gives 0.
      if (length < 75)
        textLabel.setColumns(length*2/3);
      // This height is recorded before layout so the growth of the wrapped text after pack can be
      // added to the dialog.
      int oldHeight = textLabel.getPreferredSize().height;
      horzBox.add(textLabel);

      horzBox.add(Box.createHorizontalStrut(15));

      Box horzOkBox = Box.createHorizontalBox();
      m_ok.setMnemonic(VxHelpUISettings.RESOURCE.getString(
                              "button_ok_mnemonic").charAt(0));
      m_ok.addActionListener(this);

      horzOkBox.add(m_ok);

      Box vertBox = Box.createVerticalBox();
      vertBox.add(Box.createVerticalStrut(10));
      vertBox.add(horzBox);
      vertBox.add(Box.createVerticalStrut(10));
      vertBox.add(horzOkBox);
      vertBox.add(Box.createVerticalStrut(10));

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add("Center", vertBox);
      pack();

      Dimension size = getSize();
      int newHeight = textLabel.getPreferredSize().height;
      // The dialog grows by however much the text area's preferred height changed during packing,
      // so wrapped lines are not cut off.
      size.height += (newHeight - oldHeight);
      setSize(size);

      Toolkit t = Toolkit.getDefaultToolkit();
      Dimension screen = t.getScreenSize();
      int width = getWidth();
      int height = getHeight();

      // The dialog is centered on the whole screen, not on its owner window.
      setLocation((screen.width-width)/2, (screen.height-height)/2);

      addWindowListener(new WindowAdapter() {
        // Focus is put on OK each time the dialog is activated, so Enter can close it.
        public void windowActivated(WindowEvent event) {
          m_ok.requestFocus();
        }
      });
    }

    /**
     * Closes the error dialog
     *
     * @param ev event
     */
    public void actionPerformed(ActionEvent ev) {
      if (ev.getSource() == m_ok) {
        this.dispose();
      }
    }
  }


  /**
   * Writes an error message to the log stream, or shows it to the user in an
   * <code>ErrorDialog</code>.
   *
   * @param errorTitle error title
   * @param errorCode error code
   * @param errorMessage error message
   * @param showError true if the message is only reported when MOREINFO is set
   */
  public static void log(String errorTitle,
                                 String errorCode,
                                 String errorMessage,
                                 boolean showError) {
    // Messages flagged with showError are dropped unless MOREINFO is set. Unflagged messages are
    // always reported.
    if (showError && !MOREINFO)
      return;

    if (m_logToFile) {
      // The log line is title, code and message with no separators. The dialog form puts the
      // message on a new line.
      String message = errorTitle.concat(errorCode.concat(errorMessage));
      m_logFile.println("VxH " + message);
      m_logFile.println("");
    } else {
      String message = errorTitle.concat(errorCode.concat("\n" + errorMessage));

      VxHelpViewer parentFrame = VxHelpViewer.getInstance();
      Window jFrame = parentFrame.getViewerWindow();

      // Without a viewer window, a new hidden frame is the owner and gets the viewer icon when one
      // exists.
      if ( jFrame == null ) {
        JFrame frame = new JFrame();
        ImageIcon icon = parentFrame.getIcon();
        if ( icon != null ) {
          frame.setIconImage(icon.getImage());
        }
        new ErrorDialog(frame, parentFrame.getTitle(), message);
      } else {
        // The owner type decides which modal constructor is used. A Window that is neither a
        // JDialog nor a JFrame fails the cast.
        if (jFrame instanceof JDialog)
          new ErrorDialog((JDialog)jFrame, parentFrame.getTitle(), message);
        else
          new ErrorDialog((JFrame)jFrame, parentFrame.getTitle(), message);
      }
    }
  }


  /**
   * Method logs the message to the standard output
   *
   * @param msg Message to be logged to the output stream
   */
  public static void debug(String msg) {
    if (DEBUG)
      System.out.println(msg);
   }


  /**
   * Sets the error log stream and switches logging to it
   *
   * @param stream stream for error messages; null means System.err
   */
  public static void setErrorLogFile(PrintStream stream) {
    // Calling this always switches logging to the stream, even when it is given null.
    m_logToFile = true;
    if (stream == null)
      m_logFile = System.err;
    else
      m_logFile = stream;
  }
}
