/*
 * Stand-in for the host console framework's ApplicationPreference (vrts.ob.common.preferences):
 * the preferences of one application in the user's profile, kept in memory for the run.
 */
package vrts.ob.common.preferences;

import java.util.Hashtable;

public class ApplicationPreference
{
    private final Hashtable values = new Hashtable();

    /** The value stored under the key, or null. */
    public Object getPreference(String key)
    {
        return values.get(key);
    }

    /** Stores the value under the key; a null value removes the key. */
    public void setPreference(String key, Object value)
    {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void setPreference(String key, boolean value)
    {
        setPreference(key, Boolean.valueOf(value));
    }
}
