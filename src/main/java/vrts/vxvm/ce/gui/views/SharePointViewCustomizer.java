/*
 * Fills the share point table. Each row object is wrapped as a share point object, and its name,
 * state, type, attributes, dependent component, dependent host and dependent application go into
 * seven columns. Empty values show as "-". Rows that cannot be wrapped are skipped and left
 * without values, and the loop continues. After the loop the seven columns are registered in a
 * fixed order, and the name column gets the name renderer. The column objects are fields reused on
 * every update, while vColumns is cleared and rebuilt each time.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSharePointObject;

public class SharePointViewCustomizer implements ICustomize {
	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	Vector vColumns = null;

	ObTableColumn spNameCol = new ObTableColumn(VxVmCommon.resource.getText("SP_NAME_ID"));
	ObTableColumn spStateCol = new ObTableColumn(VxVmCommon.resource.getText("SP_STATE_ID"));
	ObTableColumn spTypeCol = new ObTableColumn(VxVmCommon.resource.getText("SP_TYPE_ID"));
	ObTableColumn spAttrCol = new ObTableColumn(VxVmCommon.resource.getText("SP_ATTR_ID"));
	ObTableColumn spDepCompCol = new ObTableColumn(VxVmCommon.resource.getText("SP_DEP_COMP_ID"));
	ObTableColumn spDepHostCol = new ObTableColumn(VxVmCommon.resource.getText("SP_DEP_HOST_ID"));
	ObTableColumn spDepAppCol = new ObTableColumn(VxVmCommon.resource.getText("SP_DEP_APP_ID"));

	public void update(IData prototype, Object context)
	{
		ObTableViewCustomizer tableContext = (ObTableViewCustomizer)context;
		tableContext.setViewCustomizerId(getClass().getName());
		Vector rowVector = tableContext.getRowHeader();
        // An empty or missing row header returns before any column is registered.
        if (rowVector == null || rowVector.size() <= 0) return;

		IData obj = (IData) rowVector.elementAt(0);
		if(VxVmCommon.isGenericGroup(prototype)) obj = obj;

		// Clearing rather than appending keeps vColumns at exactly the seven columns added below.
		if (vColumns == null) 
		{
			vColumns = new Vector();
		} 
		else 
		{
			vColumns.removeAllElements();
		}

		vColumns.addElement(spNameCol);
		vColumns.addElement(spStateCol);
		vColumns.addElement(spTypeCol);
		vColumns.addElement(spAttrCol);
		vColumns.addElement(spDepCompCol);
		vColumns.addElement(spDepHostCol);
		vColumns.addElement(spDepAppCol);

        String noname = "-";
        // Rows are read from the header by index, up to the table's row count.
        for (int idx=0;idx<tableContext.getRowCount();idx++) 
        {
    		obj = (IData) rowVector.elementAt(idx);
    		boolean isSP = true;
    		if (obj != null) 
    		{
    			VmSharePointObject spPrototype;
    			try
    			{
    				// A row that is not a share point throws InvalidTypeException. continue then
    				// moves on to the next row, so that row gets no cell values but the remaining
    				// rows are still filled.
    				spPrototype = new VmSharePointObject(obj);
    			}
    			catch (InvalidTypeException invalidTypeException)
    			{
				isSP = false;
				continue;
			}

                if (isSP) 
                {
                    // Each value passes through checkForEmpty, so an empty dependent host, for
                    // example, shows as "-".
                    String name = spPrototype.getName();
                    name = checkForEmpty(name);
                    if (spNameCol != null) spNameCol.setValue(obj, name);

                    // state
                    name = spPrototype.getState();
                    name = checkForEmpty(name);
                    if (spStateCol != null) spStateCol.setValue(obj, name);

                    // type
                    name = spPrototype.getSPType();
                    name = checkForEmpty(name);
                    if (spTypeCol != null) spTypeCol.setValue(obj, name);

                    // attr
                    name = spPrototype.getSPAttr();
                    name = checkForEmpty(name);
                    if (spAttrCol != null) spAttrCol.setValue(obj, name);

                    // dep comp
                    name = spPrototype.getDependentComponentName();
                    name = checkForEmpty(name);
                    if (spDepCompCol != null) spDepCompCol.setValue(obj, name);

                    // dep host
                    name = spPrototype.getDependentHost();
                    name = checkForEmpty(name);
                    if (spDepHostCol != null) spDepHostCol.setValue(obj, name);

                    // dep app
                    name = spPrototype.getDependentApplication();
                    name = checkForEmpty(name);
                    if (spDepAppCol != null) spDepAppCol.setValue(obj, name);
             	} 
                else 
                {
    				VmObject object = new VmObject(obj);
    				String name = object.getName();
    				name = checkForEmpty(name);
    				if (spNameCol != null)
    				{
    					spNameCol.setValue(obj, name);
    				}
    				// state
    				name = object.getObjState();
    				name = checkForEmpty(name);
    				if (spStateCol != null)
    				{
    					spStateCol.setValue(obj, name);
    				}
    			}
            }
        }

		// Columns are added in vColumns order only after all cell values are set.
		for (int idx = 0; idx < vColumns.size(); idx++) 
		{
			tableContext.addColumn((ObTableColumn)vColumns.elementAt(idx));
		}

		// The renderer is keyed by the name column's display title, the same resource text the
		// column was built with.
		if (spNameCol != null)
			tableContext.setColumnRenderer(VxVmCommon.resource.getText("SP_NAME_ID"), nameCellRenderer);
	}

	/**
	 * Returns "-" for a string of length zero and the string unchanged otherwise.
	 */
	private String checkForEmpty(String str) 
	{
		if (str.length() < 1) return "-";
		else return str;
	}
}
