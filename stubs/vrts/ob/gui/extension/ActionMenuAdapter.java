package vrts.ob.gui.extension;

import java.util.List;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's action menu hook adapter: adds nothing.
 */
public class ActionMenuAdapter implements IActionMenuCustomizer {
    public void updateActions(IData data, List actions, List actionsModel) {
    }
}
