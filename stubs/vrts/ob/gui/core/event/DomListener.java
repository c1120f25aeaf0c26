package vrts.ob.gui.core.event;

import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the host console's server event listener: told, on the event thread, of each
 * server event that matches the pattern it was added with.
 */
public interface DomListener {
    void onEventOnQueue(EventNotification notification);
}
