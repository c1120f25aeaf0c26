package vrts.reporter.event;

import java.util.EventListener;

/**
 * A standard interface for classes interested in being notified of
 * hyperlink events from arbitrary objects in the Reporter. 
 */
public interface ReportHyperlinkListener extends EventListener {
    /**
     * Called when a model discovers that it's part of a 
     * hyperlink that has been activated by the user. 
     * The event will be generated from any number of possible
     * sources of which the body model is only one. As a result,
     * this method call may well be passed a ReportHyperlinkEvent
     * who's source is not a BodyModel but some other object.
     * @param event the hyperlink event as described.
     */
    public void reportHyperlinkActivated(ReportHyperlinkEvent event);

};
