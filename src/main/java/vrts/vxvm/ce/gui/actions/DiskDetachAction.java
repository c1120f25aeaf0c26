/*
 * Detaches disks after asking the user to confirm each one. The constructor drops disks whose VxVM
 * state is 16 and keeps the first remaining disk only to localize the dialog title.
 * actionPerformed builds single-disk and multi-disk messages and lets QueryConfirmation return the
 * disks the user accepted. It then passes them to detachDisks, which issues one VmDiskDetach built
 * on the first disk and hands it the whole list through setDaids.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskDetach;

public class DiskDetachAction
    extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private Vector vDisks = new Vector();
    private VmDisk disk;

    public DiskDetachAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_DETACH_ID"));
        VmDisk dskTemp;
        for (int i = 0; i < disks.size(); i++) {
        	dskTemp = (VmDisk) disks.elementAt(i);
            // skip disks in state 16
            if (dskTemp.getVxvmstate() != 16)
            	vDisks.addElement(dskTemp);
        }

        // When every disk is filtered out, disk stays null and actionPerformed does nothing.
        if (vDisks == null || vDisks.size() == 0)
        	return;

        disk = (VmDisk) vDisks.elementAt(0);//get up 1 disk, just for title
    }


    public void actionPerformed(ActionEvent e) {
        if (disk == null)
            return;
        String title = VxVmCommon.getLocalizedDialogTitle("DISK_DETACH_ID",disk.getIData());

        String detachMsg = VxVmCommon.resource.getText("DETACH_INFO");
        // Both prompts start with the same detach info text and a blank line, and differ only in
        // the confirmation text that follows.
        String single = detachMsg + "\n\n" +
                VxVmCommon.resource.getText("DETACH_CONFIRM");
        String multi  = detachMsg + "\n\n" +VxVmCommon.resource.getText("MULTI_DETACH_CONFIRM");

        Vector vDiskDetach = new Vector();

        vDiskDetach = (new QueryConfirmation(title, single, multi, vDisks)).makeQuery();

        // A null or empty result means nothing was confirmed, so no operation is created.
        if (vDiskDetach == null || vDiskDetach.size() == 0)
            return;

        detachDisks(vDiskDetach);
    }

    public void detachDisks(Vector disks) {
        VmDiskDetach op = null;
        VmDisk dsk;
        try {
            dsk = (VmDisk) disks.elementAt(0);
            // One operation covers every confirmed disk: the first disk seeds it and setDaids
            // supplies the full list.
            op = new VmDiskDetach(dsk);
            op.setDaids(disks);

            op.doOperation();
        } catch (XError e) {
        }
    }

}
