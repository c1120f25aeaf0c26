package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in base Reporter table model
 * changes. If a class implements this interface, then that class should also
 * implement either a TableModelListener, a TreeModelListener, or whatever is 
 * appropriate for the kind of UI of interest.
 */
public interface ReportModelListener extends EventListener {
    /**
     * Called when an action on the report itself has occured. The event method
     * getType() specifies precisely what occured. The event source is the report
     * that has changed in some fashion.
     * 
     * @param e the event that characterizes the change.
     */
    public void reportChanged(ReportEvent e);

};
