/*
 * Stand-in for the host console framework's VTextField (vrts.common.ui): a thin subclass of
 * JTextField, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.JTextField;

public class VTextField extends JTextField
{
    private static final long serialVersionUID = 1L;

    public VTextField()
    {
    }

    public VTextField(String text)
    {
        super(text);
    }

    public VTextField(int columns)
    {
        super(columns);
    }

    public VTextField(String text, int columns)
    {
        super(text, columns);
    }
}
