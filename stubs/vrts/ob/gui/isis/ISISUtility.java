package vrts.ob.gui.isis;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.utils.I18NUtility;

/**
 * Stand-in for the host console's server helper: the connection a container was opened from,
 * an object's name, and the host's strings.
 */
public class ISISUtility {

    /** The connection of the container (the host it was opened from), or null. */
    public static IConnectionHandler getConnectionData(final IContainer container) {
        return !(container instanceof Database) ? null : new IConnectionHandler() {
            public String getServerName() {
                return ((Database) container).getHostName();
            }
        };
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
