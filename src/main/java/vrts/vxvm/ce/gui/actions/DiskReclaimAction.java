/*
 * A menu action that opens a reclaim wizard for the selected disks, with the wizard's schedule
 * flag set to false. It then queues either a scheduled or an immediate reclaim. actionPerformed
 * filters the disks, creates the wizard with this action as its owner and stores it in a field.
 * doOperation reads that field, so it only works after actionPerformed has run.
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

public class DiskReclaimAction  extends VmDefaultTaskAction {
	
	private static final long serialVersionUID = 1L;
	private Vector disks = new Vector();
	/**
	 * Set by actionPerformed and read by doOperation. It stays null until the first action event.
	 */
	VmReclaimSchedulerWizard wizard;
	/**
     *	Creates a new instance of DiskReclaimAction
     */
	public DiskReclaimAction( VmDisk disk ) {
		
        super( VxVmCommon.resource.getText("DISK_RECLAIM_ID") );
        disks.add( disk );
    }
    
    public DiskReclaimAction( Vector disksToReclaim ) {
		super( VxVmCommon.resource.getText("DISK_RECLAIM_ID") );
		disks = disksToReclaim;
    }
    
    public void actionPerformed( ActionEvent event ) {	    	 
    	 String dialogTitle = VxVmCommon.getLocalizedDialogTitle("VmReclaimSchedulerWizard_TITLE_DISK2", ((VmDisk) disks.elementAt(0)).getIData() );
    	 int region = 2;	    	     	 	
    	 // The wizard receives only the disks that pass the filter. This list can be empty even
    	 // when the disk vector is not.
    	 Vector disksForReclaim = checkDiksForReclaim( disks );			
    	 wizard = new VmReclaimSchedulerWizard( this, disksForReclaim , dialogTitle,region,false);
    	 wizard.setVisible( true );    	 
    }
     
    public final OperationResponse doOperation() throws XError {	      	    	  
		  OperationResponse rsp = null;
		  // If isShedule is true, the VSSSnapshotScheduler is first configured by the inherited
		  // configureOperation. Otherwise the wizard's VmMiscReclaim is used without it. In both
		  // cases errors are hidden and a VmScheduler is queued with a fresh VmTaskCallback.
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
	            AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), vmSchedular);			
		  }	  
	      // rsp is never assigned, so this returns null even after a task has been queued.
	      return rsp;         
     }	
    private Vector checkDiksForReclaim( Vector disksForReclaim ) {
		Vector possibleDisksForReclaim = new Vector();		
		// The loop bound comes from the field, but the elements come from the argument. In
		// actionPerformed both are the same vector. Example: disks with getTPType values 2, 1, 2
		// yield a vector holding the first and third.
		for( int jj=0; jj < disks.size(); jj++ ){			
			VmDisk vdisk = (VmDisk)disksForReclaim.elementAt( jj );				
			if( vdisk.getTPType()== 2){
				possibleDisksForReclaim.add( vdisk );
			}
		}
		return possibleDisksForReclaim;
	} 		}
