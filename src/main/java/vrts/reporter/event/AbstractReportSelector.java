package vrts.reporter.event;

/** Supports an audience of ReportSelectionListeners and provides utility
 * methods for firing ReportSelectionEvents to that audience. Normally
 * one would sub-class this class to give an object the API, listener
 * hooks, and event firing methods necessary to be a ReportSelector.
 */
public abstract class AbstractReportSelector implements ReportSelector {
	/**
	 * Created once in the constructor and never replaced, so every listener added through this
	 * selector shares the one source fixed at construction.
	 */
	ReportSelectionSupport audience;

	// this constructor uses itself as the event source
	public AbstractReportSelector() {
		// Passing null here selects the fallback below that makes this object the event source.
		this(null);
	}

	/**
	 * A null source falls back to this selector, so events always carry a non-null source; this is
	 * what lets adapters recognise and drop their own events.
	 */
	public AbstractReportSelector(Object source) {
		if (source == null)
			source = (Object)this;
		audience = new ReportSelectionSupport(source);
	}

	public void addReportSelectionListener(ReportSelectionListener l) {
		audience.addReportSelectionListener(l);
	}

	public void removeReportSelectionListener(ReportSelectionListener l) {
		audience.removeReportSelectionListener(l);
	}

	// fires an event containing "object" to the audience
	public void fireReportSelectionEvent(Object object) {
		// Builds a new event whose source is the one fixed at construction, not the caller.
		audience.fireReportSelectionEvent(object);
	}

	// fires an event containing "object" to the audience
	public void fireReportSelectionEvent(Object object, Object target) {
		audience.fireReportSelectionEvent(object, target);
	}

	// forwards the event to the audience, even if you are the event's source
	public void forwardEvent(ReportSelectionEvent event) {
		// The event keeps its original source, so listeners see who first fired it rather than
		// this selector.
		audience.forwardEvent(event);
	}
}
