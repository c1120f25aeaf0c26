/*
 * Stand-in for the host console framework's PreferenceEvent (vrts.common.preferences.event):
 * tells that a preference took a new value, with its name and its old value.
 */
package vrts.common.preferences.event;

import java.util.EventObject;

public class PreferenceEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final String preferenceName;

    private final Object oldValue;

    private final Object value;

    public PreferenceEvent(Object source, String preferenceName, Object oldValue, Object value)
    {
        super(source);
        this.preferenceName = preferenceName;
        this.oldValue = oldValue;
        this.value = value;
    }

    public String getPreferenceName()
    {
        return preferenceName;
    }

    public Object getValue()
    {
        return value;
    }

    public Object getOldValue()
    {
        return oldValue;
    }
}
