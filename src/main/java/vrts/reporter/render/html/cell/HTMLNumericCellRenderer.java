/*
 * Renders a cell like the default renderer, but sets its alignment to 2 on every getTableCell call
 * over the cached cell.
 */
package vrts.reporter.render.html.cell;

import vrts.reporter.render.html.core.HTMLTableCell;

public class HTMLNumericCellRenderer extends AbstractHTMLCellRenderer {
    
    public HTMLNumericCellRenderer() {
        super();
    }
    
    public HTMLTableCell getTableCell() {
        HTMLTableCell tableCell = super.getTableCell();
        tableCell.setAlignment(2);
        return tableCell;
    }
    
}
