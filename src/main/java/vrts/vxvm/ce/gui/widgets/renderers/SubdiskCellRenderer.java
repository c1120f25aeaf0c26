/*
 * Renders a table cell as the row object's name and customized icon, taking the object from the
 * model's row header. Gap objects show a localized "not used" label instead of a name.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;

public class SubdiskCellRenderer extends ObTableCellRenderer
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
		IData idata =
			(IData) ((ObTableModel) table.getModel())
				.getRowHeader()
				.elementAt(
				row);

		// Rows without a header object keep the superclass rendering of the cell value.
		if (idata == null)
			return this;

		String name = null;

		VISISObject obj = new VISISObject(idata);
		// The type test is made on the raw data, so a gap gets the resource label instead of its
		// name.
		if (idata.isA("vrts_vxvm_gap"))
		{
			name = VxVmCommon.resource.getText("SubDiskView_NOTUSED");
		}
		else
			name = obj.getName();

		ImageIcon imIcon = VISISCommon.getCustomizedIcon(obj);
		setText(name);
		// With no customized icon, the icon left by the superclass stays.
		if (imIcon != null)
		{
			setIcon(imIcon);
		}
		return this;

	}
}
