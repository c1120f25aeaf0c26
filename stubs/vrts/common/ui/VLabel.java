/*
 * Stand-in for the host console framework's VLabel (vrts.common.ui): a thin subclass of
 * JLabel, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class VLabel extends JLabel
{
    private static final long serialVersionUID = 1L;

    public VLabel()
    {
    }

    public VLabel(String text)
    {
        super(text);
    }

    public VLabel(Icon icon)
    {
        super(icon);
    }

    public VLabel(String text, int horizontalAlignment)
    {
        super(text, horizontalAlignment);
    }

    public VLabel(String text, Icon icon, int horizontalAlignment)
    {
        super(text, icon, horizontalAlignment);
    }
}
