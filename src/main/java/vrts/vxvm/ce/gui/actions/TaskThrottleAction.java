package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.tasktasks.VmTaskThrottleDialog;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * This class encapsulates the operation to set the throttle on a task.
 * 
 */
public class TaskThrottleAction extends VmDefaultTaskAction {

    /**
     * The dialog receives this action, so it can call back into it once the throttle values are
     * chosen.
     */
    private static final long serialVersionUID = 1L;
    private VmProgress task;
    private VmTaskThrottleDialog taskDialog;

    public TaskThrottleAction(VmProgress progress) {
        super(VxVmCommon.resource.getText("TASK_THROTTLE_ID"));
        task = progress;
    }

    /**
     * Called when the throttle menu option is selected.
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = VISISCommon.getActiveFrame();
        // A new dialog is built each time the menu item is selected, replacing the previous
        // reference.
        taskDialog = new VmTaskThrottleDialog(parentFrame, task, this);
        taskDialog.setVisible(true);
    }

}
