package vrts.ob.gui.isis;

import java.util.Hashtable;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.utils.I18NUtility;

/**
 * Stand-in for the host console's server helper: the connection a container was opened from
 * (the host sets it with setConnectionData), an object's name, and the host's strings.
 */
public class ISISUtility {
    private static final Hashtable connections = new Hashtable();

    public static void setConnectionData(IContainer container, IConnectionHandler connection) {
        connections.put(container, connection);
    }

    /** The connection of the container, or null. */
    public static IConnectionHandler getConnectionData(IContainer container) {
        return container == null ? null : (IConnectionHandler) connections.get(container);
    }

    /** The object's Name property, or null. */
    public static String getName(IData data) {
        Property p = data == null ? null : data.getProperty("Name");
        return p == null || p.getValue() == null ? null : p.getValue().toString();
    }

    public static String getLocalString(String key) {
        return I18NUtility.getLocalString(key);
    }
}
