/*
 * Stand-in for the host console framework's VTextArea (vrts.common.ui): a thin subclass of
 * JTextArea, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class VTextArea extends JTextArea
{
    private static final long serialVersionUID = 1L;

    public VTextArea()
    {
    }

    public VTextArea(String text)
    {
        super(text);
    }

    public VTextArea(int rows, int columns)
    {
        super(rows, columns);
    }

    public VTextArea(String text, int rows, int columns)
    {
        super(text, rows, columns);
    }

    public VTextArea(Document doc)
    {
        super(doc);
    }

    public VTextArea(Document doc, String text, int rows, int columns)
    {
        super(doc, text, rows, columns);
    }
}
