package vrts.vxvm.ce.gui.widgets;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Table of the disks a disk task is about to change: the disk, what it contains, and whether it
 * will be updated.
 */
public class DiskInfoTableModel extends GrowingTableModel {
	private static final long serialVersionUID = 1L;

	public DiskInfoTableModel() {
		// Three column headers, in this order: the disk, its contents, and whether it will be
		// updated.
		super(new String[] {
			VxVmCommon.resource.getText("DISK_ID"),
			VxVmCommon.resource.getText("DISK_CONTAIN_ID"),
			VxVmCommon.resource.getText("WILL_UPDATED_ID") });
	}
}
