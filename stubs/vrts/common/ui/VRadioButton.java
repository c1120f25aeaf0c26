/*
 * Stand-in for the host console framework's VRadioButton (vrts.common.ui): a thin subclass of
 * JRadioButton, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.Icon;
import javax.swing.JRadioButton;

public class VRadioButton extends JRadioButton
{
    private static final long serialVersionUID = 1L;

    public VRadioButton()
    {
    }

    public VRadioButton(Icon icon)
    {
        super(icon);
    }

    public VRadioButton(Icon icon, boolean selected)
    {
        super(icon, selected);
    }

    public VRadioButton(String text)
    {
        super(text);
    }

    public VRadioButton(String text, boolean selected)
    {
        super(text, selected);
    }

    public VRadioButton(String text, Icon icon)
    {
        super(text, icon);
    }

    public VRadioButton(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
    }
}
