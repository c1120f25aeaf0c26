package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the server client's change notification: its name (see EventTreeModel), the
 * container, the id and type of the object that changed, and the data that came with it.
 */
public class ChangeNotification {
    private final String notificationId;
    private final IContainer container;
    private final VxObjID objectId;
    private final String objectType;
    private final Object data;

    public ChangeNotification(String notificationId, IContainer container, VxObjID objectId,
            String objectType, Object data) {
        this.notificationId = notificationId;
        this.container = container;
        this.objectId = objectId;
        this.objectType = objectType;
        this.data = data;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public IContainer getParentContainer() {
        return container;
    }

    public VxObjID getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public Object getData() {
        return data;
    }
}
