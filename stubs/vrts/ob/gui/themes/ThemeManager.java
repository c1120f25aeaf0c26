package vrts.ob.gui.themes;

/**
 * Stand-in for the host console framework's ThemeManager.
 */
public class ThemeManager  {
}
