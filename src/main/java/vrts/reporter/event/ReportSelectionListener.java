package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in being notified whenever
 * the user has selected a Report from a ReportSelector.
 */
public interface ReportSelectionListener extends EventListener {
    /**
     * Invoked when some implementation of a ActualizedReportSelector thinks that
     * the user meant to actuate the selection of a given object which can
     * instantiate an actual Report for further presentation to the
     * user.
     * 
     * @param event the event which describes the selected object for
     * further construction into the object that actually
     * is the Report itself.
     */
    public void reportSelected(ReportSelectionEvent event);

}
