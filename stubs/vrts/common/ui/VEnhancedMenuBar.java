/*
 * Stand-in for the host console framework's VEnhancedMenuBar (vrts.common.ui): a thin subclass
 * of JMenuBar, so that the project's frames use a plain Swing menu bar.
 */
package vrts.common.ui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class VEnhancedMenuBar extends JMenuBar
{
    private static final long serialVersionUID = 1L;

    /** Puts the help menu last; JMenuBar's own setHelpMenu is not implemented. */
    public void setHelpMenu(JMenu menu)
    {
        add(menu);
    }
}
