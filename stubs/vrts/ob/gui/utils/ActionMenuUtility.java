package vrts.ob.gui.utils;

import java.util.List;
import java.util.Vector;

import javax.swing.Action;

/**
 * Stand-in for the host console's action list helper: a plug-in names the places (such as
 * "ActionMenuConstants.TOOLS_MENU") where each of its actions goes, and adds the actions to the
 * host's list once each, by name; the host reads the places back with getContainers.
 */
public class ActionMenuUtility {
    private static final String CONTAINERS = "vrts.ob.gui.containers";
    private static final String ACTION_ID = "vrts.ob.gui.actionId";

    public static void addContainer(Action action, String container) {
        Vector containers = getContainers(action);
        if (!containers.contains(container)) {
            containers.addElement(container);
        }
        action.putValue(CONTAINERS, containers);
    }

    /** The places the action goes in (a Vector of String). */
    public static Vector getContainers(Action action) {
        Vector containers = (Vector) action.getValue(CONTAINERS);
        return containers == null ? new Vector() : containers;
    }

    /** Adds the action to the list unless an action of that name is in it already. */
    public static void addAction(Action action, List actions, String name) {
        action.putValue(ACTION_ID, name);
        for (int i = 0; i < actions.size(); i++) {
            Object other = actions.get(i);
            if (other instanceof Action && name.equals(((Action) other).getValue(ACTION_ID))) {
                return;
            }
        }
        actions.add(action);
    }
}
