/*
 * Fills a table view with one row per disk group under the selected node. `update` runs on each
 * node selection. It reads the block size from the selected object, then rebuilds the column list
 * and turns each row into a `VmDiskGroup` whose values are written into the row's cells. Only
 * after that are the columns registered with the customizer, followed by the name renderer, the
 * comparators and the default sort. The column objects and the column list live in fields, so one
 * instance is reused across selections.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskgroupViewCustomizer implements ICustomize
{
	/**
	 * Created lazily by `update` and emptied at the start of each later call, so reselecting a
	 * node does not append the same columns twice.
	 */
	Vector vColumns = null;
       int OSType = 1;

	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();
	VmCompareNumberInString nameComparator = new VmCompareNumberInString();
	VmCompareSize sizeComparator = new VmCompareSize();
	// initializing with 512 in case these values are not set.
	int blockSize = 512;
	/**
	 * Each header comes from a resource key, and `update` passes the same keys to
	 * `setColumnRenderer`, `setComparator` and `setDefaultSortColumn`. That lookup only finds the
	 * column while the header text and those calls use the same key.
	 */
	ObTableColumn dgNameCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_NAME_ID"));
	ObTableColumn dgTypeCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_TYPE_ID"));
	ObTableColumn dgStatusCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_STATUE_ID"));
	ObTableColumn dgSizeCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_SIZE_ID"));
	ObTableColumn dgFreeSpaceCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_FREE_SPACE_ID"));
	ObTableColumn dgDiskNumCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_DISK_NUM_ID"));
	ObTableColumn dgVolumeNumCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_VOL_NUM_ID"));
	ObTableColumn dgVersionCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_VERSION_ID"));
	ObTableColumn dgVersionNumberCol = new ObTableColumn (VxVmCommon.resource.getText ("DG_VERSION_NUMBER_ID"));
	ObTableColumn dgHostCol = new ObTableColumn (VxVmCommon.resource.getText ("HOST_ID"));

	int nNameCol = 0;
	int nTypeCol = 0;
	int nStatusCol = 0;
	int nSizeCol = 0;
	int nFreeSpaceCol = 0;
	int nDiskNumCol = 0;
	int nVolumeNumCol = 0;
	int nVersionCol = 0;
	int nVersionNumberCol = 0;

	int nHostCol = 0;

	// Called when each node is selected
	public void update (IData object, Object customizer)
	{
		OSType  =VxVmCommon.getOSType(object);  
		// Read on every selection and passed to `sizeToGridDisplayUnits` for both size columns.
		// The 512 default only applies before the first call.
		blockSize = VxVmCommon.getBlockSize(object);

		// Throws `ClassCastException` if the framework hands over any other customizer type.
		ObTableViewCustomizer dgViewCust = (ObTableViewCustomizer)customizer;
		dgViewCust.setViewCustomizerId (getClass().getName());

		// Get the row header (its a vector for the children of the object)
		Vector rows = dgViewCust.getRowHeader ();

		// Set up the columns only when there are rows
		if (rows != null && rows.size () > 0)
		{
			// Get a row, just use the first for columns
			IData row = (IData)rows.elementAt (0);

			if (VxVmCommon.isGenericGroup (object))
				row = object;

			// The column list is rebuilt only when rows exist, so an empty view leaves the
			// previous call's columns, renderers and comparators untouched.
			if (vColumns == null)
				vColumns = new Vector();
			else
				vColumns.removeAllElements();


			// When `isShowHost` is set, the host column comes first. The loop below still stores
			// host values in every row either way.
			if (VxVmCommon.isShowHost)
				vColumns.addElement (dgHostCol);

			// Add the name, size and type columns
			vColumns.addElement (dgNameCol);
			// The order of `addElement` calls is the display order: status before size, and type
			// after free space.
			vColumns.addElement (dgStatusCol);			
			vColumns.addElement (dgSizeCol);
			vColumns.addElement (dgFreeSpaceCol);
			vColumns.addElement (dgTypeCol);			
			vColumns.addElement (dgDiskNumCol);
			vColumns.addElement (dgVolumeNumCol);
			vColumns.addElement (dgVersionCol);
			vColumns.addElement (dgVersionNumberCol);

			// Loop through each row to get the column information from the row
			for (int i = 0; i < dgViewCust.getRowCount (); i++)
			{
				// Get the current row
				row = (IData)rows.elementAt (i);

				if (row != null)
				{
					VmDiskGroup dg = null;
					try
					{
						// A row that is not a disk group throws `InvalidTypeException`. It is
						// logged and skipped, so its cells stay unset while the remaining rows are
						// still filled.
						dg = VmObjectFactory.createDiskGroup (row);
					}
					catch (InvalidTypeException failure)
					{
						Bug.log (failure);
						continue;
					}

					String tmpHost = VxVmCommon.getHostName(row);					
					if (dgHostCol != null)
						dgHostCol.setValue (row, tmpHost);
			      
					// Every cell goes through `checkForEmpty`, so a blank attribute shows as "-"
					// rather than an empty cell.
					String dgName = checkForEmpty(dg.getName());
					if (dgNameCol != null)
						dgNameCol.setValue (row, dgName);

					String dgType = checkForEmpty(dg.getDiskGroupType());
					if (dgTypeCol != null)
						dgTypeCol.setValue (row, dgType);

					String dgStatus = checkForEmpty(dg.getDiskGroupStatus());
					if (dgStatusCol != null)
						dgStatusCol.setValue (row, dgStatus);

					// The raw size is formatted with the current `blockSize`, so the same raw
					// value can display differently on hosts with different block sizes.
					String dgSize = checkForEmpty(VNumUtil.sizeToGridDisplayUnits (dg.getSize() , (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
					if (dgSizeCol != null)
						dgSizeCol.setValue (row, dgSize);

					String dgFreeSpace = checkForEmpty(VNumUtil.sizeToGridDisplayUnits (dg.getFreespace() , (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
					if (dgFreeSpaceCol != null)
						dgFreeSpaceCol.setValue (row, dgFreeSpace);

					String dgDiskNum = checkForEmpty(dg.getDiskNumString());
					if (dgDiskNumCol != null)
						dgDiskNumCol.setValue (row, dgDiskNum);

					String dgVolumeNum = checkForEmpty(dg.getVolumeNumString());
					if (dgVolumeNumCol != null)
						dgVolumeNumCol.setValue (row, dgVolumeNum);

					String dgVersion = checkForEmpty(dg.getVersionString());
					if (dgVersionCol != null)
						dgVersionCol.setValue (row, dgVersion);

					// Get the DG version number
			      String dgVersionNumber = checkForEmpty(dg.getVersionNumber());
					if (dgVersionNumberCol != null)
						dgVersionNumberCol.setValue (row, dgVersionNumber);
				}
			}

			// Add the columns to the table customizer
			for (int i = 0; i < vColumns.size (); i++)
				dgViewCust.addColumn ((ObTableColumn)vColumns.elementAt (i));


			// Set the column renderer and comparator
			if (dgNameCol != null)
			{
				// Set the preferred width of the name column
				dgNameCol.setPreferredWidth (100);
				// Both the preferred and the current width are set. Setting only the preferred
				// width may not resize a column that is already laid out.
				dgNameCol.setWidth (100);

				dgViewCust.setColumnRenderer (VxVmCommon.resource.getText ("DG_NAME_ID"), nameCellRenderer);
				// Name sorting uses `VmCompareNumberInString`, and the name column is also made
				// the default sort, so the table opens ordered by name.
				dgViewCust.setComparator (VxVmCommon.resource.getText ("DG_NAME_ID"), nameComparator);
				dgViewCust.setDefaultSortColumn (VxVmCommon.resource.getText ("DG_NAME_ID"));
			}
			// Both size columns share one `VmCompareSize`, because their cells hold formatted text
			// rather than numbers.
			if (dgSizeCol != null)
				dgViewCust.setComparator (VxVmCommon.resource.getText ("DG_SIZE_ID"), sizeComparator);

			if (dgFreeSpaceCol != null)
				dgViewCust.setComparator (VxVmCommon.resource.getText ("DG_FREE_SPACE_ID"), sizeComparator);
		}
	}
	/**
	 * Expects a non-null string, since `length()` is called directly. For example, "" becomes "-"
	 * while "dg1" is returned unchanged.
	 */
	private String checkForEmpty (String value)
	{
		return (value.length () < 1) ? "-" : value;
	}
}
