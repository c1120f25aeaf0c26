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
import vrts.vxvm.util.objects2.VmProgressPause;

/**
 * Description: This is class encapsulate the pause task action.
 * 
 */

public class TaskPauseAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    /**
     * The Vector constructor replaces this list with the caller's vector; only its first element
     * is ever used.
     */
    private Vector tasks = new Vector();
    /**
     * Constructs a Pause action using the supplied VxVmProgress object.
     */
    public TaskPauseAction(VmProgress task) {
        super(VxVmCommon.resource.getText("TASK_PAUSE_ID"));
        tasks.add(task);
    }

    /**
     * Constructs a Pause action using the supplied Vector of new VxVmProgress
     * objects.
     */
    public TaskPauseAction(Vector v) {
        super(VxVmCommon.resource.getText("TASK_PAUSE_ID"));
        tasks = v;
    }

    /**
     * Called when the pause menu is selected
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
                "TASK_PAUSE_ID",
                ((VmProgress) tasks.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("PauseTask_Message");

        VmProgress theTask = (VmProgress) tasks.elementAt(0);
        // The task name is placed into the message's {0} placeholder.
        msg = MessageFormat.format(msg, theTask.getName());

        int option = VOptionPane.showConfirmationDialog(parentFrame,
                dialogTitle, msg, false, false);
        // 30000 is the confirmation result for OK
        if (option != VOptionPane.YES_ANSWER)
            return;
        else {
            try {
                // Pauses only the first task; any further entries are ignored.
                VmProgress task = (VmProgress) tasks.elementAt(0);
                VmProgressPause vpp = new VmProgressPause(task);
                vpp.doOperation();
            } catch (XError er) {
                Bug.warn(er);
            }
        }

    }

}
