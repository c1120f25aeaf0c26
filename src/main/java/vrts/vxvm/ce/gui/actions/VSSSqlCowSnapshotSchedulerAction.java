/*
 * Collects a schedule for copy-on-write SQL snapshots through a VSSSqlCowSnapshotSchedulerWizard
 * and submits the resulting VSSSnapshotScheduler as a background task. actionPerformed opens the
 * wizard for the selected object, and doOperation reads the finished operation from it. Both
 * methods are final, and doOperation depends on the wizard created by actionPerformed.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSqlCowSnapshotSchedulerWizard;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class VSSSqlCowSnapshotSchedulerAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   private VSSSqlCowSnapshotSchedulerWizard wizard;
   private IData obj;

   /**
    * Constructor
    */
   public VSSSqlCowSnapshotSchedulerAction(IData obj) {

      super(VxVmCommon.resource.getText("VSS_SQL_COW_SCHEDULE_SNAPSHOT_ID"));
      this.obj = obj;

   }

   /**
    * Launches wizard for VSSSqlCowSnapshotSchedulerWizard
    */
   public final void actionPerformed(ActionEvent ev) {

      // A fresh wizard replaces any earlier one on each invocation, and doOperation uses whichever
      // was built last.
      wizard = new VSSSqlCowSnapshotSchedulerWizard(this, obj); 
      wizard.setVisible(true);

   }

   /**
    * performs schedule snapshot
    * @return OperationResponse
    */
   public final OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSnapshotScheduler vs = wizard.getVSSOp();
      // Interface, dispatch object and extra parameters are set before scheduling, because the
      // operation runs after this method returns.
      configureOperation(vs);
      vs.setShowErrors(false);

      VmScheduler sched = new VmScheduler(vs);
      //schedule the task 
      AsynchUtility.scheduleAsynchronousTask(new 
                VmTaskCallback(), sched);
    
      return or;

   }
 
}
