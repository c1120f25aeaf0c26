package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the server client's listener base class: ignores every notification.
 */
public class DefaultDatabaseListener implements IDatabaseListener {
    public void onChange(ChangeNotification change) {
    }

    public void onEvent(EventNotification event) {
    }

    public void onConnectionBreak(IContainer container) {
    }

    public long getId() {
        return System.identityHashCode(this);
    }
}
