/*
 * Each call to update first sets the block size from the shape object, then writes one value per
 * column into every row, then adds the eight columns to the view and sets a renderer and
 * comparators on them. The column objects are fields, so the values they hold last from one call
 * to the next. Each row is sent to fillGap or fillSubdisk according to its type. A view with no
 * rows gets no columns, renderer or comparators.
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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Builds the subdisk table: name, size, column, disk offset, plex offset, plex name, disk and
 * aligned state. Free regions (gaps) on a disk fill only the size, offset and disk columns.
 */
public class SubdiskViewCustomizer implements ICustomize {

	Vector vColumns = null;
	/**
	 * Replaced on every update by the shape object's block size; toSize reads it, so it must be
	 * set before any row is filled.
	 */
	int blockSize = 512;
	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	VmCompareNumberInString nameComparator = new VmCompareNumberInString();
	VmCompareSize sizeComparator = new VmCompareSize();

	ObTableColumn sdNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_NAME_ID"));
	ObTableColumn sdSizeCol = new ObTableColumn(VxVmCommon.resource.getText("SD_SIZE_ID"));
	ObTableColumn sdColumnCol = new ObTableColumn(VxVmCommon.resource.getText("SD_COLUMN_ID"));
	ObTableColumn sdOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_OFFSET_ID"));
	ObTableColumn sdPlexOffsetCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_OFFSET_ID"));
	ObTableColumn sdPlexNameCol = new ObTableColumn(VxVmCommon.resource.getText("SD_PLEX_NAME_ID"));
	ObTableColumn sdDiskCol = new ObTableColumn(VxVmCommon.resource.getText("SD_DISK_ID"));
	ObTableColumn sdAlignedCol = new ObTableColumn(VxVmCommon.resource.getText("SD_ALIGNED_ID"));

	public void update(IData shapeData, Object tableView) {
		// This has to run before the row loop, because every size cell is formatted with this
		// block size.
		blockSize = VxVmCommon.getBlockSize(shapeData);

		ObTableViewCustomizer view = (ObTableViewCustomizer) tableView;
		view.setViewCustomizerId(this.getClass().getName());

		Vector rowVector = view.getRowHeader();
		// With no rows, the method returns before any column, renderer or comparator is added to
		// the view.
		if (rowVector == null || rowVector.size() <= 0)
			return;

		// The list is reused across calls and cleared first, so a second update does not list each
		// column twice.
		if (vColumns == null)
			vColumns = new Vector();
		else
			vColumns.removeAllElements();
		vColumns.addElement(sdNameCol);
		vColumns.addElement(sdSizeCol);
		vColumns.addElement(sdColumnCol);
		vColumns.addElement(sdOffsetCol);
		vColumns.addElement(sdPlexOffsetCol);
		vColumns.addElement(sdPlexNameCol);
		vColumns.addElement(sdDiskCol);
		vColumns.addElement(sdAlignedCol);

		// The row count comes from the view, and the row header is indexed with it.
		for (int j = 0; j < view.getRowCount(); j++) {
			IData rowData = (IData) rowVector.elementAt(j);
			if (rowData == null)
				continue;
			try {
				// Only rows of the gap type go to fillGap; every other row is built as a subdisk,
				// and one that is not a subdisk throws and is skipped.
				if (rowData.isA("vrts_vxvm_gap"))
					fillGap(rowData, VmObjectFactory.createGap(rowData));
				else
					fillSubdisk(rowData, VmObjectFactory.createSubdisk(rowData));
			} catch (InvalidTypeException e) {
				// A row that is neither a subdisk nor a gap is logged and skipped.
				Bug.log(e);
			}
		}

		for (int i = 0; i < vColumns.size(); i++)
			view.addColumn((ObTableColumn) vColumns.elementAt(i));

		// The renderer and comparators are found by header text, so these keys must stay the same
		// strings the columns were made with.
		view.setColumnRenderer(VxVmCommon.resource.getText("SD_NAME_ID"), nameCellRenderer);
		view.setComparator(VxVmCommon.resource.getText("SD_NAME_ID"), nameComparator);
		view.setComparator(VxVmCommon.resource.getText("SD_SIZE_ID"), sizeComparator);
	}

	private void fillSubdisk(IData rowData, VmSubdisk sd) {
		sdNameCol.setValue(rowData, checkForEmpty(sd.getName()));
		sdSizeCol.setValue(rowData, checkForEmpty(toSize(sd.getSize())));
		// The column number is written as it is, so it never becomes "-".
		sdColumnCol.setValue(rowData, "" + sd.getColumn());
		sdOffsetCol.setValue(rowData, checkForEmpty(toSize(sd.getOffset())));
		sdPlexOffsetCol.setValue(rowData, checkForEmpty(toSize(sd.getPl_offset())));

		// A subdisk that no plex holds has no parent plex; getPlex then fails on the empty
		// parent list, and the plex name shows "-".
		String plexName = "";
		try {
			VmPlex plex = sd.getPlex();
			if (plex != null)
				plexName = plex.getName();
		} catch (ArrayIndexOutOfBoundsException noPlex) {
		}
		sdPlexNameCol.setValue(rowData, checkForEmpty(plexName));

		// If getDisk throws, disk stays null and the cell shows "-".
		VmDisk disk = null;
		try {
			disk = sd.getDisk();
		} catch (ArrayIndexOutOfBoundsException noDisk) {
		}
		sdDiskCol.setValue(rowData, checkForEmpty(disk == null ? "" : disk.getName()));

		sdAlignedCol.setValue(rowData, VxVmCommon.resource.getText(sd.getAligned() ? "YES_ID" : "NO_ID"));
	}

	private void fillGap(IData rowData, VmGap gap) {
		sdNameCol.setValue(rowData, checkForEmpty(gap.toString()));
		sdSizeCol.setValue(rowData, checkForEmpty(toSize(gap.getSize())));
		sdColumnCol.setValue(rowData, "-");
		sdOffsetCol.setValue(rowData, checkForEmpty(toSize(gap.getOffset())));
		sdPlexOffsetCol.setValue(rowData, "-");
		sdPlexNameCol.setValue(rowData, "-");
		sdDiskCol.setValue(rowData, checkForEmpty(gap.getDiskName()));
		sdAlignedCol.setValue(rowData, "-");
	}

	private String toSize(long sectors) {
		// Hands the count and the current blockSize to VNumUtil for the grid's display text; the
		// other arguments are fixed.
		return VNumUtil.sizeToGridDisplayUnits(sectors, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
	}

	/**
	 * Turns a zero-length string into "-".
	 */
	private String checkForEmpty(String value) {
		// Null also gives "-": for example null or "" becomes "-", while "sd01" stays "sd01".
		return (value == null || value.length() < 1) ? "-" : value;
	}
}
