package vrts.reporter.render.swing;

import java.awt.Component;

import vrts.reporter.body.SidebarProperties;
import vrts.reporter.render.core.ReportRenderer;

/**
 * Swing sidebar renderer that gives one component for the screen and another for printing.
 */
public interface SwingSidebarRenderer
    extends ReportRenderer {

    public void setProperties (SidebarProperties myProps);

    public SidebarProperties getProperties ();

/**
 * @return The component that renders the sidebar.
 */
    Component getSidebarRendererComponent ();

    /**
     * A printer-friendly version of the normal renderer component.
     */
    Component getPrintableSidebarRendererComponent ();
}
