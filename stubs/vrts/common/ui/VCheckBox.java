/*
 * Stand-in for the host console framework's VCheckBox (vrts.common.ui): a thin subclass of
 * JCheckBox, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.JCheckBox;

public class VCheckBox extends JCheckBox
{
    private static final long serialVersionUID = 1L;

    public VCheckBox()
    {
    }

    public VCheckBox(String text)
    {
        super(text);
    }

    public VCheckBox(String text, boolean selected)
    {
        super(text, selected);
    }
}
