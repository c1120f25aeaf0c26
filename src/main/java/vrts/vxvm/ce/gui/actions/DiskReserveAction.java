/*
 * A menu action behind a check-box menu item that turns disk reservation on or off. The box's
 * state at the moment of the click is the requested setting. After the user confirms the disks
 * through QueryConfirmation, diskReserve applies that setting to each disk with VmDiskSetreserve.
 * The failed flag shared between the two methods then decides what state the box is left showing.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetreserve;

public class DiskReserveAction extends AbstractAction {
	

	private static final long serialVersionUID = 1L;
	private Vector disks;
    /**
     * The menu item whose state is both read as the request and written back afterwards. It must
     * be non-null when the action fires.
     */
    JCheckBoxMenuItem cbmReserve;
    /**
     * The requested setting, copied from the box in actionPerformed and read by diskReserve.
     */
    boolean enableReserve;
    /**
     * Reset at the start of each diskReserve call and read by actionPerformed right after it
     * returns.
     */
    boolean failed;
    
    public DiskReserveAction( Vector disks, JCheckBoxMenuItem rescheckbox ) {
    	super(VxVmCommon.resource.getText("DISK_RESERVE_ID"));
		this.disks = disks;
		cbmReserve = rescheckbox;
    }
    
    public DiskReserveAction( VmDisk disk, JCheckBoxMenuItem rescheckbox ) {
    	super(VxVmCommon.resource.getText("DISK_RESERVE_ID"));
		disks = new Vector();
		disks.add( disk );
		cbmReserve = rescheckbox;
    }
    
	public void actionPerformed( ActionEvent event ) {
        // Swing has already toggled a JCheckBoxMenuItem when its action fires, so this reads the
        // new, requested state.
        enableReserve = cbmReserve.getState();
        
        // The first disk supplies the title data, so the vector needs at least one VmDisk.
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle("DISK_RESERVE_ID", ((VmDisk) disks.elementAt(0)).getIData() );
        String msg  = "";
        Vector v = new Vector();
        String singleMsg = "";
        String multiMsg  = "";
        // The confirmation text depends on the requested state: the enable messages when the box
        // is now checked, and the disable messages otherwise.
        if ( enableReserve ) {
            singleMsg = VxVmCommon.resource.getText("ENABLE_RESERVE");
            multiMsg = VxVmCommon.resource.getText("MULTI_ENABLE_RESERVE");
        }
        else {
            singleMsg = VxVmCommon.resource.getText("DISABLE_RESERVE");
            multiMsg = VxVmCommon.resource.getText("MULTI_DISABLE_RESERVE");
        }
        
        QueryConfirmation queryConfirm = new QueryConfirmation( dialogTitle, singleMsg, multiMsg,  disks );
        v = queryConfirm.makeQuery();
        
        // On confirm the box keeps the new state unless a disk failed; on cancel it reverts so it
        // shows the unchanged reservation.
        if( v != null ) {
            diskReserve( v );
            cbmReserve.setState(failed ? !enableReserve : enableReserve);
        }
        else {
            // Clicked Cancel
            cbmReserve.setState(!enableReserve);
        }
    }
    
    public void diskReserve( Vector v ) {
        // Each disk has its own try, so a failure (reported by doOperation) does not stop the
        // remaining disks; it is remembered for the check box.
        failed = false;
        for( int ii = 0; ii < v.size(); ii++ ) {
            try {
                // Perform the operation
                VmDisk vmDisk = (VmDisk)v.elementAt( ii );
                VmDiskSetreserve vmDiskSetreserve = new VmDiskSetreserve( vmDisk );
                // Every disk gets the same value, taken from the box at the time of the click.
                vmDiskSetreserve.setValue( enableReserve );
                vmDiskSetreserve.doOperation();
            } catch( XError e ) {
                // Only a flag is kept. Which disk failed, and the error itself, are not recorded.
                failed = true;
            }
        }
    }
}
