package vrts.reporter.event;

import javax.swing.event.EventListenerList;

/**
 * A utility class to support the subscription and firing of hyperlink events
 * from anywhere in the Reporter onto a EventListenerList of subscribers. 
 *
 */

public class HyperlinkListenerSupport {
	
    /**
     * Used as the source of every re-fired event.
     */
    private Object eventSource;

    private EventListenerList hyperlinkListeners = new EventListenerList();

    public HyperlinkListenerSupport(Object source) {
	this.eventSource = source;
    }

    /**
     * Add a hyperlink listener to listener list.
     *
     * @param hyperlinkListener the <code>ReportHyperlinkListener</code>
     * to add
     */
    public void addReportHyperlinkListener(ReportHyperlinkListener hyperlinkListener) {
	hyperlinkListeners.add(ReportHyperlinkListener.class, hyperlinkListener);
    }

    /**
     * Remove a hyperlink listener from the listener list.
     *
     * @param hyperlinkListener the <code>ReportHyperlinkListener</code>
     * to remove
     */
    public void removeReportHyperlinkListener(ReportHyperlinkListener hyperlinkListener) {
	hyperlinkListeners.remove(ReportHyperlinkListener.class, hyperlinkListener);
    }
    
    /** Actually fire the event to the registered hyperlinkListeners.
     * @param event the real hyperlink event to fire.
     */
    public void fireHyperlinkEvent(ReportHyperlinkEvent event) {
	// The copy keeps the incoming event's source, not eventSource, so listeners can still tell
	// where the link came from.
	ReportHyperlinkEvent toFire = new ReportHyperlinkEvent(event.getSource(), event);

	// A snapshot array, so listeners added or removed during the loop do not affect this delivery.
	Object[] listeners = hyperlinkListeners.getListenerList();
	
	// Odd indices hold listener instances; only ReportHyperlinkListener is ever added, so the
	// class slots need no check. Delivery runs in registration order.
	for (int i = 1; i < listeners.length; i += 2)
	    ((ReportHyperlinkListener)listeners[i]).reportHyperlinkActivated(toFire);
    }
}
