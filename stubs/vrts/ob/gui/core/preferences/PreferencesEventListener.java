package vrts.ob.gui.core.preferences;

/**
 * Stand-in for the host console's preference listener: told when the user has changed the
 * console's preferences.
 */
public interface PreferencesEventListener {
    void preferencesChanged();
}
