package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the host console's database helper: an object of a container by its id, or
 * null.
 */
public class DatabaseUtility {
    public static IData getObject(IContainer container, VxObjID id) {
        try {
            return container == null || id == null ? null : container.getObject(id);
        } catch (XError e) {
            return null;
        }
    }
}
