package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * Stand-in for the host console's hook for the objects selected in a view: menus and toolbar
 * for the selection.
 */
public interface IMultiSelectCustomizer extends ICustomize {
    void updateMenubar(Vector selection, JMenuBar menuBar);

    void updatePopupMenu(Vector selection, JPopupMenu popup);

    void updateToolbar(Vector selection, IToolBarArea area);
}
