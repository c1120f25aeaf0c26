/*
 * Drives file system creation for a data object. actionPerformed opens the creation dialog and
 * hands it this action, and doOperation later takes the operation the dialog built and dispatches
 * it. When the reply names a task object, setTask in the base class tracks it so its completion is
 * reported. Dispatch errors go to the shared task error handler before being rethrown.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.dialogs.CreateFileSystemDialog;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

public class CreateFSAction extends DefaultTaskAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;
	CreateFileSystemDialog dlg;

	public CreateFSAction(IData object, ImageIcon icon, String actionString) {
		super(actionString);

		obj = object;
	}

	public CreateFSAction(IData object, String actionString) {
		super(actionString);

		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		dlg = new CreateFileSystemDialog(parentFrame, obj, this);

		dlg.setVisible(true);
	}

	public OperationResponse doOperation() throws XError {
		// Needs actionPerformed to have created the dialog first; before that dlg is null and this
		// line throws NullPointerException.
		ISISOperation op = dlg.getOperation();

		if (op != null) {

			OperationResponse orsp = null;
			try {
				orsp = obj.callDispatch(op);
				VmProgress task = null;
				// The response's task id is resolved to a data object, and only a VRTS_Task object
				// is tracked.
				VxObjID tid = orsp.getTaskId();

				IData taskdobj = VmObjectFactory.getIDataFromId(obj, tid);

				// track the started task so its completion is reported
				if (taskdobj != null && taskdobj.isA("VRTS_Task")) {
					try {
						task = new VmProgress(taskdobj);

					} catch (InvalidTypeException e) {
					}

					if (task != null) {
						setTask(task);
					}
				}

			} catch (XError e) {
				// The first error parameter is cast to the server's OperationResponse, and its
				// property set is handed to the shared error handler.
				Vector args = e.getErrorParameters();
				if (args != null && args.size() > 0) {

					OperationResponse or = (OperationResponse) args
							.elementAt(0);
					// A null response in the first slot ends the call with null instead of the
					// exception.
					if (or == null)
						return null;

					PropertySet props = or.getPropertySet();

					if (props != null) {
						VxVmLibCommon.handleTaskError(obj, e, props);
					}
				}
				// Rethrown after reporting, so callers still see the failure.
				throw e;
			}
			return orsp;
		} else {
			return null;
		}
	}
}
