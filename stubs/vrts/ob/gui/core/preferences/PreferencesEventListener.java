package vrts.ob.gui.core.preferences;

/**
 * Stand-in for the host console framework's PreferencesEventListener.
 */
public interface PreferencesEventListener  {
}
