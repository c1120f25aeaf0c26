/*
 * Resets the navigator's configuration status to the ready message whenever any change event
 * fires, ignoring the event's contents.
 */
package vrts.help.viewer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NavigatorViewClosure implements ChangeListener {
    private final NavigatorView navigator;

    NavigatorViewClosure(NavigatorView nv) {
        navigator = nv;
    }

    public void stateChanged(ChangeEvent event) {
        navigator.m_config.setStatus(VxHelpUISettings.RESOURCE.getString("status_ready"));
    }
}
