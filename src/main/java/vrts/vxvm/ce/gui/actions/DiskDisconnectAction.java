/*
 * Opens the disconnect-disk dialog for the first disk held, passing it the parent frame, the
 * disk's dm name and the disk itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDisconnectDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskDisconnectAction
    extends AbstractAction {
    private static final long serialVersionUID = 1L;
	/**
	 * The single-disk constructor appends to this vector, while the vector constructor replaces it
	 * with the caller's own vector.
	 */
	private Vector disks = new Vector();

    public DiskDisconnectAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
        disks.add(disk);
    }

    public DiskDisconnectAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
        this.disks = disks;
    }

    public void actionPerformed(ActionEvent event) {
        // Only element 0 is used even when several disks were supplied, and an empty vector throws
        // here.
        VmDisk disk = (VmDisk)disks.elementAt(0);
        String		diskName 	= disk.getDmname();
        VBaseFrame par = (VBaseFrame) Environment.getParentFrame();
        VmDisconnectDiskDialog dialog = new VmDisconnectDiskDialog(par,
                                          diskName, disk);
        dialog.setVisible(true);
    }


}
