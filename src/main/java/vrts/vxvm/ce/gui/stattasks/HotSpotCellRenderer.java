package vrts.vxvm.ce.gui.stattasks;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.vxvm.ce.VxVmImages;

/**
 *	HotSpotCellRenderer for the JTable object in Online Statistics dialog
 *  It sets the cell with the icon matching the hot spot level.
 */
class HotSpotCellRenderer extends ObTableCellRenderer {	

	private static final long serialVersionUID = 1L;

    	/**
    	 * Indexed by hot spot level: 0 is low, 1 normal, 2 above normal and 3 critical.
    	 */
    	private ImageIcon icons[] = {
		VxVmImages.LOW_IO,
		VxVmImages.NORMAL_IO,
		VxVmImages.ABOVE_NORMAL_IO,
		VxVmImages.CRITICAL_IO
	};
    
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null) {
			return this;
		}
		// The value must be an Integer from 0 to 3. Any other type throws ClassCastException, and
		// any other number is out of range for the icons array.
		int hotSpotIdx = ((Integer)value).intValue();
		setHorizontalAlignment(SwingConstants.CENTER);		
		// Clears the text set by the superclass so that only the icon shows.
		setText("");		
		setIcon(icons[hotSpotIdx]);
		return this;
	}
}
