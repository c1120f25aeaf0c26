package vrts.ob.gui.isis.task;

/**
 * Stand-in for the host console framework's TreeTableModelAdapter.
 */
public class TreeTableModelAdapter  {
}
