package vrts.vxvm.ce.gui.stattasks;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import vrts.ob.gui.views.table.ObTableCellRenderer;

/**
 *	NumberCellRenderer for the JTable object in Online Statistics dialog
 *  It sets the cell alignment at center.
 */
class NumberCellRenderer extends ObTableCellRenderer {
    
	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the base rendering and only centres the cell contents.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}
}
