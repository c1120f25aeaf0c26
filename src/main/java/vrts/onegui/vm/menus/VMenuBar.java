package vrts.onegui.vm.menus;

import javax.swing.JMenuBar;

/**
 * The menu bar of the console's own frames.
 */
public class VMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    public VMenuBar() {
	super();
    }
}
