package vrts.ob.gui.utils;

/**
 * Stand-in for the host console framework's WaitCursorUtility.
 */
public class WaitCursorUtility  {
}
