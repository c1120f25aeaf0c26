package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VDSDiskOffline;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Action to offline a VxVM Disk
 * object. 
 *
 * @see VDSDiskOffline
 */
public class DiskVDSOfflineAction extends AbstractAction {
    
    /**
     * Constructs a DiskVDSOfflineAction for a given VmDisk object.
     *
     * @param disk	a VmDisk object.
     */
    public DiskVDSOfflineAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("OFFLINE_ID"));
	disks.add(disk);
    } 
    
    
    /**
     * Constructs a DiskVDSOfflineAction for a given list of VmDisk objects.
     *
     * @param disks a list of VmDisk objects.
     */
    public DiskVDSOfflineAction(Vector disks) {
	super(VxVmCommon.resource.getText("OFFLINE_ID"));
	this.disks = disks;
    } 

    /**
     * Opens the query dialog to get a confirmation for offlining
     * the selected disks from the user. 
     * On confirmation, the selected disks are taken offline.
     *
     * <p>
     * @see VDSDiskOffline
     */ 
    public void actionPerformed(ActionEvent e) {
	// The title uses the first disk, so an empty list throws here.
	String sTitle = VxVmCommon.getLocalizedDialogTitle("OFFLINE_ID", 
		((VmDisk)disks.elementAt(0)).getIData());
	String sSingle = VxVmCommon.resource.getText("DISKOFFLINE_MSG_ID");
	String sMulti = VxVmCommon.resource.getText("MULTI_DISKOFFLINE_MSG_ID");
	Vector vSelection = new Vector();
	QueryConfirmation queryDialog =
	    new QueryConfirmation(sTitle, sSingle, sMulti, disks);
	vSelection = queryDialog.makeQuery();
	// Null means the user declined; otherwise only the confirmed subset is taken offline.
	if (vSelection != null) {
	    offlineDisk(vSelection);
	} 
    }
    
    /**
     * Sends the DiskOffline task to the server for each selected disk.
     * <p>
     * @param vSelect list of disk objects which are to become offline.
     * @see VDSDiskOffline
     */
    public void offlineDisk(Vector vSelect) {
	// One try around the loop: the first failure is logged and skips the disks after it.
	try {
	    for (int i = 0; i < vSelect.size(); i++) {
		VmDisk disk = (VmDisk)vSelect.elementAt(i);
		VDSDiskOffline op = new VDSDiskOffline(disk);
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
	return ("DiskVDSOfflineAction");
    }



    /*-------------- Members -----------------*/
    private static final long serialVersionUID = 1L;
    
    private Vector disks = new Vector();
}
