/*
 * Names GridBodyRenderer as the renderer class and SwingGridProperties as its property set.
 */
package vrts.reporter.render.swing.grid;

import vrts.reporter.render.core.AbstractRendererFactory;

public class SwingGridBodyRendererFactory extends AbstractRendererFactory {

    public SwingGridBodyRendererFactory() {
    }
	
    public Class getRendererClass(){
	return GridBodyRenderer.class;
    }

    public Class getPropertySetClass() {
	return SwingGridProperties.class;
    }

}
