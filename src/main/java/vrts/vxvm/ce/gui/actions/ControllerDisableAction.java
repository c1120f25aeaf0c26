/*
 * Disables one or more controllers. actionPerformed keeps only the controllers that currently
 * report enabled. If exactly one remains, it is handled through a disable dialog; any other count
 * goes to a QueryConfirmation list, and each controller the user confirms gets a forced disable
 * operation. doOperation runs the operation held by that dialog, so it depends on the
 * single-controller branch having run first.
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
import vrts.vxvm.ce.gui.ctrltasks.VmDisableControllerDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_disable;

public class ControllerDisableAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty Vector that the single-controller constructor adds to. The Vector
	 * constructor replaces it with the caller's own Vector object.
	 */
	private Vector controllers = new Vector();
	protected VmDisableControllerDialog dialog;

	/**
	 * Action to disable a controller
	 * 
	 * @param controller
	 *            controller to disable
	 */
	public ControllerDisableAction(Controller controller) {
		super(VxVmCommon.resource
				.getText("ControllerDisableAction_DISABLE_ID"));
		this.controllers.add(controller);
	}

	public ControllerDisableAction(Vector controllers) {
		super(VxVmCommon.resource
				.getText("ControllerDisableAction_DISABLE_ID"));
		this.controllers = controllers;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// The title is taken from the first controller in the original list, so the list must not
		// be empty; elementAt(0) throws on an empty Vector.
		String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
				"ControllerDisableAction_DISABLE_ID",
				((Controller) controllers.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("ControllerDisableAction"
				+ "_DISABLE_MSG_ID");
		String mutliMsg = VxVmCommon.resource.getText("ControllerDisableAction"
				+ "_MULTI_CONTROLLER_DISABLE_MSG_ID");
		Vector controllersToDisable = new Vector();
		Vector validControllers = new Vector();
		for (int i = 0; i < controllers.size(); i++) {
			Controller controller = (Controller) controllers.elementAt(i);
			if (controller.getEnabled()) {
				validControllers.add(controller);

			}
		}
		// Example: if three controllers are selected and only one is enabled, that one goes to the
		// dialog. If none are enabled, the confirmation query is still shown, with an empty list.
		if (validControllers.size() == 1) {
			Controller controller = (Controller) validControllers.elementAt(0);

			VBaseFrame parent = VISISCommon.getActiveFrame();
			this.dialog = new VmDisableControllerDialog(parent, controller);
			// show up the dialog
			this.dialog.setVisible(true);

		} else {
			QueryConfirmation disableQuery = new QueryConfirmation(
					dialogTitle, msg, mutliMsg, validControllers);

			controllersToDisable = disableQuery.makeQuery();

			if (controllersToDisable != null) {
				disableController(controllersToDisable);
			}
		}
	}

	@Override
	public OperationResponse doOperation() throws XError {
		return this.dialog.getDisableControllerOp().doOperation();

	}

	public void disableController(Vector controllers) {
		try {
			// All the operations share one try block. An XError on one controller is logged, and
			// the controllers after it in the list are not attempted.
			for (int i = 0; i < controllers.size(); i++) {
				Controller controller = (Controller) controllers.elementAt(i);

				ControllerCtlrop_disable con = new ControllerCtlrop_disable(
						controller);
				con.setForce(true);
				con.doOperation();
			}
		} catch (XError e) {
			Bug.log(e);
		}
	}
}
