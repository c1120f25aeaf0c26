/*
 * Base Swing action for operations that start a server task and watch it. Subclasses override
 * doOperation and, once a task is known, call setTask, which registers this action as the task's
 * listener and feeds the task through change at once. change shows the optional completion message
 * only on the first done report with no handled error, guarded by taskCompleted.
 * configureOperation copies the dispatch fields set through the IAction setters into a
 * VmOperation.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.util.event.VISISObjectListener;
import vrts.util.objects.VISISObject;
import vrts.util.objects.VISISProgress;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DefaultTaskAction extends AbstractAction implements IAction,
		VISISObjectListener {
	private static final long serialVersionUID = 1L;
	protected Wizard wizard;
	protected VmObject dispatchObject = null;
	/**
	 * Empty means no interface; configureOperation tests its length, so it must not be null.
	 */
	protected String iinterface = "";
	protected PropertySet extraParams = null;
    /**
     * The task being watched; null until setTask runs and again after the removed event.
     */
    private VISISProgress task;
    private String completionMessage;
    private boolean showCompletionMessage;	// whether to show completion message, if any on success
    /**
     * Reset by setTask and set when the done state is first handled, so repeated change events do
     * not repeat the error check or message.
     */
    protected boolean taskCompleted;

	// ----------------------------------------------
	// constructors...
	// ----------------------------------------------

	public DefaultTaskAction(String actionString, ImageIcon icon) {
		super(actionString, icon);
	}

	public DefaultTaskAction(String actionString) {
		this(actionString, null);
	}

	public DefaultTaskAction() {
		this(null, null);
	}

	public void actionPerformed(ActionEvent ae) {
	}

	public OperationResponse doOperation() throws XError {
		return null;
	}

	public void removed(VxObjID taskId, PropertySet ps) {
		if (Bug.DEBUGLOG) {
			Bug.log(this, "Got task removed event. removed: " + taskId);
		}
		// Stops listening before the reference is dropped, so the finished task no longer calls
		// back into this action.
		task.removeObjectListener(this);
		task = null;
	}

	public void remove(VISISObject object) {
	}

	public void change(VISISObject object) {

		VISISProgress t = (VISISProgress) object;
		// state 2: the task has completed
		if (t.getState() == VISISProgress.VEA_STATE_DONE && !taskCompleted) {
			taskCompleted = true;
			// The completion message is shown only when the task error handler returns false for
			// the task's properties.
			if (!VISISCommon.handleTaskError(t.getIData(), t.getIData().getProperties())) {
				if (showCompletionMessage) {
					showCompletionMessage();
				}
			}
		}

		if (Bug.DEBUGLOG) {
			Bug.log(this, "Constructor");
			Bug.log(this, "Got task change event.");
			Bug.log(this, "Task: " +  t.toString());
			Bug.log(this, "Percent Complete: " + t.getPercentComplete());
		}
	}

	public void addTask(VmObject o, VmProgress newtask) {
	}

	public void removeTask(VmObject wizard, VxObjID taskId) {
	}

    protected void setTask(VISISProgress t) {
        if (task != null) {
            task.removeObjectListener(this);
        }
        // Cleared before the new listener is added, so a new task can report completion even if
        // the previous one already did.
        taskCompleted =false;
        task = t;
        task.addObjectListener(this);
        // The immediate call covers a task that is already done before any change event arrives.
        change(task);
    }

    protected VISISProgress getTask() {
        return task;
    }

    protected void setCompletionMessage(String message) {
        completionMessage = message;
        // Setting a message is what enables it; without this call a successful task finishes
        // silently.
        showCompletionMessage = true;
    }
	
    private void showCompletionMessage() {
    	// Shown as an info dialog with an empty title over the main frame.
    	VOptionPane.showInfoDialog((VBaseFrame) Environment.getParentFrame(),
                "", completionMessage, true);
    }

	// ----------------------------------------------
	// methods related to setting the dispatch fields
	// ----------------------------------------------

	/**
	 * Interface for the dispatch method to call
	 * 
	 * @param iinterface
	 *            interface string
	 */
	public void setInterface(String iinterface) {
		this.iinterface = iinterface;
	}

	/**
	 * Set the dispatchObject as data object
	 * 
	 * @param dispatchObj
	 *            dispatchObject
	 */
	public void setDispatchObject(VmObject dispatchObj) {
		dispatchObject = dispatchObj;
	}

	public void setExtraParams(PropertySet ps) {
		extraParams = ps;
	}

	/**
	 * Get the interface for the dispatch call
	 */
	public String getInterface() {
		return iinterface;
	}

	/**
	 * Get the dispatchObject
	 */
	public VmObject getDispatchObject() {
		return dispatchObject;
	}

	/**
	 * Get the extra params for the dispatch call
	 */
	public PropertySet getExtraParams() {
		return extraParams;
	}

	/**
	 * Configure the passed in operation with params set here.
	 */
	public void configureOperation(VmOperation vOp) {
		// Each field is applied only when set, so an operation keeps its own interface, dispatch
		// object or parameters where this action has none.
		if (iinterface.length() > 0)
			vOp.setInterface(iinterface);
		if (dispatchObject != null)
			vOp.setDispatchObject(dispatchObject.getIData());
		if (extraParams != null) {
			try {
				vOp.setParameter("ExtraParams", extraParams);
			} catch (XError x) {
			}
		}
	}

}
