/*
 * Renders a Boolean table cell as a centered check box that takes the table's selection colors on
 * selected rows; a column switched off through setEnabled shows every cell unchecked and disabled.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Displays a check box to represent a boolean object.
 */
public class VmCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    private static final long serialVersionUID = 1L;
    /** Set by callers through setEnabled; false draws every cell unchecked and disabled. */
    private boolean bColumnEnabled = true;

    public VmCheckBoxRenderer() {
        setHorizontalAlignment(CENTER);
    }

    public void setEnabled(boolean b) {
        bColumnEnabled = b;
        super.setEnabled(b);
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int col){

		if (!bColumnEnabled) {
			setSelected(false);
			super.setEnabled(false);
			return this;
		}

		// Enables the box again because the shared component may have been disabled while drawing
		// a previous null cell.
		super.setEnabled(true);

		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}

		Boolean b = (Boolean) value;
		// A null value is drawn checked but disabled, and any Boolean is drawn enabled with its
		// own state.
		setSelected(b == null? true : b.booleanValue());
		super.setEnabled(b == null? false : true);
		return this;

	}

}
