/*
 * Opens the mirror-disk dialog for the first disk held, giving it the parent frame, the disk's da
 * name and the disk; either constructor fills the vector.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmMirrorDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskMirrorAction
    extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private Vector disks = new Vector();

    public DiskMirrorAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("MIRROR_DISK_ID"));
        disks.add(disk);
    }

    public DiskMirrorAction(Vector disks) {
        super(VxVmCommon.resource.getText("MIRROR_DISK_ID"));
        this.disks = disks;
    }

    public void actionPerformed(ActionEvent event) {
        // Only element 0 is used, and an empty vector throws here; the dialog is given the da
        // name, not the dm name.
        VmDisk disk = (VmDisk)disks.elementAt(0);
        String		diskName 	= disk.getDaname();
        VBaseFrame par = (VBaseFrame) Environment.getParentFrame();
        VmMirrorDiskDialog dialog = new VmMirrorDiskDialog(par,
                                          diskName, disk);
        dialog.setVisible(true);
    }


}
