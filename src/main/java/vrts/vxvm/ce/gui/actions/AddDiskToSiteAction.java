/*
 * Opens the add-disk-to-site dialog for one or more disks and passes this action to the dialog as
 * well. Both constructors keep the disks in a Vector, so the dialog is always handed a list.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sitetasks.VmAddDiskToSiteDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class AddDiskToSiteAction extends VmDefaultTaskAction {

	 private static final long serialVersionUID = 1L; 
    private Vector disks;
    private VmAddDiskToSiteDialog dlg;

    public AddDiskToSiteAction(Vector disksObj){
	super(VxVmCommon.resource.getText("ADD_DISK_TO_SITE_ID"));
	disks = disksObj;
    }

    /**
     * Wraps a single disk in a one-element Vector so that the dialog treats both entry points the
     * same way.
     */
    public AddDiskToSiteAction(VmDisk disk){
	super(VxVmCommon.resource.getText("ADD_DISK_TO_SITE_ID"));
	disks = new Vector();
	disks.add(disk);
    }

    public void actionPerformed(ActionEvent ae){
	// A null Vector given to the first constructor makes this action do nothing. An empty Vector
	// still opens the dialog.
	if(disks != null) {
	    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	    dlg = new VmAddDiskToSiteDialog(parent, disks,
	            this);
	    dlg.setVisible(true);    }
    }
}
