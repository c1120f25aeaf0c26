package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the server client's listener of a container's notifications.
 */
public interface IDatabaseListener {
    void onChange(ChangeNotification change);

    void onEvent(EventNotification event);

    void onConnectionBreak(IContainer container);

    long getId();
}
