/*
 * Enables one or more controllers. actionPerformed keeps only the controllers that currently
 * report not enabled. If exactly one remains, an enable dialog opens for it; otherwise the list
 * goes to a QueryConfirmation, and each controller the user confirms is enabled directly.
 * doOperation runs the operation held by that dialog, which is set only in the single-controller
 * branch.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.ctrltasks.VmEnableControllerDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_enable;

public class ControllerEnableAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty Vector that the single-controller constructor adds to. The Vector
	 * constructor replaces it with the caller's own Vector object.
	 */
	private Vector controllers = new Vector();
	protected VmEnableControllerDialog dialog;

	/**
	 * Action to enable a controller
	 * 
	 * @param controller
	 *            controller to enable
	 */
	public ControllerEnableAction(Controller controller) {
		super(VxVmCommon.resource
				.getText("ControllerEnableAction_ENABLE_ID"));
		this.controllers.add(controller);
	}

	public ControllerEnableAction(Vector controllers) {
		super(VxVmCommon.resource
				.getText("ControllerEnableAction_ENABLE_ID"));
		this.controllers = controllers;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// Building the title reads element 0 of the original list, so at least one controller must
		// have been supplied.
		String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
				"ControllerEnableAction_ENABLE_ID",
				((Controller) controllers.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("ControllerEnableAction"
				+ "_ENABLE_MSG_ID");
		String mutliMsg = VxVmCommon.resource.getText("ControllerEnableAction"
				+ "_MULTI_CONTROLLER_ENABLE_MSG_ID");

		Vector controllersToEnable = new Vector();
		Vector validControllers = new Vector();
		for (int i = 0; i < controllers.size(); i++) {
			Controller controller = (Controller) controllers.elementAt(i);
			if (!controller.getEnabled()) {
				validControllers.add(controller);

			}
		}
		// Example: if two disabled controllers and one enabled controller are selected, the two
		// disabled ones go to the confirmation query, not the dialog. A count of zero also takes
		// the query path.
		if (validControllers.size() == 1) {
			Controller controller = (Controller) validControllers.elementAt(0);

			VBaseFrame parent = VISISCommon.getActiveFrame();
			this.dialog = new VmEnableControllerDialog(parent, controller);
			// show up the dialog
			this.dialog.setVisible(true);

		} else {
			QueryConfirmation enableQuery = new QueryConfirmation(
					dialogTitle, msg, mutliMsg, validControllers);

			controllersToEnable = enableQuery.makeQuery();

			if (controllersToEnable != null) {
				enableController(controllersToEnable);
			}
		}
	}

	@Override
	public OperationResponse doOperation() throws XError {
		return this.dialog.getEnableControllerOp().doOperation();
	}

	private void enableController(Vector controllers) {
		try {
			// One try block covers the whole loop. An XError from one controller is logged, and
			// the controllers after it are skipped.
			for (int i = 0; i < controllers.size(); i++) {
				Controller controller = (Controller) controllers.elementAt(i);
				ControllerCtlrop_enable con = new ControllerCtlrop_enable(
						controller);
				con.doOperation();
			}

		} catch (XError e) {
			Bug.log(e);
		}
	}
}
