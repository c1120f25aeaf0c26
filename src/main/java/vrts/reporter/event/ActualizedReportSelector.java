package vrts.reporter.event;

/** Tag interface to designate an implementor as expected to fire instances
 * of various Report objects. This lets others know to instantiate
 * instances of Report to get the actual report instance.
 * @see AbstractReportSelector
 */
public interface ActualizedReportSelector extends ReportSelector {
}
