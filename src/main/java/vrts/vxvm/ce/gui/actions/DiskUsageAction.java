package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetspare;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This action creates the disk usage dialog for a list of selected disks.
 * The ACTION_ID is "DISK_USAGE_ID"
 *
 * @see VmDiskUsageDialog
 */
public class DiskUsageAction extends VmDefaultTaskAction {
  
    /**
     * Constructs a DiskUsageAction for a selected list of disk objects.
     *
     * @param	disks 	a list of disk objects.
     */
    public DiskUsageAction(Vector disks) {
	super(VxVmCommon.resource.getText("DISK_USAGE_ID"));
	this.disks = disks;
    } 

    /**
     * Constructs a DiskUsageAction for a selected disk object.
     *
     * @param	disk	a VmDisk object.
     */
    public DiskUsageAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("DISK_USAGE_ID"));
	disks.add(disk);
    } 

    /**
     * Opens the VmDiskUsageDialog box for the selected disks and then
     * runs doOperation.
     * <p>
     */
    public void actionPerformed(ActionEvent e) {
	// This is only false if a caller-supplied vector was null; the single-disk constructor always
	// fills the list.
	if (disks != null) {
	    VBaseFrame frame = 
		(VBaseFrame) Environment.getParentFrame();
	    usageDialog = new VmDiskUsageDialog(frame, disks, this);
	    // The code relies on the dialog being modal, so the operations are ready when it returns;
	    // a non-modal dialog would run doOperation before the user has chosen.
	    usageDialog.setVisible(true);
	    try {
		// An XError here is reported to the user.
		doOperation();
	    } catch (XError ce) {
		JOptionPane.showMessageDialog(frame, ce.getMessage(),
		    VxVmCommon.resource.getText("DISK_USAGE_ID"),
		    JOptionPane.ERROR_MESSAGE);
	    }
	} 
    }

    /**
     * Runs each disk usage operation from the dialog synchronously
     * to set the new disk usage type.  
     * <p>
     * @throws XError  if operation cannot be completed. 
     * @see VmDiskSetspare
     */
    public OperationResponse doOperation() throws XError {
	OperationResponse response = null;
	Vector diskUsageOps = usageDialog.getDiskUsageOps();
	if (diskUsageOps.size() > 0) {
	    for (int i = 0; i < diskUsageOps.size(); i++) {
		VmDiskSetspare op = (VmDiskSetspare) diskUsageOps.elementAt(i);
		configureOperation(op);	
		// It runs synchronously so the response and task are ready to return.
		op.setAsynchronous(false);
		response = op.doOperation();
		VmProgress task = op.getTask();
		if (task != null)
		    setTask(task);
	    }
	} 
	// Null is returned when the dialog produced no operations.
	return response;
    }

    
    /*---------------- Members --------------------*/
    private static final long serialVersionUID = 1L;
    
    private Vector disks = new Vector();
    private VmDiskUsageDialog usageDialog;
}
