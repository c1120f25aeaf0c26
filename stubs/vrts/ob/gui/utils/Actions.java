package vrts.ob.gui.utils;

import javax.swing.Action;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.PropertyAction;

/**
 * Stand-in for the host console's standard actions: the Properties action for an object.
 */
public class Actions {
    public static Action getPropertyAction(IData data) {
        PropertyAction action = new PropertyAction();
        action.setObject(data);
        return action;
    }
}
