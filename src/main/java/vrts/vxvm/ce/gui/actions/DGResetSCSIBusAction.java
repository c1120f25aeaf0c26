/*
 * Resets the bus for the object the action was built with, after the user confirms.
 * actionPerformed shows a confirmation dialog, and only on a yes answer does resetBus get the misc
 * object for that data and run a reset-bus operation on it. doOperation does nothing and returns
 * null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class DGResetSCSIBusAction
extends VmDefaultTaskAction {
  private static final long serialVersionUID = 1L;
  /**
   * The data object that supplies both the dialog title and the misc object the reset runs on.
   */
  private IData object;

    public DGResetSCSIBusAction(IData object) {
    super(VxVmCommon.resource.getText(
            "RESET_SCSI_BUS_ID"));
    this.object = object;
  }
  public void actionPerformed(ActionEvent e) {
    VBaseFrame pframe = (VBaseFrame)Environment.getParentFrame();
    int ans = VOptionPane.showConfirmationDialog(
        pframe,
        VxVmCommon.getLocalizedDialogTitle(
            "RESET_SCSI_BUS_ID",
            object),
        VxVmCommon.resource.getText(
            "RESET_SCSI_BUS_MSG"),
        false,
        false);
    // 30000 is the confirming answer
    if (ans == VOptionPane.YES_ANSWER) {
      resetBus();
    }
  }
  /**
   * Any XError from getting the misc object or running the operation is caught and dropped, so a
   * failure shows nothing to the user from this method.
   */
  public void resetBus() {
    try {
        VmMisc misc =
            VmObjectFactory.getMiscObject(object);
      VmOperation oper =
          new VmOperation(
          0,
          Codes.MISCOP_RESETBUS);
      // configureOperation is applied before the target is set and the operation is run.
      configureOperation(oper);
      oper.setObject(misc);
      oper.doOperation();
    } catch (XError x) {
    }
  }
  public OperationResponse doOperation()
      throws XError {
    return null;
  }
}
