package vrts.ob.gui.core.connection;

/**
 * Stand-in for the host console framework's IConnectionHandler.
 */
public interface IConnectionHandler  {
}
