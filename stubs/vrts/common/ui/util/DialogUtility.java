/*
 * Stand-in for the host console framework's DialogUtility (vrts.common.ui.util): helpers that
 * the console's dialogs use to size themselves, wrap their text and wire Enter, Escape and the
 * OK button.
 */
package vrts.common.ui.util;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DialogUtility
{
    private DialogUtility()
    {
    }

    /** Shrinks the window to the screen's usable area and moves it wholly onto the screen. */
    public static void ensureFitToScreen(Window window)
    {
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        Rectangle screen = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        screen.x += insets.left;
        screen.y += insets.top;
        screen.width -= insets.left + insets.right;
        screen.height -= insets.top + insets.bottom;

        Rectangle bounds = window.getBounds();
        bounds.width = Math.min(bounds.width, screen.width);
        bounds.height = Math.min(bounds.height, screen.height);
        bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
        bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
        window.setBounds(bounds);
    }

    /** A label that wraps the text at about the given number of characters a line. */
    public static JLabel getHTMLLabel(String text, int columns)
    {
        JLabel label = new JLabel();
        int width = label.getFontMetrics(label.getFont()).charWidth('n') * columns;
        String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
        label.setText("<html><body style='width: " + width + "px'>" + html + "</body></html>");
        return label;
    }

    /** Makes the text area a read-only label that wraps the text at the given number of columns. */
    public static JTextArea getMultiLineTextAreaLabel(String text, int columns, JTextArea area)
    {
        area.setText(text);
        area.setColumns(columns);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setFocusable(false);
        area.setOpaque(false);
        area.setBorder(null);
        return area;
    }

    /** Enables the button only while every field holds some text other than blanks. */
    public static void handleAddDocumentListener(final JTextField[] fields, final JButton button)
    {
        DocumentListener listener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e)
            {
                update();
            }

            public void removeUpdate(DocumentEvent e)
            {
                update();
            }

            public void changedUpdate(DocumentEvent e)
            {
                update();
            }

            private void update()
            {
                boolean filled = true;
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i] != null && fields[i].getText().trim().length() == 0) {
                        filled = false;
                    }
                }
                button.setEnabled(filled);
            }
        };
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                fields[i].getDocument().addDocumentListener(listener);
            }
        }
        listener.changedUpdate(null);
    }

    /** Enter anywhere in the dialog presses the button, while the button is enabled. */
    public static void handleEnterSequence(JDialog dialog, final JButton button)
    {
        dialog.getRootPane().setDefaultButton(button);
        dialog.getRootPane().registerKeyboardAction(new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e)
            {
                if (button.isEnabled()) {
                    button.doClick();
                }
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Escape closes the dialog as its close box does. */
    public static void handleEscapeSequence(final JDialog dialog)
    {
        dialog.getRootPane().registerKeyboardAction(new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e)
            {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
