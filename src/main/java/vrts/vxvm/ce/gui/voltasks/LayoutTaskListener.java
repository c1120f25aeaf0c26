/*
 * Follows one progress task and reacts to its changes under the shared VUpdateLock. When the task
 * reaches state 2 it lets the status panel finish if one is set, or else shows the task's
 * collected output as a single error dialog. setProgressTask registers the listener and must come
 * before any event arrives; cleanup or removeListener detaches it. The noCheck flag makes sure the
 * error dialog is shown once at most.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

public class LayoutTaskListener implements VmTaskListener {
    private vrts.common.ui.frame.VBaseFrame frame;
    private RelayoutStatusPanel statusPanel;
    private VmProgress progressTask;
    /**
     * Set once an error dialog has been shown; after that processDone returns at once.
     */
    private boolean noCheck = false;

    /**
     * Constructor for LayoutTaskListener.
     */
    public LayoutTaskListener() {
        super();

        // With no frame given, error dialogs are parented to the environment's parent frame.
        frame = (vrts.common.ui.frame.VBaseFrame) Environment.getParentFrame();
    }

    /**
     * Constructor for LayoutTaskListener.
     */
    public LayoutTaskListener(vrts.common.ui.frame.VBaseFrame frm) {
        super();

        frame = frm;
    }

    /**
     * Detaches from the task before dropping the references, because removeListener needs
     * progressTask to unsubscribe.
     */
    public void cleanup() {
        removeListener();

        progressTask = null;
        statusPanel = null;
    }

    /**
     * @see vrts.vxvm.util.event.VmTaskListener#change(VISISObject)
     */
    public void change(VISISObject o) {
        // update the progress of the task
        synchronized (vrts.onegui.vm.util.VUpdateLock.getVUpdateLock()) {
            if (progressTask == null) {
                return;
            }

            // State 2 sends the task to completion handling; any other state only forwards the
            // change to the panel, and without a panel that change is ignored.
            if (progressTask.getState() == 2) {
                if (statusPanel != null) {
                    statusPanel.processDone();
                } else {
                    processDone();
                }
            } else {
                if (statusPanel != null) {
                    statusPanel.change(o);
                }
            }
        }
    }

    // VmTaskListener methods...

    /**
     * @see vrts.vxvm.util.event.VmTaskListener#addTask(VmObject, VmProgress)
     */
    public void addTask(VmObject o, VmProgress task) {
    }

    /**
     * @see vrts.vxvm.util.event.VmTaskListener#removeTask(VmObject, VxObjID)
     */
    public void removeTask(VmObject o, VxObjID id) {
    }

    /**
     * @see vrts.vxvm.util.event.VmTaskListener#remove(VISISObject)
     */
    public void remove(VISISObject o) {
    }

    /**
     * @see vrts.vxvm.util.event.VmTaskListener#removed(VxObjID, PropertySet)
     */
    public void removed(VxObjID id, PropertySet objs) {
    }

    /**
     * Shows the task's output as an error message once, if there is any.
     */
    public void processDone() {
        synchronized (vrts.onegui.vm.util.VUpdateLock.getVUpdateLock()) {
            if (noCheck) {
                return;
            }

            Vector outputs = null;
            if (progressTask != null) {
                outputs = progressTask.getOutputs();
            }

            boolean error = false;
            // Outputs are joined with no separator and then trimmed, so outputs such as " " and ""
            // give an empty message and no dialog.
            StringBuffer sb = new StringBuffer();
            String msg = "";
            if (outputs != null && outputs.size() > 0) {
                for (int i = 0; i < outputs.size(); i++) {
                    sb.append((String) outputs.elementAt(i));
                }

                msg = sb.toString().trim();
                if (msg.length() > 0) {
                    error = true;
                }
            }

            if (error) {
                // The flag is set and the listener removed before the message is shown, so later
                // events cannot open a second dialog.
                noCheck = true;
                removeListener();
                vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(
                        frame,
                        msg,
                        VxVmCommon.resource.getText("ERROR_ID"),
                        JOptionPane.ERROR_MESSAGE,
                        false);
            }
        }
    }

    public void removeListener() {
        if (progressTask != null) {
            progressTask.removeTaskListener(this);
        }
    }

    /**
     * @param progressTask The progressTask to set
     */
    public void setProgressTask(VmProgress progressTask) {
        // Unsubscribes from any earlier task first. A null argument only detaches, leaving the
        // earlier task in the field.
        removeListener();

        if (progressTask != null) {
            this.progressTask = progressTask;

            this.progressTask.addTaskListener(this);
        }
    }

    /**
     * Returns the progressTask.
     * @return VmProgress
     */
    public VmProgress getProgressTask() {
        return progressTask;
    }

    public void setStatusPanel(RelayoutStatusPanel rsp) {
        statusPanel = rsp;
    }

    public String getID() {
        return "LayoutTaskListener";
    }
}
