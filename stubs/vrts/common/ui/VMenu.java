/*
 * Stand-in for the host console framework's VMenu (vrts.common.ui): a thin subclass of
 * JMenu, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import javax.swing.JMenu;

public class VMenu extends JMenu
{
    private static final long serialVersionUID = 1L;

    public VMenu()
    {
    }

    public VMenu(String text)
    {
        super(text);
    }
}
