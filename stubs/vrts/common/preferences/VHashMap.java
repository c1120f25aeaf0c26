/*
 * Stand-in for the host console framework's VHashMap (vrts.common.preferences): one
 * application's preference table, kept in memory for the run. A key that the table does not hold
 * is answered from its table of defaults; listeners hear of the changes that callers fire.
 */
package vrts.common.preferences;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;

public class VHashMap extends Hashtable
{
    private static final long serialVersionUID = 1L;

    private VHashMap defaults;

    private final Vector listeners = new Vector();

    public VHashMap()
    {
    }

    /** The value under the key, else the default under it, else null. */
    public synchronized Object get(Object key)
    {
        Object value = super.get(key);
        if (value == null && defaults != null) {
            value = defaults.get(key);
        }
        return value;
    }

    /** The table of defaults, made on first use. */
    public synchronized VHashMap getDefaults()
    {
        if (defaults == null) {
            defaults = new VHashMap();
        }
        return defaults;
    }

    /** Adds each given default whose key has no default yet; values set before stay in force. */
    public synchronized void mergeDefaults(Map newDefaults)
    {
        VHashMap table = getDefaults();
        for (Iterator it = newDefaults.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!table.containsKey(entry.getKey())) {
                table.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void addPreferenceListener(PreferenceListener listener)
    {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removePreferenceListener(PreferenceListener listener)
    {
        listeners.removeElement(listener);
    }

    /** Tells this table's listeners, then the listeners of all preferences, of the change. */
    public void firePreferenceChanged(PreferenceEvent event)
    {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((PreferenceListener) copy.elementAt(i)).preferenceChanged(event);
        }
        VPreferences.firePreferenceChanged(event);
    }

    /**
     * Keeps the table. The stand-in holds preferences in memory for the run only, so there is
     * nothing to write.
     */
    public void save()
    {
    }
}
