package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Fills the enclosure table columns from the rows the table view supplies.
 */
public class EnclosureViewCustomizer implements ICustomize
{
	Vector vColumns = null;

	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();
	VmCompareNumberInString nameComparator = new VmCompareNumberInString();
	VmCompareSize sizeComparator = new VmCompareSize();

	int blockSize = 512;

	ObTableColumn enclNameCol = new ObTableColumn (VxVmCommon.resource.getText ("ENCL_NAME_ID"));
	ObTableColumn enclAliasCol = new ObTableColumn (VxVmCommon.resource.getText ("ENCL_ALIAS_ID"));
	ObTableColumn enclVendorCol = new ObTableColumn (VxVmCommon.resource.getText ("ENCL_VENDOR_ID"));
	ObTableColumn enclProductCol = new ObTableColumn (VxVmCommon.resource.getText ("ENCL_PRODUCT_ID"));
	ObTableColumn enclCabinetCol = new ObTableColumn (VxVmCommon.resource.getText ("DiskPropertyPanel_Cabinet_ID"));

	// Called when each node is selected
	public void update (IData object, Object customizer)
	{
		// The block size is read on every update, but no column here is formatted by size.
		blockSize = VxVmCommon.getBlockSize(object);

		ObTableViewCustomizer enclViewCust = (ObTableViewCustomizer)customizer;
		enclViewCust.setViewCustomizerId (getClass().getName());

		// Get the row header (its a vector for the children of the object)
		Vector rows = enclViewCust.getRowHeader ();

		// Set up the columns only when there are rows
		if (rows != null && rows.size () > 0)
		{
			// Get a row, just use the first for columns
			IData row = (IData)rows.elementAt (0);

			if (VxVmCommon.isGenericGroup (object))
				row = object;

			if (vColumns == null)
				vColumns = new Vector();
			else
				vColumns.removeAllElements();

			// Add the name, alias, vendor, product and cabinet columns

			vColumns.addElement (enclNameCol);
			vColumns.addElement (enclAliasCol);
			vColumns.addElement (enclVendorCol);
			vColumns.addElement (enclProductCol);
			vColumns.addElement (enclCabinetCol);

			String name = "-";
			String alias = "-";
			String vendor = "-";
			String product = "-";
			String cabinet = "-";

			// Loop through each row to get the column information from the row
			for (int i = 0; i < enclViewCust.getRowCount (); i++)
			{
				// Get the current row
				row = (IData)rows.elementAt (i);

				if (row != null)
				{
					Enclosure encl = null;
					try
					{
						encl = VmObjectFactory.createEnclosure (row);
					}
					catch (InvalidTypeException failure)
					{
						// A row that is not an enclosure stops the whole update, so no columns are
						// added and no renderer is set.
						return;
					}

					// Now get the name
					name = checkForEmpty(encl.getName());
					if (enclNameCol != null)
						enclNameCol.setValue (row, name);

					alias = checkForEmpty(encl.getAlias());
					if (enclAliasCol != null)
						enclAliasCol.setValue (row, alias);

					vendor = checkForEmpty(encl.getVendor());
					if (enclVendorCol != null)
						enclVendorCol.setValue (row, vendor);

					product = checkForEmpty(encl.getProduct());
					if (enclProductCol != null)
						enclProductCol.setValue (row, product);

					cabinet = checkForEmpty(encl.getCabinet ());
					if (enclCabinetCol != null)
						enclCabinetCol.setValue (row, cabinet);
				}
			}

			// Add the columns to the table customizer
			for (int i = 0; i < vColumns.size (); i++)
				enclViewCust.addColumn ((ObTableColumn)vColumns.elementAt (i));

			// Set the column renderer and width
			int nCol = 0;
			if (enclNameCol != null)
			{
				enclViewCust.setColumnRenderer (VxVmCommon.resource.getText
							("ENCL_NAME_ID"), nameCellRenderer);
				// The name column width comes from resources rather than being fixed, as it is for
				// disk groups.
				int width = (VxVmCommon.resource.getColumnWidth ("ENCL_NAME_ID"));
				enclNameCol.setPreferredWidth (width);
				enclNameCol.setWidth (width);
			}
		}
	}
	/**
	 * Shows "-" for an empty string; a null value would throw here.
	 */
	private String checkForEmpty (String value)
	{
		return (value.length () < 1) ? "-" : value;
	}
}
