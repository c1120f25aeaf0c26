package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetspare;

/**
 * Action to set/reset spare flag on a VxVM Disk
 * object. The ACTION_ID is "DISK_SET_SPARE_ID".
 * 
 * @see VmDiskSetspare 
 */
public class DiskSpareAction extends AbstractAction {
    
    /**
     * Creates a DiskSpareAction object with given list of 
     * selected VmDisk objects and a JCheckBoxMenuItem object. 
     * @param disks	a selected list of VmDisk objects. 
     * @param cbmSpare	JCheckBoxMenuItem
     */
    public DiskSpareAction(Vector disks, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("DISK_SET_SPARE_ID"));
	this.disks = disks;
	this.cbmSpare = cbmSpare;
    } 

    /**
     * Creates a DiskSpareAction object with given VmDisk object  and a 
     * JCheckBoxMenuItem object. 
     * @param disk a VmDisk object. 
     * @param cbmSpare	JCheckBoxMenuItem
     */
    public DiskSpareAction(VmDisk disk, JCheckBoxMenuItem cbmSpare) {
        super(VxVmCommon.resource.getText("DISK_SET_SPARE_ID"));
	disks.add(disk);
	this.cbmSpare = cbmSpare;
    } 

    /**
     * Executes the action by creating/sending the task to the server 
     * to set spare flag.
     * <p>
     */
    public void actionPerformed(ActionEvent e) {
	// The checkbox has already toggled by the time the action fires, so its state is the requested
	// new value.
	enableSpare = cbmSpare.getState();
	// The title is built from the first disk, so an empty vector throws here.
	String sTitle = VxVmCommon.getLocalizedDialogTitle("DISK_SET_SPARE_ID", 
	    ((VmDisk)disks.elementAt(0)).getIData());
	Vector vSelection = new Vector();
	String sSingle, sMulti;
	if (enableSpare) {
	    sSingle = VxVmCommon.resource.getText("ENABLE_SPARE");
	    sMulti  = VxVmCommon.resource.getText("MULTI_ENABLE_SPARE");
	} else {
	    sSingle = VxVmCommon.resource.getText("DISABLE_SPARE");
	    sMulti  = VxVmCommon.resource.getText("MULTI_DISABLE_SPARE");
	}
	QueryConfirmation queryDialog =
	    new QueryConfirmation(sTitle, sSingle, sMulti, disks);
	// A null result means the user cancelled; a non-null result is the subset the user confirmed.
	vSelection = queryDialog.makeQuery();
	if (vSelection != null) {
	    // On confirm the checkbox keeps the requested state unless setting a disk fails.
	    cbmSpare.setState(enableSpare);
	    diskSpare(vSelection);
	} else {
	    // On cancel the checkbox is flipped back so it matches the disk's unchanged spare flag.
	    cbmSpare.setState(!enableSpare);
	}
    }
	
    /**
     * Sends the disk spare task to the server to set spare flag.
     * <p>
     * The spare flag is set or reset for each of the selected 
     * VmDisk objects, depending on the state of the spare 
     * JCheckBoxMenuItem.
     * @param vSelect vector of selected VmDisk objects.
     * @see VmDiskSetspare
     */
    public void diskSpare(Vector vSelect) {
	// Each disk has its own try, so an XError is logged and the remaining disks are still
	// processed; any failure returns the checkbox to its previous state.
	boolean failed = false;
	VmDiskSetspare op;
	for (int i = 0; i < vSelect.size(); i++) {
	    try {
		VmDisk disk = (VmDisk)vSelect.elementAt(i);
		op = new VmDiskSetspare(disk);
		// Every disk in the batch gets the same flag value read from the checkbox.
		op.setValue(enableSpare);
		op.doOperation();
	    } catch (XError e) {
		e.printStackTrace();
		failed = true;
	    }
	}
	if (failed) {
	    cbmSpare.setState(!enableSpare);
	}
    }


    /*-------------- Members -----------------*/
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts as an empty vector so the single-disk constructor can add to it; the list constructor
     * replaces it with the caller's vector, which is not copied.
     */
    private Vector disks = new Vector();
    JCheckBoxMenuItem cbmSpare;
    boolean enableSpare;
}
