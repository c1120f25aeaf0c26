/*
 * Removes an iSCSI target portal after confirmation. The constructor turns the given data into a
 * VmTargetPortal through the factory; on an InvalidTypeException it logs the error and leaves tp
 * null. actionPerformed puts that one portal in a vector, asks the user through QueryConfirmation
 * and passes the confirmed vector to removeTargetPortals.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.IscsiTpRemoveTargetPortal;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTargetPortal;

public class RemoveTargetPortalAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	/**
	 * The target portal to remove.
	 */
	private VmTargetPortal tp;

	public RemoveTargetPortalAction(IData data) {

		super(VxVmCommon.resource.getText("REMOVE_TARGET_PORTAL"));

		this.data = data;
		try {
			tp = VmObjectFactory.createTargetPortal(this.data);
		} catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
	}

	/**
	 * Action performed
	 */
	public final void actionPerformed(ActionEvent ae) {
		Bug.enableRmitchell(true);
		// tp must be non-null; after a failed factory call this throws before any confirmation is
		// shown.
		String header = VxVmCommon.getLocalizedDialogTitle("REMOVE_TARGET_PORTAL", tp.getIData());
		Bug.rmitchell(this, "trace 1");
		String singleMsg = VxVmCommon.resource.getText("REMOVE_TARGET_PORTAL_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("MULTI_REMOVE_TARGET_PORTAL_MSG_ID");
		Bug.rmitchell(this, "trace 2");

		Vector immediate = new Vector();
		QueryConfirmation qc;
		Vector qcResult;

		Vector actions = new Vector();
		actions.add(tp);
		Bug.rmitchell(this, "trace 3");

		qc = new QueryConfirmation(header, singleMsg, multiMsg, actions);
		Bug.rmitchell(this, "trace 4");
		qcResult = qc.makeQuery();
		Bug.rmitchell(this, "trace 5");
		// Trace markers 6 and 7 are reached only when the user confirmed, because a null result
		// means the user declined.
		if (qcResult != null) {
			Bug.rmitchell(this, "trace 6");
			removeTargetPortals(qcResult);
			Bug.rmitchell(this, "trace 7");
		}
	}

	/**
	 * Removes each target portal in the vector, stopping at the first failure.
	 */
	private void removeTargetPortals(Vector v) {
		// The first XError or other exception is written to the debug log and ends the method, so
		// the remaining portals are not removed and the user sees no message.
		for (int i = 0; i < v.size(); i++) {
			OperationResponse opRes = null;
			try {
				IscsiTpRemoveTargetPortal remoteTpVmOp = new IscsiTpRemoveTargetPortal((VmTargetPortal) v.elementAt(i));
				opRes = remoteTpVmOp.doOperation();
			} catch (XError xe) {
				Debug.write(this, "XError: " + xe);
				return;
			} catch (Exception ex) {
				Debug.write(this, "Exception: " + ex);
				return;
			}
		}
	}

}
