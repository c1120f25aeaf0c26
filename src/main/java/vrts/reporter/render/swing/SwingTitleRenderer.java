/*
 * Adds to the title renderer contract access to the AWT component that displays the title.
 */
package vrts.reporter.render.swing;

import java.awt.Component;

import vrts.reporter.render.core.TitleRenderer;

/**
 * Abstract title renderer.
 */
public interface SwingTitleRenderer extends TitleRenderer
{
  Component getTitleRendererComponent();
}
