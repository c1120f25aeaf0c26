/*
 * Fills a table view with a disk-domain name column and a disk-domain id column. update casts the
 * view to ObTableViewCustomizer, rebuilds the column list, and sets both cell values for each row
 * object through a VmDomain made by VmObjectFactory.createDD. After all rows are set, it adds the
 * columns, puts the name renderer on the name column and makes that column the default sort.
 * checkForEmpty shows "-" in place of an empty string.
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
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DDViewCustomizer implements ICustomize
{
	Vector vColumns = null;
	int OSType = 1;
	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	ObTableColumn ddNameCol = new ObTableColumn(
		VxVmCommon.resource.getText("DD_NAME_ID"));
	ObTableColumn ddIdCol = new ObTableColumn(
		VxVmCommon.resource.getText("DD_ID_ID"));


	public void update(IData object, Object view)
	{
		OSType = VxVmCommon.getOSType(object);
		ObTableViewCustomizer viewCustomizer =
			(ObTableViewCustomizer) view;
		viewCustomizer.setViewCustomizerId(getClass().getName());
		Vector v = viewCustomizer.getRowHeader();

		if (v != null && v.size() > 0)
		{
			IData data = (IData) v.elementAt(0);

			if (VxVmCommon.isGenericGroup(object))
			{
				data = object;
			}
			// Reused across calls; clearing it keeps repeated updates from adding the same columns
			// twice.
			if (vColumns == null)
			{
				vColumns = new Vector();
			}
			else
			{
				vColumns.removeAllElements();
			}
			vColumns.addElement(ddNameCol);
			vColumns.addElement(ddIdCol);

			String ddName = "-";
			long ddId = 0;
			Long lddId = null;

			// Assumes the row header holds at least getRowCount elements.
			for (int i = 0; i < viewCustomizer.getRowCount(); i++)
			{
				data = (IData) v.elementAt(i);
				VmDomain dd = null;

				if (data != null)
				{
					try
					{
						dd = VmObjectFactory.createDD(data);
					}
					catch (InvalidTypeException e)
					{
						// Leaves early, so no columns are added for this update if any row is not
						// a disk domain.
						return;
					}
					ddName = dd.getName();
					ddName = checkForEmpty(ddName);
					if (ddNameCol != null)
					{
						ddNameCol.setValue(data, ddName);
					}
					lddId = new Long(dd.getDDId());
					ddId = lddId.longValue();
					// A number's text is never empty, so checkForEmpty leaves it as is; id 0 shows
					// as "0".
					ddName = new Long(ddId).toString();
					ddName = checkForEmpty(ddName);
					if (ddIdCol != null)
					{
						ddIdCol.setValue(data, ddName);
					}
				}
			}
			for (int i = 0; i < vColumns.size(); i++)
			{
				viewCustomizer.addColumn(
					(ObTableColumn) vColumns.elementAt(i));
			}

			if (ddNameCol != null)
			{
				viewCustomizer.setColumnRenderer(
					VxVmCommon.resource.getText("DD_NAME_ID"),
					nameCellRenderer);
				viewCustomizer.setDefaultSortColumn(
					VxVmCommon.resource.getText("DD_NAME_ID"));
			}
		}
	}

	private String checkForEmpty(String s)
	{
		String ourString = s;

		// An empty name becomes "-".
		if (ourString.length() < 1)
		{
			ourString = "-";
		}
		return ourString;
	}
}
