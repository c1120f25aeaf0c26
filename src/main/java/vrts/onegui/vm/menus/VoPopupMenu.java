package vrts.onegui.vm.menus;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * The context menu of the console's own views.
 */
public class VoPopupMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;

    public VoPopupMenu() {
	super();
    }

    /**
     * Adds a check box item for the given action at the end of the popup menu; the
     * caller adds the item's listeners.
     */
    public VCheckBoxMenuItem addCheckBox(Action action) {
	VCheckBoxMenuItem item = VCheckBoxMenuItem.forAction(action);
	add(item);
	return item;
    }
}
