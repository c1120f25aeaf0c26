package vrts.onegui.vm.menus;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar of the console's own frames.
 */
public class VMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    public VMenuBar() {
	super();
    }

    /** Puts the help menu last; JMenuBar's own setHelpMenu is not implemented. */
    public void setHelpMenu(JMenu menu) {
	add(menu);
    }
}
