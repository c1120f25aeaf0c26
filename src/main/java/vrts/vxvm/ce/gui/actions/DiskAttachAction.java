/*
 * Attaches disks after confirmation. The constructor keeps only disks whose VxVM state is 16 and
 * remembers the first of them as the reference disk. Without one, actionPerformed does nothing.
 * Otherwise it confirms through QueryConfirmation and passes the chosen disks to a single
 * VmDiskAttach operation, built on the first chosen disk, with all of them set through setDaids.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskAttach;

public class DiskAttachAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    /**
     * Null when no passed disk qualified; actionPerformed checks this to do nothing.
     */
    private VmDisk disk;

    private Vector vDisks = new Vector();

    public DiskAttachAction(Vector disks) {
	super(VxVmCommon.resource.getText("DISK_ATTACH_ID"));

	for (int i = 0; i < disks.size(); i++) {
	    VmDisk tempDsk = (VmDisk) disks.elementAt(i);

	    // only disks in VxVM state 16 can be attached
	    if (tempDsk.getVxvmstate() == 16) {
		vDisks.addElement(tempDsk);
	    }
	}

	// With no qualifying disk the constructor returns here and disk stays null.
	if ((vDisks == null) || (vDisks.size() == 0)) {
	    return;
	}

	disk = (VmDisk) vDisks.elementAt(0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

	if (disk == null)
	    return;

	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle("DISK_ATTACH_ID",
		disk.getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("ATTACH_CONFIRM");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_ATTACH_CONFIRM");

	Vector totalDisks = new Vector();
	totalDisks = vDisks;

	Vector actionDisks = new Vector();

	QueryConfirmation queryConfirmation = new QueryConfirmation(sDlgTitle,
		sSingleConfirmMsg, sMultipleConfirmMsg, totalDisks);
	actionDisks = queryConfirmation.makeQuery();

	if ((actionDisks == null) || (actionDisks.size() == 0)) {
	    return;
	}

	attachDisks(actionDisks);
    }

    /**
     * Requires a non-empty list. One operation covers all the disks, and an XError is swallowed,
     * so this method reports no failure to the caller or the user.
     */
    public void attachDisks(Vector disks) {
	VmDisk disk = (VmDisk) disks.elementAt(0);

	try {
	    VmDiskAttach diskatt = new VmDiskAttach(disk);
	    diskatt.setDaids(disks);
	    diskatt.doOperation();
	} catch (XError error) {
	}

    }

}
