/*
 * A Swing menu action that asks the user to confirm taking one or more disks offline, then runs an
 * offline operation on each confirmed disk. Either constructor fills the disk vector.
 * actionPerformed passes that vector to QueryConfirmation and hands whatever it returns to
 * offlineDisk, which issues one VmDiskOffline per disk in vector order.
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
import vrts.vxvm.util.objects2.VmDiskOffline;

public class DiskOfflineAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor stores the caller's vector itself. Every element must be a VmDisk,
	 * and there must be at least one, because the title is built from element 0.
	 */
	private Vector disks = new Vector();
    
    /**
 *	Creates a new instance of DiskOfflineAction
 */
public DiskOfflineAction( VmDisk disk ) {
        super(VxVmCommon.resource.getText("OFFLINE_ID"));
        
        disks.add( disk );
    }
    
    public DiskOfflineAction( Vector disks ) {
		super(VxVmCommon.resource.getText("OFFLINE_ID"));
		this.disks = disks;
    }
    
	public void actionPerformed(ActionEvent event) {
		String dialogTitle = VxVmCommon.getLocalizedDialogTitle("OFFLINE_ID", ((VmDisk) disks.elementAt(0)).getIData() );
        String singleMsg = VxVmCommon.resource.getText("DISKOFFLINE_MSG_ID");
        String multiMsg  = VxVmCommon.resource.getText("MULTI_DISKOFFLINE_MSG_ID");
        Vector offlineDisks = new Vector();
        
        QueryConfirmation queryConfirm = new QueryConfirmation( dialogTitle, singleMsg, multiMsg,  disks );
        offlineDisks = queryConfirm.makeQuery();
        
        // A null answer from the query stops here, and no disk is touched.
        if( offlineDisks != null ) {
            offlineDisk( offlineDisks );
        }		
    }

     public void offlineDisk( Vector disksToOffline ) {
         try {
             for( int ii = 0; ii < disksToOffline.size(); ii++ ) {
                 // Perform the operation
                 VmDisk vmDisk = (VmDisk)disksToOffline.elementAt( ii );
                 // Each disk gets its own operation object, run before the next disk is read.
                 VmDiskOffline diskOp = new VmDiskOffline( vmDisk );
                 diskOp.doOperation();
             }
         } catch( XError e ) {
             Bug.log( getName(), e );
         }
         
    }
     
     private String getName() {
         return( "DiskOfflineAction" );
     }
}
