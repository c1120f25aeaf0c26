package vrts.ob.gui.core.event;

import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's event hub: the plug-ins' listeners for the views the host
 * shows and for server events. The host calls fireViewShown when it shows a view and
 * fireNotification for each server event; a notification listener gets the events whose id
 * matches its pattern ("*" at the end of a pattern matches any rest).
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

    /** Hands the server event, on the event thread, to each listener whose pattern matches. */
    public synchronized void fireNotification(final EventNotification notification) {
        String id = notification.getNotificationId();
        for (int i = 0; i < notificationListeners.size(); i++) {
            if (matches((String) notificationPatterns.elementAt(i), id)) {
                final DomListener listener = (DomListener) notificationListeners.elementAt(i);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        listener.onEventOnQueue(notification);
                    }
                });
            }
        }
    }

    private static boolean matches(String pattern, String id) {
        if (id == null) {
            return false;
        }
        if (pattern.endsWith("*")) {
            return id.startsWith(pattern.substring(0, pattern.length() - 1));
        }
        return pattern.equals(id);
    }
}
