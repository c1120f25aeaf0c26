/*
 * A Swing menu action that asks the user to confirm bringing one or more disks online, then runs
 * an online operation on each confirmed disk. Either constructor fills the disk vector.
 * actionPerformed passes that vector to QueryConfirmation and sends the returned disks to
 * onlineDisk, which issues one VmDiskOnline per disk in vector order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskOnline;


public class DiskOnlineAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor keeps the caller's vector as given. It must hold at least one VmDisk,
	 * since element 0 supplies the dialog title's data.
	 */
	private Vector disks = new Vector();
    
    /**
     *	Creates a new instance of DiskOnlineAction
     */
    public DiskOnlineAction( VmDisk disk ) {
        super(VxVmCommon.resource.getText("ONLINE_ID"));
        
        disks.add( disk );
    }
    
    public DiskOnlineAction( Vector disksToOnline ) {
		super(VxVmCommon.resource.getText("ONLINE_ID"));
		disks = disksToOnline;
    }
    
	public void actionPerformed(ActionEvent event) {
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle("ONLINE_ID", ((VmDisk) disks.elementAt(0)).getIData() );
        String singleMsg = VxVmCommon.resource.getText("DISKONLINE_MSG_ID");
        String multiMsg  = VxVmCommon.resource.getText("MULTI_DISKONLINE_MSG_ID");
        Vector onlineDisks = new Vector();
        
        QueryConfirmation queryConfirm = new QueryConfirmation( dialogTitle, singleMsg, multiMsg,  disks );
        onlineDisks = queryConfirm.makeQuery();
        
        // The query returns null when nothing is to be done, and then no operation runs.
        if( onlineDisks != null ) {
            onlineDisk( onlineDisks );
        }		
    }
    
    public void onlineDisk( Vector disksToOnline ) {
        try {
            for( int ii = 0; ii < disksToOnline.size(); ii++ ) {
                // Perform the operation
                VmDisk vmDisk = (VmDisk)disksToOnline.elementAt( ii );
                // The operations run one after another on the calling thread, in the order the
                // query returned.
                VmDiskOnline diskOp = new VmDiskOnline( vmDisk );
                diskOp.doOperation();
            }
        } catch( XError e ) {
            Bug.log( getName(), e );
        }
    }
    
    private String getName() {
        return( "DiskOnlineAction" );
    }
}
