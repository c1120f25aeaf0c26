package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressAbort;

/*
 * Description:
 * This class encapsulate the abort task action
 * 
 *
 */
public class TaskAbortAction extends VmDefaultTaskAction {

    /**
     * Holds VmProgress objects, but only the first element is ever used, to build the title and
     * message and to abort it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A task list given to the Vector constructor replaces this list rather than being copied, and
     * an empty list makes elementAt(0) throw.
     */
    private Vector tasks = new Vector();
    /**
     * Constructs an Abort action using the supplied VxVmProgress object.
     */
    public TaskAbortAction(VmProgress task) {
        super(VxVmCommon.resource.getText("TASK_ABORT_ID"));
        tasks.add(task);
    }

    /**
     * Constructs an Abort action using the supplied Vector of new VxVmProgress
     * objects.
     */
    public TaskAbortAction(Vector v) {
        super(VxVmCommon.resource.getText("TASK_ABORT_ID"));
        tasks = v;
    }

    /**
     * Called when the abort menu is selected
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
                "TASK_ABORT_ID",
                ((VmProgress) tasks.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("AbortTask_Message");

        VmProgress theTask = (VmProgress) tasks.elementAt(0);

        // The task name fills the {0} placeholder in the abort message.
        msg = MessageFormat.format(msg, theTask.getName());

        int option = VOptionPane.showConfirmationDialog(parentFrame,
                dialogTitle, msg, false, false);
        // 30000 is the confirmation result for OK
        if (option != VOptionPane.YES_ANSWER)
            return;
        else {
            try {

                // Aborts only the first task, even when more than one was supplied.
                VmProgress task = (VmProgress) tasks.elementAt(0);
                VmProgressAbort vpa = new VmProgressAbort(task);
                vpa.doOperation();
            } catch (XError er) {
                Bug.warn(er);
            }
        }
    }

}
