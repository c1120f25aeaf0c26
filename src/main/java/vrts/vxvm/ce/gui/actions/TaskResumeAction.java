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
import vrts.vxvm.util.objects2.VmProgressResume;

/**
 * This class supports the TaskResumeAction
 * 
 */

public class TaskResumeAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    /**
     * The Vector constructor replaces this list with the caller's vector; an empty one makes
     * elementAt(0) throw.
     */
    private Vector tasks = new Vector();

    /**
     * Constructs a Resume action using the supplied VxVmProgress object.
     */
    public TaskResumeAction(VmProgress task) {
        super(VxVmCommon.resource.getText("TASK_RESUME_ID"));
        tasks.add(task);
    }

    /**
     * Constructs a Resume action using the supplied Vector of new VxVmProgress
     * objects.
     */
    public TaskResumeAction(Vector v) {
        super(VxVmCommon.resource.getText("TASK_RESUME_ID"));
        tasks = v;
    }

    /**
     * Called when the resume menu is selected
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
                "TASK_RESUME_ID",
                ((VmProgress) tasks.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("ResumeTask_Message");

        VmProgress theTask = (VmProgress) tasks.elementAt(0);
        // The task name fills the {0} placeholder of the resume message.
        msg = MessageFormat.format(msg, theTask.getName());

        int option = VOptionPane.showConfirmationDialog(parentFrame,
                dialogTitle, msg, false, false);
        // 30000 is the confirmation result for OK
        if (option != VOptionPane.YES_ANSWER)
            return;
        else {
            try {
                // Resumes only the first task, even when more than one was supplied.
                VmProgress task = (VmProgress) tasks.elementAt(0);
                VmProgressResume vpr = new VmProgressResume(task);
                vpr.doOperation();
            } catch (XError er) {
                Bug.warn(er);
            }
        }
    }

}
