package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRemove;

/**
 * Action to "Un-Initialize" a VxVM Disk
 * object. 
 * The ACTION_ID is "DISK_UNINIT_ID".
 *
 * @see VmDiskRemove
 */
public class DiskUninitializeAction extends VmDefaultTaskAction {
    
    /**
     * Constructs a DiskUninitializeAction for a given disk object.
     *
     * @param 	disk	a VmDisk object.
     */
    public DiskUninitializeAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("DISK_UNINIT_ID"));
	disks.add(disk);
    } 
    
    /**
     * Constructs a DiskUninitializeAction for a given list of disk objects.
     *
     * @param 	disks	a list of VmDisk objects.
     */
    public DiskUninitializeAction(Vector disks) {
	super(VxVmCommon.resource.getText("DISK_UNINIT_ID"));
	this.disks = disks;

    } 

    /**
     * Opens the query dialog to get a confirmation for uninitializing 
     * the selected disks from the user. 
     * If user confirms, then sends the task
     * to the server for remove disks.
     * <p>
     * @see VmDiskRemove
     */ 
    public void actionPerformed(ActionEvent e) {
	// The title comes from the first element, so the list must not be empty.
	String sTitle = VxVmCommon.getLocalizedDialogTitle("DISK_UNINIT_ID", 
	    ((VmDisk)disks.elementAt(0)).getIData());
	String sSingle = 
	    VxVmCommon.resource.getText("DiskUninitializeAction_UNINIT_MSG_ID");
	String sMulti = 
	    VxVmCommon.resource.getText("DiskUninitializeAction_MULTI_UNINIT_MSG_ID");
	Vector vSelection = new Vector();
	QueryConfirmation queryDialog =
	    new QueryConfirmation(sTitle, sSingle, sMulti, disks);
	vSelection = queryDialog.makeQuery();
	// Null means the user cancelled, so nothing is sent.
	if (vSelection != null) {
	    uninitDisks(vSelection);
	} 
    }
    
    /**
     * Sends the Disk Uninitialize task to the server for removing disks. 
     * A failure on one disk is logged and the remaining disks are 
     * still processed.
     * <p>
     * @param   vSelect list of VmDisk objects to be uninitialized.
     * @see	VmDiskRemove
     */
    public void uninitDisks(Vector vSelect) {
	for (int i = 0; i < vSelect.size(); i++) {
	    // The try sits inside the loop, so one failed disk is logged and the rest are still
	    // removed.
	    try {
		VmDisk disk = (VmDisk)vSelect.elementAt(i);
		VmDiskRemove op = new VmDiskRemove(disk);
		// treat regular disk as default, i.e no fdp
		op.setFdp(false);
		// Configuring happens before the run so the operation picks up the action's shared task
		// settings.
		configureOperation(op);
		op.doOperation();
	    } catch (XError e) {
		Bug.log(e);
	    }
	}
    }

    // Override OperationResponse doOperation defined in
    // VmDefaultTaskAction to do nothing.
    public OperationResponse doOperation() throws XError {
	// Each disk's operation is run directly in uninitDisks, so the inherited single-operation hook
	// returns null.
	return null;
    }


    /*-------------- Members -------------------*/
    private static final long serialVersionUID = 1L;
    private Vector disks = new Vector();
}
