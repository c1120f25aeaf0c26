/*
 * Collects a snapshot schedule through a VSSSnapshotSchedulerWizard and submits the resulting
 * VSSSnapshotScheduler as a background task. actionPerformed opens the wizard on the selected
 * object, and doOperation reads the operation from that wizard. Both methods are final, so
 * subclasses cannot change this flow, and doOperation requires the wizard to exist.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSnapshotSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class VSSSnapshotSchedulerAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   private VSSSnapshotSchedulerWizard wizard;
   private IData obj;

   /**
    * Constructor
    */
   public VSSSnapshotSchedulerAction(IData obj) {

      super(VxVmCommon.resource.getText("VSS_SCHEDULE_SNAPSHOT_ID"));
      this.obj = obj;

   }

   /**
    * Launches wizard for VSSSnapshotSchedulerWizard
    */
   public final void actionPerformed(ActionEvent ev) {

      // A new wizard is built on each invocation, replacing any earlier one, and doOperation reads
      // the latest.
      wizard = new VSSSnapshotSchedulerWizard(this, obj); 
      wizard.setVisible(true);

   }

   /**
    * performs schedule snapshot
    * @return OperationResponse
    */
   public final OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSnapshotScheduler vs = wizard.getVSSOp();
      // Sets interface, dispatch object and extra parameters on the operation before scheduling,
      // since it is handed off to run later.
      configureOperation(vs);
      vs.setShowErrors(false);

      VmScheduler sched = new VmScheduler(vs);
      //schedule the task 
      AsynchUtility.scheduleAsynchronousTask(new 
                VmTaskCallback(), sched);
    
      return or;

   }
 
}
