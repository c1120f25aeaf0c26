package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in base Reporter object
 * events.
 */
public interface BodyModelListener extends EventListener {
    /**
     * Called when an action on a report body model has occured that
     * warrants that any interested views be notified.
     * 
     * @param e the event that characterizes the change.
     */
    public void bodyModelChanged(BodyModelEvent e);

};
