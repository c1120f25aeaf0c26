/*
 * Opens the reclaim wizard for one disk group and, when doOperation is called, schedules the
 * wizard's reclaim operation as an asynchronous task. actionPerformed must run before doOperation,
 * because doOperation reads the wizard that actionPerformed creates.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.DGReclaimSchedulerWizard;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class DGReclaimAction
    extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
     VmDiskGroup dg;
  private Vector dgs = new Vector();
    DGReclaimSchedulerWizard wizard;
    
   public DGReclaimAction(VmDiskGroup dg) {
      super(VxVmCommon.resource.getText(
            "DISK_GROUP_RECLAIM_ID"));
      this.dg = dg;
      dgs.add(dg);
   }
   /**
    * Only the first element becomes the target, and an empty vector makes elementAt(0) throw
    * ArrayIndexOutOfBoundsException.
    */
   public DGReclaimAction(Vector dgs) {
      super(VxVmCommon.resource.getText(
            "DISK_GROUP_RECLAIM_ID"));
      this.dgs = dgs;
      dg = (VmDiskGroup)this.dgs.elementAt(0);
   }
   
   public void actionPerformed(ActionEvent e) {
    
        String title = VxVmCommon.getLocalizedDialogTitle(
                "DGReclaimSchedulerWizard_TITLE2",
                dg.getIData());
        // The last argument is false here and true in DGReclaimSchedulerAction, which otherwise
        // builds the same wizard apart from its title key.
        wizard = new DGReclaimSchedulerWizard(this, dg,title,false);
        wizard.setVisible(true);
    }
  public final OperationResponse doOperation()
        throws XError {
        
        OperationResponse response=null;
        wizard.isShedule();
        
        VmMiscReclaim vol_reclaimAll= wizard.getReclaimOp();
        // Error display is turned off before the operation is wrapped in a VmScheduler and queued
        // with a VmTaskCallback.
        vol_reclaimAll.setShowErrors(false);
        VmScheduler ven = null;
        ven = new VmScheduler(vol_reclaimAll); 

        AsynchUtility.scheduleAsynchronousTask(
        new VmTaskCallback(), ven);
        
        // Always returns null, because the operation is only scheduled here and no result is
        // available yet.
        return response;
    
    }

}
