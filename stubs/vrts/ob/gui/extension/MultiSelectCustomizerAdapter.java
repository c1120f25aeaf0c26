package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's selection hook adapter: adds nothing.
 */
public class MultiSelectCustomizerAdapter implements IMultiSelectCustomizer {
    public void update(IData data, Object customizer) {
    }

    public void updateMenubar(Vector selection, JMenuBar menuBar) {
    }

    public void updatePopupMenu(Vector selection, JPopupMenu popup) {
    }

    public void updateToolbar(Vector selection, IToolBarArea area) {
    }
}
