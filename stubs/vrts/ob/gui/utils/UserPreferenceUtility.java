package vrts.ob.gui.utils;

/**
 * Stand-in for the host console framework's UserPreferenceUtility.
 */
public class UserPreferenceUtility  {
}
