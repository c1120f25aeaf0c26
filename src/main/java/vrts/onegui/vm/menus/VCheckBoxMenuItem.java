package vrts.onegui.vm.menus;

import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item with a check mark, for options that are on or off.
 */
public class VCheckBoxMenuItem extends JCheckBoxMenuItem {

    private static final long serialVersionUID = 1L;

    public VCheckBoxMenuItem(String text) {
	super(text);
    }
}
