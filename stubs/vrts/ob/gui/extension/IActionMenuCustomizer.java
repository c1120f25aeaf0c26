package vrts.ob.gui.extension;

import java.util.List;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's action menu hook: a plug-in adds its actions for the selected
 * object to the host's list of actions.
 */
public interface IActionMenuCustomizer {
    void updateActions(IData data, List actions, List actionsModel);
}
