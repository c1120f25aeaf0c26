package vrts.ob.gui.isis;

/**
 * Stand-in for the host console framework's ISISConnectAction.
 */
public class ISISConnectAction  {
}
