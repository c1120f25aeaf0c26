/*
 * Collects snapshot settings for a selected object through a VSSSnapshotWizard and runs the
 * resulting VSSSnapshot as a background task. actionPerformed builds and shows the wizard, and
 * doOperation reads the configured operation back from it. This ordering means doOperation needs
 * the wizard that actionPerformed created.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSnapshotWizard;
import vrts.vxvm.util.objects2.VSSSnapshot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSnapshotAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   VSSSnapshotWizard wizard;
   /**
    * Object chosen in the console; it is given to the wizard when the action fires.
    */
   IData obj;
   VmWriter writer;

   /**
    * Constructor
    */
   public VSSSnapshotAction(IData obj) {

      super(VxVmCommon.resource.getText("VSS_SNAPSHOT_ID"));
      this.obj = obj;

   }

   /**
    * Launches wizard for Snapshot
    */
   public void actionPerformed(ActionEvent ev) {

      wizard = new VSSSnapshotWizard(this, obj); 
      wizard.setVisible(true);

   }

   /**
    * performs snapshot
    * @return OperationResponse
    */
   public OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSnapshot vs = wizard.getVSSOp();
      // Adds the inherited interface, dispatch object and extra parameters before the operation
      // leaves this method for the scheduler.
      configureOperation(vs);
      vs.setShowErrors(false);

      VmScheduler sched = new VmScheduler(vs);
      //schedule the task 
      AsynchUtility.scheduleAsynchronousTask(new 
                VmTaskCallback(), sched);
      return or;

   }
 
}
