package vrts.ob.gui.utils;

/**
 * Stand-in for the host console framework's I18NUtility.
 */
public class I18NUtility  {
}
