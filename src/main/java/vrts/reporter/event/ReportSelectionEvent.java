package vrts.reporter.event;

import java.util.EventObject;

/**
 * Represents the selection in one ActualizedReportSelector of an object suitable
 * for instantiating or being an actual Report to be shown to the user in its own
 * window.
 * <p>
 * A ReportSelector will fire instances of this event when their implementation
 * thinks that the user meant to actuate the selection of a given object.
 */

public class ReportSelectionEvent extends EventObject {

	/**
	 * Normally a Report or ReportProperties, but any object, even null, is accepted.
	 */
	private Object object;
    /**
     * Stays null unless the three-argument constructor gives one; consumers must handle null.
     */
    private Object target = null;

	public ReportSelectionEvent(Object source, Object object) {
	    this(source, object, null);
	}

	public ReportSelectionEvent(Object source, Object object, Object target) {
	    super(source);
		this.object = object;
		this.target = target;
	}
	
	/** Gets the selected object */
	public Object getObject() {
		return object;
	}

    /** Gets the target on which the selected should operate, if one has been specified. */
    public Object getTarget() {
        return target;
    }

}
