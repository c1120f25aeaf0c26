package vrts.reporter.render.html.table;

import vrts.reporter.render.html.HTMLRenderer;

/**
 *   <p>
 *   The HTMLTableCellRenderer interface extends the HTMLRenderer 
 *   interface. This interface is added to provide a table cell with
 *   the component used to render a specific cell.
 *   <p>
 *
 */
public interface HTMLTableCellRenderer extends HTMLRenderer {
    
    /**
     *
     *  
     *  Returns the component that should be used etc.
     *  @param component the component
     *  @param value the object to display
     *  @param highLighted is the cell hightlighted?
     *  @param hasFocus is cell selected?
     *  @param row row index;
     *  @param column column number
     *  @return the component used to render the cell.
     */
    
    HTMLRenderer getHTMLTableCellRendererComponent(HTMLRenderer component,
                                               Object value,
                                               boolean highLighted,
                                               boolean hasFocus,
                                               int row,
                                               int column);

}
