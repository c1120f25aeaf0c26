/*
 * Renders a cell with the default formatting of the abstract cell renderer.
 */
package vrts.reporter.render.html.cell;

public class HTMLDefaultCellRenderer extends AbstractHTMLCellRenderer {
    
    public HTMLDefaultCellRenderer() {
        super();
    }

    public String toHTML() {
        return super.toHTML();
    }
}
