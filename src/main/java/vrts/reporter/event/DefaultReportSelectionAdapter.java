package vrts.reporter.event;

import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;

/** This class is used to transfer events from one ReportSelector
 * (the ActualizedReportSelector) to the audience of this 
 * ReportSelectionAdapter. The ActualizedReportSelector is then
 * accessed via the normal ReportSelector API. This adapter is
 * usually employed to allow complex report selectors like trees to
 * be used in parts of the user interface without cluttering the
 * GUI code with ReportSelector specifics.
 */
public class DefaultReportSelectionAdapter extends AbstractReportSelector
    implements   ReportSelectionAdapter, ActualizedReportSelector {

	/** Create a DefaultReportSelectionAdapter for which you must
	 * supply an accessor to an ActualizedReportSelector (that is,
	 * a ReportSelector which will supply Report objects selected by
	 * the user.
	 */
	public DefaultReportSelectionAdapter() {
		super();
	}

	public DefaultReportSelectionAdapter(Object object) {
	    super(object);
	}

	public DefaultReportSelectionAdapter(ReportSelector selector) {
		this();
		// Registers with the selector, so its events arrive at reportSelected and are passed on
		// under this adapter's own source.
		selector.addReportSelectionListener(this);
	}

	public DefaultReportSelectionAdapter(Object object, ReportSelector selector) {
		this(object);
		// Same wiring as above, but with an explicit event source; a null object still falls back
		// to this adapter.
		selector.addReportSelectionListener(this);
	}

	/** Add an ActualizedReportSelector to which this adapter listens.
	 */
	 public void addReportSelector(ReportSelector selector) {
	 	// never register the adapter as a listener of itself
	    if (selector == (Object)this)
		    return;

		// No duplicate check: adding the same selector twice makes every event from it arrive, and
		// be passed on, twice.
		selector.addReportSelectionListener(this);
	}

	/** Remove an ActualizedReportSelector from the list this adapter listens to.
	 */
	public void removeReportSelector(ReportSelector selector) {
		// Removes one registration; a selector added twice needs two removals.
		selector.removeReportSelectionListener(this);
	}
	
	/** Called when an ActualizedReportSelector has selected a Report
	 * or ReportProperties object. In the case of a ReportProperties
	 * we construct the Report before forwarding it. In any case,
	 * the end result is a ReportSelectionEvent containing a Report
	 * object to the audience of this class.
	 */
	public void reportSelected(ReportSelectionEvent event) {
	    // ignore it if we fired it
		if (event.getSource() == this)
			return;

		// Objects that are neither Report nor ReportProperties, including null, are dropped
		// without notice.
		Object object = event.getObject();

		// A ready Report goes on as the same event, keeping the original source and target.
		if (object instanceof Report) { // forward == fire
		    forwardEvent(event);
		    return;
		}
		   
		if (object instanceof ReportProperties) {
		    // Building a Report yields a new event under this adapter's source, and the original
		    // target is not carried over.
		    Report report = Reporter.createReport((ReportProperties)object);

			if (report != null)
				fireReportSelectionEvent(report);
	     else
		    System.err.println("failed to create report based on ReportProperties " + (ReportProperties)object);
		}
	}
}
