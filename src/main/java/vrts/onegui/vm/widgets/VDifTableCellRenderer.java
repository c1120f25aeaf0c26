/*
 * Renders a cell's value with this label, ignoring selection and focus, and turns its opacity off
 * when its background equals an opaque table's background, so the table paints the cell itself.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class VDifTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col) {

        setValue(obj);

        Color bg = null;
        bg = getBackground();

        boolean colorMatch = (bg != null) && bg.equals(table.getBackground()) && table.isOpaque();

        setOpaque(!colorMatch);

        return this;
    }

}
