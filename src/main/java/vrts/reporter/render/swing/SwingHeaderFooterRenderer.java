package vrts.reporter.render.swing;

import java.awt.Component;

import vrts.reporter.render.core.HeaderFooterRenderer;

/**
 * Swing form of a header or footer renderer, added to the display panel's north or south edge.
 */
public interface SwingHeaderFooterRenderer
    extends HeaderFooterRenderer {

/**
 * @return The component that renders the headers or footers.
 */
    Component getRendererComponent ();
}
