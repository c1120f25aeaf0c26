/*
 * Collects SQL restore settings for a writer through a VSSSqlRestoreWizard and runs the resulting
 * VSSSqlRestore as a background task. actionPerformed opens the wizard on the writer's IData.
 * doOperation then reads the operation from that wizard, so the two must be called in that order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSqlRestoreWizard;
import vrts.vxvm.util.objects2.VSSSqlRestore;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlRestoreAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   VSSSqlRestoreWizard wizard;
   VmWriter writer;

   /**
    * Constructor
    */
   public VSSSqlRestoreAction(VmWriter writer) {
      super(VxVmCommon.resource.getText("VSS_SQL_RESTORE_ID"));
      this.writer = writer;
   }

   /**
    * Launches wizard for Writer Restore
    */
   public void actionPerformed(ActionEvent ev) {

      // The wizard receives this action and the writer's data, and the restore operation is read
      // back from it in doOperation.
      wizard = new VSSSqlRestoreWizard(this, writer.getIData()); 
      wizard.setVisible(true);

   }

   /**
    * performs restore
    * @return OperationResponse
    */
   public OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSqlRestore vsr = wizard.getVSSOp();;
      // Applies the inherited interface, dispatch object and extra parameters before the operation
      // is handed to the scheduler.
      configureOperation(vsr);
      vsr.setShowErrors(false);

     VmScheduler sched = new VmScheduler(vsr);
     //schedule the task 
     AsynchUtility.scheduleAsynchronousTask(new 
                VmTaskCallback(), sched);
      return or;

   }
 
}
