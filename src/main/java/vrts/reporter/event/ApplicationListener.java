package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in base Reporter object
 * events. See Application.addApplicationListener.
 */
public interface ApplicationListener extends EventListener {
    /**
     * Called when an action on a report has been requested by the report.
     *
     * @param e the event that characterizes the change.
     */
    public void applicationEventOccurred(ApplicationEvent e);

};
