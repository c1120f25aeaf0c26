package vrts.onegui.vm.menus;

import javax.swing.JMenuItem;

/**
 * A menu item of the console's own menus.
 */
public class VMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    public VMenuItem(String text) {
	super(text);
    }
}
