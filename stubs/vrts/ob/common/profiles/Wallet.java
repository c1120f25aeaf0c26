/*
 * Stand-in for the host console framework's Wallet (vrts.ob.common.profiles): the current
 * user's profile, which holds the preferences of each application, kept in memory for the run.
 */
package vrts.ob.common.profiles;

import java.util.Hashtable;

import vrts.ob.common.preferences.ApplicationPreference;

public class Wallet
{
    private final Hashtable applicationPreferences = new Hashtable();

    /** The preferences of the named application, made empty on first use. */
    public synchronized ApplicationPreference getApplicationPreference(String applicationName)
    {
        ApplicationPreference preference = (ApplicationPreference) applicationPreferences.get(applicationName);
        if (preference == null) {
            preference = new ApplicationPreference();
            applicationPreferences.put(applicationName, preference);
        }
        return preference;
    }
}
