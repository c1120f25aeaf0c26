/*
 * Stand-in for the host console framework's VPreferences (vrts.common.preferences): the
 * console's in-memory store of user preferences, one VHashMap for each application name, and
 * the listeners that hear of a change in any of them.
 */
package vrts.common.preferences;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;

public class VPreferences
{
    private static final Hashtable tables = new Hashtable();

    private static final Vector listeners = new Vector();

    private VPreferences()
    {
    }

    /** The preference table of the application, made empty on first use. */
    public static synchronized VHashMap getUserPreferences(String appName)
    {
        VHashMap table = (VHashMap) tables.get(appName);
        if (table == null) {
            table = new VHashMap();
            tables.put(appName, table);
        }
        return table;
    }

    public static void addPreferenceListener(PreferenceListener listener)
    {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public static void removePreferenceListener(PreferenceListener listener)
    {
        listeners.removeElement(listener);
    }

    static void firePreferenceChanged(PreferenceEvent event)
    {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((PreferenceListener) copy.elementAt(i)).preferenceChanged(event);
        }
    }
}
