/*
 * A menu action that confirms with the user and then aborts reclamation on the chosen disks in one
 * request. actionPerformed gets the disks to act on from QueryConfirmation and passes them to
 * doOperation. doOperation collects their ids and sends them all through a single
 * VmMiscReclaimAbort, built on the misc object of the first disk.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaimAbort;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskReclaimAborteAction  extends AbstractAction{

	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor keeps the caller's vector. Element 0 must be a VmDisk, because the
	 * title and the misc object come from it.
	 */
	private Vector disks = new Vector();	

	
	public DiskReclaimAborteAction( VmDisk disk ) {	        
		super(VxVmCommon.resource.getText("DISK_RECLAIM_ABORT_ID"));
	   disks.add( disk );
	   
	}
	
	public DiskReclaimAborteAction( Vector disksToReclaim ) {
		super(VxVmCommon.resource.getText("DISK_RECLAIM_ABORT_ID"));
		disks = disksToReclaim;		
	} 	
		   
	public void actionPerformed( ActionEvent event ) {
		String dialogTitle = VxVmCommon.getLocalizedDialogTitle("DISK_RECLAIM_ABORT_ID", ((VmDisk) disks.elementAt(0)).getIData() );
		String singleMsg = VxVmCommon.resource.getText("ABORT_RECLAIM_DISK_MSG");
		String multiMsg  = VxVmCommon.resource.getText("MULTI_ABORT_RECLAIM_DISK_MSG");  
		Vector attachDisks = new Vector();
	        
		QueryConfirmation queryConfirm = new QueryConfirmation( dialogTitle, singleMsg, multiMsg,  disks );
		attachDisks = queryConfirm.makeQuery();
	        
		// A null result from the query means no abort request is built.
		if( attachDisks != null ) {
		    try {
		    	doOperation( attachDisks );
		    } catch( XError e ) {
		    }
		}
	}
	
	public void doOperation( Vector disksToReclaimAbort ) throws XError{			
		String reclamRegion = VxVmLibCommon.RECLAIM_DISK;
		VmMisc vmMisc;		
		// The misc object is looked up from the first disk's data only, and that one object
		// carries the request for every disk in the vector.
		vmMisc = VmObjectFactory.getMiscObject( ((VmDisk) disksToReclaimAbort.elementAt(0)).getIData());		
		// The value 2 is passed unchanged to setReclaimAbortRegion. The reclaim actions in this
		// package use the same value for their region.
		int region = 2;		
	      Vector objectid = new Vector();
	      for( int ii=0; ii<disksToReclaimAbort.size(); ii++ )  {
	          VmDisk vmDisk = (VmDisk)disksToReclaimAbort.elementAt( ii );
	          // Only ids are sent, in vector order. If a disk appears twice, its id is sent twice.
	          objectid.add( vmDisk.getId() );
	      }
	     
	      try { 		    	
	    	   VmMiscReclaimAbort vmmiscReclaim = new VmMiscReclaimAbort(vmMisc);
	    	   // The abort type, region and object list are all set before doOperation, which
	    	   // issues the abort for every collected id at once.
	    	   vmmiscReclaim.ReclaimAbortType(reclamRegion);
	    	   vmmiscReclaim.setReclaimAbortRegion(region);
	    	   vmmiscReclaim.setReclaimAbortObject( objectid );	              
	            vmmiscReclaim.doOperation();	            
	      	} catch ( XError e ) {   		        
	     }

	}
}
