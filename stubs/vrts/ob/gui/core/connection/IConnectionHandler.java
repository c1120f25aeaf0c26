package vrts.ob.gui.core.connection;

/**
 * Stand-in for the host console's connection: the server (host name) a container was opened
 * from.
 */
public interface IConnectionHandler {
    String getServerName();
}
