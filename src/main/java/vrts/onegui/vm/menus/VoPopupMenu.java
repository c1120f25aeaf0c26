package vrts.onegui.vm.menus;

import javax.swing.JPopupMenu;

/**
 * The context menu of the console's own views.
 */
public class VoPopupMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;

    public VoPopupMenu() {
	super();
    }
}
