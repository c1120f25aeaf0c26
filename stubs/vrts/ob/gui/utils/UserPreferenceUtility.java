package vrts.ob.gui.utils;

import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.ob.gui.core.preferences.PreferenceManager;

/**
 * Stand-in for the host console's preference page registry: adds a plug-in's page to the
 * preferences dialog and takes it out.
 */
public class UserPreferenceUtility {
    public static void addPreferencePage(DefaultPreferencePage page) {
        PreferenceManager.getPreferenceManager().addPreferencePage(page);
    }

    public static void removePreferencePage(DefaultPreferencePage page) {
        PreferenceManager.getPreferenceManager().removePreferencePage(page);
    }
}
