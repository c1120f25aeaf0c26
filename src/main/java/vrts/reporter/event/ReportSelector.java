package vrts.reporter.event;

/** Implemented by any object which can conceptually contain selection-like
 * references to Report objects. See interface ActualizedReportSelector
 */
public interface ReportSelector {
	/**
	 * Implementations decide how duplicates are handled; the shared support keeps each added pair.
	 */
	public void addReportSelectionListener(ReportSelectionListener l);
	public void removeReportSelectionListener(ReportSelectionListener l);
}
