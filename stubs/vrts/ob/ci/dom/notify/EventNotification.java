package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.PropertySet;

/**
 * Stand-in for the server client's event notification: its name (see EventTreeModel), the
 * container it comes from and the properties it carries.
 */
public class EventNotification {
    private final String notificationId;
    private final IContainer container;
    private final PropertySet propertySet;

    public EventNotification(String notificationId, IContainer container, PropertySet propertySet) {
        this.notificationId = notificationId;
        this.container = container;
        this.propertySet = propertySet;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public IContainer getParentContainer() {
        return container;
    }

    public PropertySet getPropertySet() {
        return propertySet;
    }
}
