package vrts.ob.gui.utils;

/**
 * Stand-in for the host console framework's ExtensionUtility.
 */
public class ExtensionUtility  {
}
