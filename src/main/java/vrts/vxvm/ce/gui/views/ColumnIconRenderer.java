/*
 * Draws table cells holding an ImageIcon as a centered icon with no text; any other value gives an
 * empty cell.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColumnIconRenderer extends DefaultTableCellRenderer{
    
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent (JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Passing null instead of obj keeps the base renderer from writing the value's text into
        // the label.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        if(obj instanceof ImageIcon){
            setHorizontalAlignment(JLabel.CENTER);
            setIcon((ImageIcon)obj);
        } else {
            // The same component paints every cell, so an icon from an earlier cell would
            // otherwise remain.
            setIcon(null);
        }
        return this;
    }
}
