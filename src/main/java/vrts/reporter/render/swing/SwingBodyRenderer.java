package vrts.reporter.render.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;

import vrts.reporter.body.DataPick;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.core.BodyRenderer;

/**
 * Defines methods necessary for swing-centric BodyRenderer implementations.  The interface extends BodyRenderer
 * and adds Swing-specific methods.
 *
 */
public interface SwingBodyRenderer extends BodyRenderer {

    /**
     * Returns the main swing component in which the report body is displayed
     * 
     * @return the component
     */
    public Component getBodyRendererComponent();
    
    /**
     * Returns the main swing component in which the report body is displayed,
     * but modified in such a way that printing emulates on-screen rendering
     * more closely.
     * 
     * @return the component
     */
    public Component getPrintableBodyRendererComponent();
    
    /**
     * Add a ReportHyperlinkListener to this body renderer
     * 
     * @param listener The listener to add
     */
    public void addReportHyperlinkListener(ReportHyperlinkListener listener);

    /**
     * Removes a ReportHyperlinkListener from this body renderer
     * 
     * @param listener The listener to remove
     */
    public void removeReportHyperlinkListener(ReportHyperlinkListener listener);

    /**
     * Returns an array containing all the datapicks related to the given MouseEvent
     * 
     * @param e The MouseEvent on which to filter the datapicks
     * @return the appropriate datapick objects
     */
    public DataPick[] getDataPicks(MouseEvent e);
}
