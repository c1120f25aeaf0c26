/*
 * Base Swing action that can watch one progress task and react once when it finishes. setTask
 * registers the action as a listener on the task, and the task's change callbacks drive completion
 * handling. When the task reaches state 2, any task error is reported through the shared error
 * handler. Otherwise an optional completion message is shown. The removed callback detaches from
 * the task.
 */
package vrts.onegui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.VISISCommon;
import vrts.util.event.VISISObjectListener;
import vrts.util.objects.VISISObject;
import vrts.util.objects.VISISProgress;

public class DefaultTaskAction extends AbstractAction implements IAction, VISISObjectListener {
    private static final long serialVersionUID = 1L;
    protected Wizard wizard;
    protected String iinterface = "";
    protected PropertySet extraParams = null;
    /**
     * The task currently watched; it is replaced by setTask and cleared to null by removed.
     */
    private VISISProgress task;
    private String completionMessage;
    private boolean showCompletionMessage;
    /**
     * Guards against reporting the same completion twice when the task sends repeated change
     * events in state 2.
     */
    protected boolean taskCompleted;

    public DefaultTaskAction(String name, ImageIcon icon) {
        super(name, icon);
    }

    public DefaultTaskAction(String name) {
        this(name, null);
    }

    public DefaultTaskAction() {
        this(null, null);
    }

    /**
     * Does nothing here, as doOperation returns null here.
     */
    public void actionPerformed(ActionEvent e) {
    }

    public OperationResponse doOperation() throws XError {
        return null;
    }

    // VISISObjectListener methods.
    public final void removed(VxObjID id, PropertySet properties) {
        // Unregisters before dropping the reference, so no further change callbacks arrive for the
        // old task.
        task.removeObjectListener(this);
        task = null;
    }

    public void remove(VISISObject object) {

    }

    // Once the monitored task reaches state 2 (complete), report errors or show the completion message.
    public final void change(VISISObject object) {
        VISISProgress progress = (VISISProgress) object;
        if (progress.getState() == 2) {
            if (!(taskCompleted)) {
                taskCompleted = true;
                IData taskdata = task.getIData();
                // The completion message is shown only when no task error was handled and
                // setCompletionMessage was called earlier.
                if (!VISISCommon.handleTaskError(taskdata, taskdata.getProperties()) && showCompletionMessage) {
                    showCompletionMessage();
                }
            }
        }
    }

    /**
     * Detaches from any earlier task first, so the action never listens to two tasks at once.
     */
    protected final void setTask(VISISProgress otask) {
        if (task != null) {
            task.removeObjectListener(this);
        }
        taskCompleted = false;
        task = otask;
        task.addObjectListener(this);
        // Checks the state right away, so a task that is already complete is reported at once
        // instead of waiting for an event that may not come.
        change(task);
    }

    protected final VISISProgress getTask() {
        return task;
    }

    protected final void setCompletionMessage(String message) {
        completionMessage = message;
        // Setting a message also turns display on; nothing shown here turns it off again.
        showCompletionMessage = true;
    }

    private void showCompletionMessage() {
        VOptionPane.showInfoDialog((VBaseFrame) Environment.getParentFrame(), "", completionMessage,
                true);
    }

    public void setInterface(String s) {
        iinterface = s;
    }

    public String getInterface() {
        return iinterface;
    }

}
