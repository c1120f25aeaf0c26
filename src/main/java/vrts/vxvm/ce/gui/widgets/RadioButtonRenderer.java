/*
 * Renders a cell by returning the cell value itself, which must be a Component such as a radio
 * button; a null value returns null.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class RadioButtonRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (value == null) {
            return null;
        }
        return (Component) value;
    }
}
