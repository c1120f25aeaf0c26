package vrts.reporter;

import vrts.reporter.event.AbstractReportSelector;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.PropertySet;

/**
 * Turns report hyperlink events into report selection events, taking the report name from the URL
 * host.
 */
public class ReportHyperlinkSelector extends AbstractReportSelector implements
		ReportHyperlinkListener
{
	// catalog instance from which reports will be located
	//
	ReportCatalog catalog;

	public ReportHyperlinkSelector(ReportCatalog catalog)
	{
		this.catalog = catalog;
	}

	protected ReportProperties getReport(ReportHyperlinkEvent event)
	{
		// use the name of the report embedded in the hyperlink 
		// to locate the report properties
		//
		ReporterURL url = event.getURL();
		String idVal = url.getHost();
		// A URL without a host yields a null id here, which normally makes the lookup fail.
		ReportProperties reportProp = catalog.getReport(idVal);
		if (reportProp == null)
		{
			// An unknown report is thrown as an Error, not returned as null.
			throw new Error("can not locate report identified by : " + idVal);
		}

		// override and add any parameters associated with the url
		if (url.getParameters() != null)
			reportProp.putAll(url.getParameters());

		// override and add any parameters associated with the event
		if (event.getParameters() instanceof PropertySet)
			reportProp.putAll((PropertySet) event.getParameters());

		// URL query parameters are applied first and event parameters second, so event values win
		// on a key clash.
		return reportProp;
	}

	public void reportHyperlinkActivated(ReportHyperlinkEvent reportHyperlinkEvent)
	{
		fireReportSelectionEvent(getReport(reportHyperlinkEvent));
	}
}
