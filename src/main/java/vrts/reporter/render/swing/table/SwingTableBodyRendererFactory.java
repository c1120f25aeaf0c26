/*
 * Supplies the report framework with the Swing table body renderer class and its property-set
 * class, plus an attribute value of 4.
 */
package vrts.reporter.render.swing.table;

import vrts.reporter.render.core.AbstractRendererFactory;

public class SwingTableBodyRendererFactory extends AbstractRendererFactory {

    public Class getRendererClass() {
        return TableBodyRenderer.class;
    }

    public Class getPropertySetClass() {
        return SwingTableProperties.class;
    }

    public int getPropertySetAttributes() {
        return 4;
    }

}
