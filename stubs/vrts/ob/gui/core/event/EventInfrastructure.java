package vrts.ob.gui.core.event;

import java.util.Vector;

import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's event hub: the plug-ins' listeners for the views the host
 * shows and for server events. The host calls fireViewShown when it shows a view; the stand-in
 * server sends no events, so the notification listeners are only kept.
 */
public class EventInfrastructure {
    private static final EventInfrastructure instance = new EventInfrastructure();

    private final Vector viewListeners = new Vector();
    private final Vector notificationListeners = new Vector();
    private final Vector notificationPatterns = new Vector();

    public static EventInfrastructure getEventInfrastructure() {
        return instance;
    }

    public void addViewEventListener(VIPViewListener listener) {
        if (!viewListeners.contains(listener)) {
            viewListeners.addElement(listener);
        }
    }

    public void removeViewListener(VIPViewListener listener) {
        viewListeners.removeElement(listener);
    }

    public void fireViewShown(IView view) {
        VIPViewEvent event = new VIPViewEvent(view);
        Object[] listeners = viewListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((VIPViewListener) listeners[i]).viewShown(event);
        }
    }

    public synchronized void addNotificationListener(DomListener listener, String pattern) {
        notificationListeners.addElement(listener);
        notificationPatterns.addElement(pattern);
    }

    public synchronized void removeNotificationListener(DomListener listener, String pattern) {
        for (int i = 0; i < notificationListeners.size(); i++) {
            if (notificationListeners.elementAt(i) == listener && notificationPatterns.elementAt(i).equals(pattern)) {
                notificationListeners.removeElementAt(i);
                notificationPatterns.removeElementAt(i);
                return;
            }
        }
    }
}
