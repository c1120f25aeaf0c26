package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressClear;

/**
 * This class supports the Task Clear Action.
 * 
 */

public class TaskClearAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    /**
     * Only element 0 is used, and an empty vector throws at elementAt(0).
     */
    private Vector tasks = new Vector();

    /**
     * Constructs a Clear action using the supplied VxVmProgress object.
     */
    public TaskClearAction(VmProgress task) {
        super(VxVmCommon.resource.getText("TASK_CLEAR_ID"));
        tasks.add(task);
    }

    /**
     * Constructs a Clear action using the supplied Vector of new VxVmProgress
     * objects.
     */
    public TaskClearAction(Vector v) {
        super(VxVmCommon.resource.getText("TASK_CLEAR_ID"));
        tasks = v;
    }

    /**
     * Called when the clear menu is selected
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
                "TASK_CLEAR_ID",
                ((VmProgress) tasks.elementAt(0)).getIData());
        // Unlike the other task actions, this message is not formatted with the task name.
        String msg = VxVmCommon.resource.getText("ClearTask_Message");
        int option = VOptionPane.showConfirmationDialog(parentFrame,
                dialogTitle, msg, false, false);
        // 30000 is the confirmation result for OK
        if (option != VOptionPane.YES_ANSWER)
            return;
        else {
            try {

                // Only the first task is cleared, even when several were supplied.
                VmProgress task = (VmProgress) tasks.elementAt(0);
                VmProgressClear vpc = new VmProgressClear(task);
                vpc.doOperation();
            } catch (XError er) {
                Bug.warn(er);
            }
        }
    }
}
