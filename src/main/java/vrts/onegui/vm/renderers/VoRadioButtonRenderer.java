package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.widgets.VoRadioButton;

/**
 * Renders a table column whose cells hold VoRadioButton components (grouped
 * in a ButtonGroup, edited with a RadioButtonEditor): the cell's own button is
 * drawn, in the table's selection colors when its row is selected. A cell
 * that holds no button is drawn empty.
 */
public class VoRadioButtonRenderer implements TableCellRenderer {

    private final DefaultTableCellRenderer emptyRenderer = new DefaultTableCellRenderer();

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	    boolean hasFocus, int row, int column) {
	if (!(value instanceof VoRadioButton))
	    return emptyRenderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);

	VoRadioButton button = (VoRadioButton) value;
	if (isSelected) {
	    button.setForeground(table.getSelectionForeground());
	    button.setBackground(table.getSelectionBackground());
	} else {
	    button.setForeground(table.getForeground());
	    button.setBackground(table.getBackground());
	}
	return button;
    }
}
