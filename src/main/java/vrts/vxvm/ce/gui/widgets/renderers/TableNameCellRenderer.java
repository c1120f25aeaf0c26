/*
 * Renders a cell as the value's text, with an icon chosen from the storage object held in that
 * same cell.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.vxvm.ce.VxVmIcon;
import vrts.vxvm.util.objects2.VmObject;

public class TableNameCellRenderer extends ObTableCellRenderer {
     
	private static final long serialVersionUID = 1L;

	public TableNameCellRenderer()
    {
       super();
    }

    public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,int col) 
    {

	super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
	        row, col);
	// The cell value must be a VmObject, otherwise ClassCastException; its data drives the icon
	// lookup.
	IData idata=((VmObject)table.getValueAt(row,col)).getIData();
	// Without data, the superclass rendering remains.
	if (idata==null)
	    return this;
	// A fresh VxVmIcon per paint; the object must be set before getIcon reads it.
	VxVmIcon vxIcon = new VxVmIcon();
	vxIcon.setCurrentObject(idata);
	ImageIcon acDevice = vxIcon.getIcon();
	String name="";
	    // The displayed text is the value's toString.
	    name=value.toString();
 
	setText(name);
	// Called even when no icon was found, in which case any previous icon is cleared.
	setIcon(acDevice);

	return this;
    }

}
