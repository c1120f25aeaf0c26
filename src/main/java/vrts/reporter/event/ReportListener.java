package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in base Reporter object
 * events.
 */
public interface ReportListener extends EventListener {
    /**
     * Called when an action on the report itself has occured. The event method
     * getType() specifies precisely what occured. 
     * 
     * @param e the event that characterizes the change.
     */
    public void reportChanged(ReportEvent e);

};
