/*
 * Opens the remove-disk-from-site dialog for one or more disks. A single disk is wrapped in a new
 * vector, and the action passes itself to the dialog along with the disks.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sitetasks.VmRemoveDiskFromSiteDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class RemoveDiskFromSiteAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private Vector disks;

	private VmRemoveDiskFromSiteDialog dlg;

	public RemoveDiskFromSiteAction(Vector disks) {
		super(VxVmCommon.resource.getText("REMOVE_DISK_FROM_SITE_ID"));

		this.disks = disks;
	}

	public RemoveDiskFromSiteAction(VmDisk disk) {
		super(VxVmCommon.resource.getText("REMOVE_DISK_FROM_SITE_ID"));

		disks = new Vector();
		disks.add(disk);
	}

	public void actionPerformed(ActionEvent e) {
		// Only the vector constructor can leave disks null, and in that case nothing is shown. The
		// dialog field is replaced on every call.
		if (disks != null) {
			VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
			dlg = new VmRemoveDiskFromSiteDialog(parentFrame, disks, this);
			dlg.setVisible(true);
		}
	}

}
