package vrts.ob.gui.extension;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's menu hook adapter: adds nothing.
 */
public class MenuCustomizerAdapter implements IMenuCustomizer {
    public void update(IData data, JMenuBar menuBar) {
    }

    public void updatePopupMenu(IData data, JPopupMenu popup) {
    }
}
