package vrts.reporter.print;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Interface for classes that provide a different means of rendering table cells when printing them.
 *
 */
public  interface PrintableTableCellRenderer extends TableCellRenderer {
    /**
     * Return the component used to render a cell.
     *
     * @param value The object to be rendered
     * @param isSelected
     * @param hasFocus
     * @param printable True if the table is being rendered for printing
     * @return the component to be used to represent the object.
     */
    Component getPrintableTableCellRendererComponent(JTable t, Object value,
        boolean isSelected, boolean hasFocus, int row, int column, boolean printable);
    
    
}
