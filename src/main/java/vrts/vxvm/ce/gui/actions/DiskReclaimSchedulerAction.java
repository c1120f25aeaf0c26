/*
 * A menu action for setting up a scheduled disk reclaim. Its wizard is created with the schedule
 * flag set to true and its title from the DISK1 key; otherwise it follows the same path as the
 * immediate reclaim action. actionPerformed keeps the disks whose getTPType is 2, builds the
 * wizard and stores it. doOperation later uses that stored wizard to queue either a scheduler task
 * or a reclaim task.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VmReclaimSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class DiskReclaimSchedulerAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector disks = new Vector();
	/**
	 * Holds the wizard from the most recent actionPerformed. doOperation dereferences it, so the
	 * field must already be set when doOperation is called.
	 */
	VmReclaimSchedulerWizard wizard;
	/**
     *	Creates a new instance of DiskReclaimSchedulerAction
     */
	public DiskReclaimSchedulerAction( VmDisk disk ) {		
        super( VxVmCommon.resource.getText("DISK_SHEDULER_RECLAIM_ID") );
        disks.add( disk );
    }
    
    public DiskReclaimSchedulerAction( Vector disksToReclaim ) {
		super( VxVmCommon.resource.getText("DISK_SHEDULER_RECLAIM_ID") );
		disks = disksToReclaim;
    }
    
    public void actionPerformed( ActionEvent event ) {	    	 
    	 String dialogTitle = VxVmCommon.getLocalizedDialogTitle("VmReclaimSchedulerWizard_TITLE_DISK1", ((VmDisk) disks.elementAt(0)).getIData() );    	         	   
    	 // The value 2 is passed to the wizard unchanged, matching the region the other reclaim
    	 // actions in this package use.
    	 int region = 2;	    	    	 	
    	 Vector disksForReclaim = checkDiksForReclaim( disks );			
    	 wizard = new VmReclaimSchedulerWizard( this, disksForReclaim, dialogTitle,region,true);
    	 wizard.setVisible( true );    	 
    }
     
    public final OperationResponse doOperation() throws XError {	      	    	  
		  OperationResponse rsp = null;
		  // Even with the wizard opened in scheduling mode, isShedule decides the branch. If it is
		  // false, the wizard's VmMiscReclaim is queued directly, and only the scheduler branch is
		  // configured by the base class.
		  if( wizard.isShedule() ) { 		
			  VSSSnapshotScheduler vssop = wizard.getVSSOp();
			  configureOperation( vssop );
			  vssop.setShowErrors( false );
	            VmScheduler vmSchedular = new VmScheduler(vssop);
	            AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), vmSchedular);
		  } else {			  
			  VmMiscReclaim reclaiminfo = wizard.getReclaimOp();			  
	            reclaiminfo.setShowErrors( false );
	            VmScheduler vmSchedular = new VmScheduler(reclaiminfo);
	            // Both branches only queue a VmScheduler with a new VmTaskCallback. Nothing waits
	            // for the task to finish.
	            AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), vmSchedular);			
		  }	  
	      // No branch assigns rsp, so the return value is always null.
	      return rsp;         
    }	
    
    private Vector checkDiksForReclaim( Vector disksForReclaim ) {
		Vector possibleDisksForReclaim = new Vector();		
		// The bound is the field's size, while the elements come from the argument, so the
		// argument must be at least as long as the field. Example: two disks with types 2 and 0
		// give a one-element vector.
		for( int jj=0; jj < disks.size(); jj++ ){			
			VmDisk vdisk = (VmDisk)disksForReclaim.elementAt( jj );				
			if( vdisk.getTPType()== 2){
				possibleDisksForReclaim.add( vdisk );
			}
		}
		return possibleDisksForReclaim;
	} 		
}
