package vrts.reporter.event;

import javax.swing.event.EventListenerList;

/**
 * A utility class to support the addition and removal of listeners
 * to an vector of objects which accept ReportSelectionEvents (that
 * is, who implement ReportSelectionListener) and to support the
 * firing of said events to those objects.
 */
public class ReportSelectionSupport {
    // EventListenerList is a precise table of class, Object pairs
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Default used by the no-argument constructor; the other constructor replaces it with the
     * value given, even null.
     */
    protected Object source = (Object) this;

    /**
     * Uses this support object itself as the event source.
     */
    public ReportSelectionSupport() {
    }

    /**
     * @param source the source of the events fired by this object
     */
    public ReportSelectionSupport(Object source) {
	this.source = source;
    }

    /**
     * Add a report selection listener object to the list of classes to call when
     * the report selector supporting this object gets selected. The add of the listing
     * is a compound of the class type, ReportSelectionListener, and the inst
     * parameter itself.
     * 
     * @param inst the instance of an object that wants action.
     */
    public void addReportSelectionListener(ReportSelectionListener inst) {
	// EventListenerList stores the class with the instance and accepts the same instance more than
	// once, giving duplicate calls.
	listenerList.add(ReportSelectionListener.class, inst);
    }

    /**
     * Remove the report selection listener inst from the list of those to be notified
     * upon selection of some report.
     * 
     * @param inst the instance which was previously supplied to the ListenerList
     */
    public void removeReportSelectionListener(ReportSelectionListener inst) {
	// Removes one matching pair, so a listener added twice needs two removals.
	listenerList.remove(ReportSelectionListener.class, inst);
    }

    /**
     * Fire the supplied object into a ReportSelectionEvent and forward that event
     * to the list of listeners for such. This method should be invoked by classes
     * which have accepted the requirement that the object parameter is a 
     * Report or a ReportProperties object.
     */
    public void fireReportSelectionEvent(Object object) {
	ReportSelectionEvent event = new ReportSelectionEvent(source, object);
	// Builds an event under this support's source, so an adapter whose source is itself can later
	// recognise the event and ignore it.
	forwardEvent(event);
    }

    /**
     * Fire the supplied object into a ReportSelectionEvent and forward that event
     * to the list of listeners for such. This method should be invoked by classes
     * which have accepted the requirement that the object parameter is a 
     * Report or a ReportProperties object.
     */
    public void fireReportSelectionEvent(Object object, Object target) {
	ReportSelectionEvent event = new ReportSelectionEvent(source, object, target);
	forwardEvent(event);
    }

    /**
     * Fire the supplied event to the list of listeners for such. This method should
     * be invoked by classes which have accepted the requirement that the object
     * parameter of the event is a Report or a ReportProperties object, and
     * when you are not the source of the event.
     */
    public void forwardEvent(ReportSelectionEvent re) {
	// walk your way through the list in reverse order
	Object[] listeners = listenerList.getListenerList();
	// Walks backwards from the last pair, so the listener added last is called first. An empty
	// list gives a length of 0 and the loop does not run.
	for (int i = listeners.length - 2; i >= 0; i -= 2)
	    // even indices hold the class, the following odd index the listener instance
	    if (listeners[i] == ReportSelectionListener.class)
		// presumably this listener implements ReportSelectionListener
		((ReportSelectionListener) listeners[i + 1]).reportSelected(re);
    }
}
