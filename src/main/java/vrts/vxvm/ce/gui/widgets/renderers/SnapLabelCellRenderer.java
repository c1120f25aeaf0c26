/*
 * Shows String cell values as text and greys them out when the volume in the row's first column is
 * read-only.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JTable;

import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;

public class SnapLabelCellRenderer extends ObTableCellRenderer
{

    private static final long serialVersionUID = 1L;

    /**
	 * Disables the label when the volume in the first column is read-only.
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col) {

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

		if (value instanceof String) {
			setText((String)value);
			// Column 0 of the row must hold a VmVolume; another type throws ClassCastException,
			// and null makes the next line throw NullPointerException.
			VmVolume vol = (VmVolume)table.getValueAt(row, 0);
			// The state is set both ways because the renderer component is reused across cells,
			// and a disabled state would otherwise carry over.
			if (vol.isReadOnly())
				setEnabled(false);
			else
				setEnabled(true);
		}

		return this;
	}
}
