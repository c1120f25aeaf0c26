package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VDSDiskOnline;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Action to Online a VxVM Disk
 * object.
 *
 * @see VDSDiskOnline
 */
public class DiskVDSOnlineAction extends AbstractAction {
    
    /**
     * Constructs a DiskVDSOnlineAction for a given disk object.
     *
     * @param 	disk	 a VmDisk object.
     */
    public DiskVDSOnlineAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("ONLINE_ID"));
	disks.add(disk);
    } 
    
    /**
     * Constructs a DiskVDSOnlineAction for a given list of disk objects.
     *
     * @param 	disks 	a list of VmDisk objects.
     */
    public DiskVDSOnlineAction(Vector disks) {
	super(VxVmCommon.resource.getText("ONLINE_ID"));
	this.disks = disks;
    } 

    /**
     * Opens the query dialog to get a confirmation for onlining
     * the selected disks from the user. 
     * On confirmation, the selected disks are brought online.
     * <p>
     * @see VDSDiskOnline
     */ 
    public void actionPerformed(ActionEvent e) {
	// The title is taken from the first disk, so the list must not be empty.
	String sTitle = VxVmCommon.getLocalizedDialogTitle("ONLINE_ID", 
		((VmDisk)disks.elementAt(0)).getIData());
	String sSingle = VxVmCommon.resource.getText("DISKONLINE_MSG_ID");
	String sMulti = VxVmCommon.resource.getText("MULTI_DISKONLINE_MSG_ID");
	Vector vSelection = new Vector();
	QueryConfirmation queryDialog =
	    new QueryConfirmation(sTitle, sSingle, sMulti, disks);
	vSelection = queryDialog.makeQuery();
	// Null means the user cancelled; otherwise only the confirmed disks are brought online.
	if (vSelection != null) {
	    onlineDisk(vSelection);
	} 
    }
    
    /**
     * Online a whole disk.
     * <p>
     * @param	vSelect vector of VmDisk objects.
     * @see	VDSDiskOnline
     */
    public void onlineDisk(Vector vSelect) {
	// Because the try wraps the loop, the first failure is logged and the disks after it are not
	// brought online.
	try {
	    for (int i = 0; i < vSelect.size(); i++) {
		VmDisk disk = (VmDisk)vSelect.elementAt(i);
		VDSDiskOnline op = new VDSDiskOnline(disk);
		op.doOperation();
	    }
	} catch (XError e) {
	    Bug.log(getName(), e);
	}
    }

    /**
     * This is the tag used to identify log entries from this action.
     */
    private String getName () {
	return ("DiskVDSOnlineAction");
    }


    /*-------------- Members ----------------------*/
    private static final long serialVersionUID = 1L;
    
    private Vector disks = new Vector();
}
