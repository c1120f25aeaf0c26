package vrts.vxvm.ce.gui.schedule;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableColumn;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;

/**
 * Custom Table Column Property object that would just
 * override the value method to use a special case method for
 * getting the name string from a scheduled task object.
 */
public class SchedNameTableColumn
    extends
        ISISTableColumn {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * One renderer instance shared by every column of this type.
	 */
	static private NameCellRenderer namerenderer = new NameCellRenderer();
	
	/**
	 * A null or empty columnname falls back to the localized "Name" label.
	 */
	public SchedNameTableColumn(String columnname) {
        super("Name");
        if (columnname != null && columnname.length() > 0)
            setColumnName(columnname);
        else
            setColumnName(VxVmCommon.resource.getText("LABEL.lbName"));
        setCellRenderer(namerenderer);
    }



    /**
     * Objects with no name leave the cell value unset instead of setting it to null.
     */
    public final void setValue(IData data) {
        if (VxVmCommon.getObjectName(data)!= null)
            super.setValue(data, VxVmCommon.getObjectName(data));
    }
}
