package vrts.ob.gui.core;

/**
 * Stand-in for the host console framework's Controller.
 */
public class Controller  {
}
