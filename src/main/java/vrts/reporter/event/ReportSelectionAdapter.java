package vrts.reporter.event;

/** Implemented by special-purpose ReportSelectors which get their
 * their Report objects via something other than union of the supply
 * of ReportSelector objects. This allows the Reporter's
 * user interface to be shielded from the internals of selection
 * specific conventions.
 */
public interface ReportSelectionAdapter extends ReportSelector, ReportSelectionListener {

	/**
	 * May be called more than once with different selectors, so one adapter can merge events from
	 * several of them.
	 */
	public void addReportSelector(ReportSelector selector);
	/**
	 * Only stops further events; events already delivered are not undone.
	 */
	public void removeReportSelector(ReportSelector selector);
}
