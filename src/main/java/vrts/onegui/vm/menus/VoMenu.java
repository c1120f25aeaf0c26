package vrts.onegui.vm.menus;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * A menu of the console's own frames and views, on their menu bar or as a
 * submenu.
 */
public class VoMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    public VoMenu() {
	super();
    }

    public VoMenu(String text) {
	super(text);
    }

    /**
     * Adds a check box item for the given action at the end of the menu; the
     * caller adds the item's listeners.
     */
    public VCheckBoxMenuItem addCheckBox(Action action) {
	VCheckBoxMenuItem item = VCheckBoxMenuItem.forAction(action);
	add(item);
	return item;
    }
}
