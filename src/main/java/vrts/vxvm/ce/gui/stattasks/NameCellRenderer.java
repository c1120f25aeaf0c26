/*
 * Renders a statistics table cell as text plus an icon. The icon is chosen from the VmObject at
 * that cell's row and column: VxVmIcon is given the object's IData and returns the matching icon.
 * The text is value.toString(), or empty for a null value. When the IData is null, the cell keeps
 * whatever the base renderer set.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.vxvm.ce.VxVmIcon;
import vrts.vxvm.util.objects2.VmObject;

/**
 *	NameCellRenderer for the statistics JTable object
 *  It sets the cell with the proper icon and appropriate name text.
 */
class NameCellRenderer extends ObTableCellRenderer {	

	private static final long serialVersionUID = 1L;

	public NameCellRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cell content must be a VmObject; any other type makes this cast throw a
		// ClassCastException.
		VmObject vo = (VmObject) table.getValueAt(row, column);
		IData iDataObject = vo.getIData();
		if(iDataObject == null) {
			return this;
		}
		VxVmIcon vxVmIcon = new VxVmIcon();
		vxVmIcon.setCurrentObject(iDataObject);
		ImageIcon icon = vxVmIcon.getIcon();
		String s;
		if (value != null) {
			s = value.toString();
		} else {
			s = "";
		}
		setText(s);
		setIcon(icon);
		return(this);
	}
}
