/*
 * A task action that removes disks, either a given list or, through the dialog, disks of a disk
 * group. A constructor sets exactly one of disks and diskGroup. actionPerformed opens the remove
 * dialog for whichever is set, passing this action. doOperation then asks that dialog for its list
 * of VmDiskRemove operations and runs them one by one.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRemoveDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskRemove;

public class DiskRemoveAction extends VmDefaultTaskAction {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the action was built from a disk group.
	 */
	private Vector disks;
	/**
	 * Set only by the disk-group constructor. It is used only when disks is null, because disks is
	 * checked first.
	 */
	private VmDiskGroup diskGroup;
	private VmRemoveDiskDialog dlg;
	
    /**
     *	Creates a new instance of DiskRemoveAction for the disks to be removed
     */
    public DiskRemoveAction( Vector disks ) {
        super( VxVmCommon.resource.getText("DISK_REMOVE_ID") );
        
        this.disks = disks;
    }
	
    public DiskRemoveAction( VmDisk disk ) {
		super( VxVmCommon.resource.getText("DISK_REMOVE_ID") );
		disks = new Vector();
		disks.add(disk);
    }
	
    /**
	 *	DiskGroup version of the constructor
     **/
    public DiskRemoveAction( VmDiskGroup dg ) {
        super( VxVmCommon.resource.getText("DISK_REMOVE_ID") );
        
        diskGroup = dg;
    }
    
    public void actionPerformed(ActionEvent event) {
        // Delete single or multiple disks
        if (disks != null) {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            // The dialog is kept in a field, because doOperation reads its operations later.
            dlg = new VmRemoveDiskDialog( frame, disks, this );
            dlg.setVisible( true );
        } else if (diskGroup != null) {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            dlg = new VmRemoveDiskDialog( frame, diskGroup, this );
            dlg.setVisible( true );
        }
    }
    
    public OperationResponse doOperation() throws XError {
        OperationResponse rsp = null;
        // dlg is assigned only in actionPerformed, so doOperation depends on an earlier action
        // event. With no operations in the list, the method returns null.
        Vector operations = dlg.getDiskRemoveOps();
        for (int ndx=0; ndx < operations.size(); ndx++) {
            VmDiskRemove op = (VmDiskRemove)operations.elementAt(ndx);
            configureOperation(op);
            // The operations run in list order, each after configureOperation. Only the last
            // response is returned, and an XError stops the remaining operations and propagates to
            // the caller.
            rsp = op.doOperation();
        }
        return( rsp );
    }
}
