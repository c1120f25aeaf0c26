package vrts.ob.gui.extension;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's menu hook: a plug-in adds its items to the menu bar and to
 * the popup menu of the selected object.
 */
public interface IMenuCustomizer {
    void update(IData data, JMenuBar menuBar);

    void updatePopupMenu(IData data, JPopupMenu popup);
}
