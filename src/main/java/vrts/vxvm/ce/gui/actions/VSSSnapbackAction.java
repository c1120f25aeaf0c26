/*
 * Collects snapback settings for a writer through a VSSSnapbackWizard and runs the resulting
 * VSSSnapback as a background task. actionPerformed opens the wizard on the writer's IData and
 * keeps it in a field. doOperation reads the operation from that wizard, so it depends on the
 * wizard having been created first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSnapbackWizard;
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSnapbackAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   VSSSnapbackWizard wizard;
   VmWriter writer;

   /**
    * Constructor
    */
   public VSSSnapbackAction(VmWriter writer) {
      super(VxVmCommon.resource.getText("VSS_SNAPBACK_ID"));
      this.writer = writer;
   }

   /**
    * Launches wizard for Writer Snapback
    */
   public void actionPerformed(ActionEvent ev) {

      // The wizard gets this action and the writer's data, and doOperation pulls the finished
      // operation back from it.
      wizard = new VSSSnapbackWizard(this, writer.getIData()); 
      wizard.setVisible(true);

   }

   /**
    * performs Snapback
    * @return OperationResponse
    */
   public OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSnapback vr = wizard.getVSSOp();
      // Interface, dispatch object and extra parameters are copied onto the operation before it is
      // scheduled, because scheduling hands it off to run later.
      configureOperation(vr);
      vr.setShowErrors(false);

     VmScheduler sched = new VmScheduler(vr);
     //schedule the task 
     AsynchUtility.scheduleAsynchronousTask(new 
                VmTaskCallback(), sched);
      return or;

   }
 
}
