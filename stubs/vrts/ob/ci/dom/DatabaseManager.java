package vrts.ob.ci.dom;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import vrts.onegui.util.Host;

/**
 * Stand-in for the server client's manager of the hosts it is connected to: the databases that
 * Database.open has read. Every host's name resolves to this machine's loopback address.
 */
public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private final Vector databases = new Vector();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    void add(Database db) {
        databases.addElement(db);
    }

    /** The hosts (vrts.onegui.util.Host) of the open databases; no flags are defined. */
    public Vector enumHosts(long flags) {
        Vector hosts = new Vector();
        for (int i = 0; i < databases.size(); i++) {
            String name = ((Database) databases.elementAt(i)).getHostName();
            try {
                hosts.addElement(new Host(InetAddress.getByAddress(name,
                        InetAddress.getLoopbackAddress().getAddress())));
            } catch (UnknownHostException e) {
                throw new IllegalStateException(e);
            }
        }
        return hosts;
    }
}
