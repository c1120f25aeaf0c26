package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmDrive;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Fills the drive table columns from the rows the table view supplies.
 */
public class DriveViewCustomizer implements ICustomize
{
	Vector vColumns = null;
	int vOSType = 1;

	NameCellRenderer nameCellRenderer = new NameCellRenderer();

	ObTableColumn driveNameCol = new ObTableColumn (VxVmCommon.resource.getText ("DRIVE_NAME_ID"));
	ObTableColumn driveStatusCol = new ObTableColumn (VxVmCommon.resource.getText ("DRIVE_SATUS_ID"));
	ObTableColumn driveSizeCol = new ObTableColumn (VxVmCommon.resource.getText ("DRIVE_SIZE_ID"));
	ObTableColumn driveBusCol = new ObTableColumn (VxVmCommon.resource.getText ("DRIVE_BUS_ID"));
	ObTableColumn driveSlotCol = new ObTableColumn (VxVmCommon.resource.getText ("DRIVE_SLOT_ID"));

	int blockSize = 512;
	// Called when each node is selected
	public void update (IData object, Object customizer)
	{
		vOSType = VxVmCommon.getOSType(object);

		ObTableViewCustomizer driveViewCust = (ObTableViewCustomizer)customizer;
		driveViewCust.setViewCustomizerId (getClass().getName());

		blockSize = VxVmCommon.getBlockSize(object);
		// Get the row header (its a vector for the children of the object)
		Vector rows = driveViewCust.getRowHeader ();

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


			// Add the name, status, size, bus and slot columns
			vColumns.addElement (driveNameCol);
			vColumns.addElement (driveStatusCol);
			vColumns.addElement (driveSizeCol);
			vColumns.addElement (driveBusCol);
			vColumns.addElement (driveSlotCol);

			// These defaults are overwritten for every row that is read, so they only hold before
			// the first row.
			String name = "-";
			String status = "-";
			String size = "-";
			String bus = "-";
			String slot = "-";

			// Loop through each row to get the column information from the row
			for (int i = 0; i < driveViewCust.getRowCount (); i++)
			{
				// Get the current row
				row = (IData)rows.elementAt (i);

				if (row != null)
				{
					VmDrive drive = null;
					try
					{
						drive = VmObjectFactory.createDrive (row);
					}
					catch (InvalidTypeException failure)
					{
						// A row that cannot be made into a drive stops the whole update; columns
						// added to the table and renderers are then never set.
						return;
					}

					// Now get the name
					name = checkForEmpty(drive.getName ());
					if (driveNameCol != null)
						driveNameCol.setValue (row, name);

					status = checkForEmpty(drive.getStatusStr ());
					if (driveStatusCol != null)
						driveStatusCol.setValue (row, status);

					size = checkForEmpty(VNumUtil.sizeToGridDisplayUnits (drive.getSize (), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
					if (driveSizeCol != null)
						driveSizeCol.setValue (row, size);

					// Bus and slot are numbers, so they are never empty and never show "-".
					bus = checkForEmpty((new Long (drive.getBus() )).toString());
					if (driveBusCol != null)
						driveBusCol.setValue (row, bus);

					slot = checkForEmpty((new Long (drive.getSlot ())).toString());
					if (driveSlotCol != null)
						driveSlotCol.setValue (row, slot);
				}
			}

			// Add the columns to the table customizer
			for (int i = 0; i < vColumns.size (); i++)
				driveViewCust.addColumn ((ObTableColumn)vColumns.elementAt (i));

			// Set the column renderer and default sort column
			if (driveNameCol != null)
			{
				driveViewCust.setColumnRenderer (VxVmCommon.resource.getText ("DRIVE_NAME_ID"), nameCellRenderer);
				driveViewCust.setDefaultSortColumn (VxVmCommon.resource.getText ("DRIVE_NAME_ID"));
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
