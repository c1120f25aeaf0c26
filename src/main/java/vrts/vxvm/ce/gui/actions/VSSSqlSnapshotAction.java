/*
 * Collects SQL snapshot settings for a selected object through a VSSSqlSnapshotWizard and runs the
 * resulting VSSSqlSnapshot as a background task. actionPerformed shows the wizard, and doOperation
 * takes the configured operation from it. Both methods are final, and doOperation needs the wizard
 * created by actionPerformed.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSSqlSnapshotWizard;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class VSSSqlSnapshotAction extends VmDefaultTaskAction {

   private static final long serialVersionUID = 1L;
   private VSSSqlSnapshotWizard wizard;
   private IData obj;

   /**
    * Constructor
    */
   public VSSSqlSnapshotAction(IData obj) {
      super(VxVmCommon.resource.getText("VSS_SQL_SNAPSHOT_ID"));
      this.obj = obj;
   }

   /**
    * Launches wizard for SqlSnapshot
    */
   public final void actionPerformed(ActionEvent ev) {

      // Replaces any earlier wizard, so doOperation works on the latest one shown.
      wizard = new VSSSqlSnapshotWizard(this, obj); 
      wizard.setVisible(true);

   }

   /**
    * performs snapshot
    * @return OperationResponse
    */
   public final OperationResponse doOperation() throws XError {

      OperationResponse or = null;
      VSSSqlSnapshot vs = wizard.getVSSOp();
      // Copies the interface, dispatch object and extra parameters onto the operation before it is
      // scheduled to run later.
      configureOperation(vs);
      vs.setShowErrors(false);
      VmScheduler schd = new VmScheduler(vs);
      // The snapshot is queued and not awaited, so null is returned.
      AsynchUtility.scheduleAsynchronousTask(new
                  VmTaskCallback(), schd);
      return or;

   }
 
}
