/*
 * Opens the reclaim scheduler wizard for one disk group and, when doOperation is called, takes the
 * wizard's VSS scheduler operation, configures it and queues it as an asynchronous task. The
 * wizard field is created only in actionPerformed, so that call must come first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.DGReclaimSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class DGReclaimSchedulerAction
    extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
     VmDiskGroup dg;
    private Vector dgs = new Vector();
    DGReclaimSchedulerWizard wizard;
   public DGReclaimSchedulerAction(VmDiskGroup dg) {
      super(VxVmCommon.resource.getText(
            "DISK_GROUP_SHEDULER_RECLAIM_ID"));
      this.dg = dg;
      dgs.add(dg);
    }
   /**
    * As in DGReclaimAction, only the first selected disk group is used, and the vector must not be
    * empty.
    */
   public DGReclaimSchedulerAction(Vector dgs) {
      super(VxVmCommon.resource.getText(
            "DISK_GROUP_SHEDULER_RECLAIM_ID"));
      this.dgs = dgs;
      dg = (VmDiskGroup)this.dgs.elementAt(0);
   }
   
   public void actionPerformed(ActionEvent e) {
    
        String title = VxVmCommon.getLocalizedDialogTitle(
                "DGReclaimSchedulerWizard_TITLE1",
                dg.getIData());
        // The true flag is what separates this wizard from the one DGReclaimAction builds with
        // false and a different title key.
        wizard = new DGReclaimSchedulerWizard(this, dg,title,true);
        wizard.setVisible(true);
    }
    
  public final OperationResponse doOperation()
        throws XError {
        
        OperationResponse response=null;
        wizard.isShedule();
        
        VSSSnapshotScheduler vol_reclaimAll= wizard.getVSSOp();
        // Unlike DGReclaimAction, this path applies configureOperation to the operation before it
        // turns off error display and schedules it.
        configureOperation(vol_reclaimAll);
        vol_reclaimAll.setShowErrors(false);
        VmScheduler ven = null;
        ven = new VmScheduler(vol_reclaimAll); 
        AsynchUtility.scheduleAsynchronousTask(
        new VmTaskCallback(), ven);
           
        
        // Always null, since the operation has only been queued when this returns.
        return response;
    
    }
}
