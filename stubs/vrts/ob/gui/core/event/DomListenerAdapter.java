package vrts.ob.gui.core.event;

import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the host console's server event listener adapter: does nothing.
 */
public class DomListenerAdapter implements DomListener {
    public void onEventOnQueue(EventNotification notification) {
    }
}
