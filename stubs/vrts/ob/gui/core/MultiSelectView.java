package vrts.ob.gui.core;

/**
 * Stand-in for the host console framework's MultiSelectView.
 */
public class MultiSelectView  {
}
