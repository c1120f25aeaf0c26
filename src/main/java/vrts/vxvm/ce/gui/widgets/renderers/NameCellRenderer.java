/*
 * Renders a table cell as the name and icon of the row's object rather than the cell value. The
 * object is taken from the table model's row header, and its icon is drawn combined with an
 * overlay code.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;

public class NameCellRenderer extends ObTableCellRenderer
{

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col)
	{
		super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			col);

		// The row object comes from the model's row header
		IData idata = (IData) ((ObTableModel) table.getModel()).getRowHeader().elementAt(
			row);

		// A row without a header object keeps whatever the superclass rendered from the cell
		// value.
		if (idata == null)
			return this;

		VISISObject obj = new VISISObject(idata);
		if (obj == null)
			return this;

		String name = obj.getName();
		ImageIcon imIcon = VxVmCommon.vxvmIcon.getIcon(obj);
		// The overlay code is merged into the icon image by ImageTools.
		int overlay = VxVmCommon.vxvmIcon.getOverlay(obj);
		setText(name);
		// The icon is replaced only when one is found; otherwise the icon set by the superclass
		// stays.
		if (imIcon != null)
			setIcon(
				new ImageIcon(
					ImageTools.overlayIcon(
						imIcon.getImage(),
						overlay)));
		return this;

	}
}
