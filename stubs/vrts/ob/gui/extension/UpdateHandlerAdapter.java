package vrts.ob.gui.extension;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's update hook adapter: a view asks its handlers whether a change
 * on the server should refresh it; this one never asks for a refresh.
 */
public class UpdateHandlerAdapter {
    public boolean shouldUpdate(ChangeNotification notification, IView view, Object object) {
        return false;
    }
}
