/*
 * Stand-in for the host console framework's PreferenceListener (vrts.common.preferences.event):
 * hears of preferences that take new values.
 */
package vrts.common.preferences.event;

import java.util.EventListener;

public interface PreferenceListener extends EventListener
{
    void preferenceChanged(PreferenceEvent event);
}
