package vrts.reporter.event;

import java.util.EventObject;

import vrts.reporter.ReporterURL;

/**
 * Describes a hyperlink event in the Reporter.
 */

public class ReportHyperlinkEvent extends EventObject {

    /**
     * Arbitrary parameters passed along with the URL within this
     * hyperlink event.
     */
    private Object parameter;

    /**
     * A description of the hyperlink event.
     */
    private String description;

    /**
     * The URL associated with this hyperlink event.
     */
    private ReporterURL url;

    /**
     * Constructor for a hyperlink event. 
     * @param source the source of this event.
     * @param reporterURL the URL for this event.
     * @param description the description of this event.
     * @param parameter some arbitary parameter or object to pass along
     * with this hyperlink event.
     */
    public ReportHyperlinkEvent(Object source, ReporterURL reporterURL,
		       String description, Object parameter) {
	super(source);
	this.parameter = parameter;
	this.url = reporterURL;
	this.description = description;
    }

    public ReportHyperlinkEvent(Object source, ReportHyperlinkEvent otherEvent) {
		// The cast is redundant because getURL already returns ReporterURL. Only the source
		// changes; URL, description and parameter are shared with the other event, not copied.
		this(source, otherEvent.getURL(), otherEvent.getDescription(), otherEvent.getParameters());
	}
    
    /**
     * Get the URL attached to this hyperlink event.
     */
    public ReporterURL getURL() {
		// Can be null, since the constructor does not reject it.
		return url;
    }

    /**
     * Get the parameter passed along with this hyperlink event.
     */
    public Object getParameters() {
		return parameter;
    }

    /**
     * Get the description of this hyperlink.
     */
    public String getDescription() {
		return description;
    }
    
}
