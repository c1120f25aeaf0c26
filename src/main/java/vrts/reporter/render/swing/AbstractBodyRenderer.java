package vrts.reporter.render.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.event.EventListenerList;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

/**
 * Abstract renderer for report bodies.
 *
 */

public 
abstract class AbstractBodyRenderer implements SwingBodyRenderer
{

    /**
     * Event listener list.
     */

    protected EventListenerList listenerList;
 
    /**
     * Creates the renderer with an empty listener list.
     */

    public
    AbstractBodyRenderer()
    {

        this.listenerList =
            new EventListenerList();
        
    }
    
    
    public abstract Component getBodyRendererComponent();


    /**
     * Return a component suitable for printing.
     */

    public
    Component getPrintableBodyRendererComponent()
    {
        // By default the on-screen component is also the printable one; subclasses override this
        // when printing needs a different component.
        return getBodyRendererComponent();
    }
    
    public abstract DataPick[] getDataPicks(MouseEvent ev);

    public abstract BodyModel getModel();

    public abstract void setModel(BodyModel model);

    /**
     * Adds the given event listener to this renderer.
     */

    public
    void addReportHyperlinkListener(ReportHyperlinkListener l)
    {
      
        listenerList.add(ReportHyperlinkListener.class, 
                         l);                           
      
    }

    /**
     * Removes the given event listener from this renderer.
     */

    public
    void removeReportHyperlinkListener(ReportHyperlinkListener l)
    {                    
        listenerList.remove(ReportHyperlinkListener.class, 
                            l);                             
    }

    /**
     * Fires the given event to interested listeners.
     */

    protected
    void fireReportHyperlinkEvent(ReportHyperlinkEvent e)
    {

        // EventListenerList holds alternating class/listener entries, so the loop steps by two
        // from the end, notifying listeners in reverse order of registration.
        Object[] listeners = listenerList.getListenerList();

        //
        // Recall that this listener list will contain a key/value
        // pair for each listener added, where the key is the listener
        // class and the value is the listener.

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == ReportHyperlinkListener.class)
                ((ReportHyperlinkListener)listeners[i + 1]).
                reportHyperlinkActivated(e);

    }


}
