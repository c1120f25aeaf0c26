/*
 * Removes an iSCSI connection after the user confirms. The constructor builds a VmConnection from
 * the given data through the factory, and if the factory throws, the error is logged and tp stays
 * null. actionPerformed wraps that single connection in a vector and lets QueryConfirmation ask
 * the user. It then passes the returned vector to removeConnections, which runs one remove
 * operation per element.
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
import vrts.vxvm.util.objects2.IscsiConnectionRemove;
import vrts.vxvm.util.objects2.VmConnection;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class to facilitate removing remote connection.
 */
public class RemoveConnectionAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	/**
	 * The connection to remove.
	 */
	private VmConnection tp;

	public RemoveConnectionAction(IData data) {

		super(VxVmCommon.resource.getText("REMOVE_CONNECTION"));

		this.data = data;
		try {
			tp = VmObjectFactory.createConnection(this.data);
		} catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
	}

	/**
	 * Action performed
	 */
	public final void actionPerformed(ActionEvent ae) {

		// tp must be set here; if construction logged a factory error, tp is null and this call
		// throws before any dialog appears.
		String header = VxVmCommon.getLocalizedDialogTitle("REMOVE_CONNECTION", tp.getIData());
		String singleMsg = VxVmCommon.resource.getText("REMOVE_CONNECTION_MSG_ID");

		String multiMsg = VxVmCommon.resource.getText("MULTI_REMOVE_CONNECTION_MSG_ID");

		Vector immediate = new Vector();
		QueryConfirmation qc;
		Vector qcResult;

		Vector actions = new Vector();
		actions.add(tp);

		qc = new QueryConfirmation(header, singleMsg, multiMsg, actions);
		qcResult = qc.makeQuery();
		// A null result means the user declined, so nothing is removed.
		if (qcResult != null) {
			removeConnections(qcResult);
		}

	}

	/**
	 * Removes each connection in the vector, stopping at the first failure.
	 */
	private void removeConnections(Vector v) {
		// The first XError or other exception is written to the debug log and returns, so later
		// connections are skipped and the user sees no message.
		for (int i = 0; i < v.size(); i++) {
			OperationResponse opRes = null;
			try {
				IscsiConnectionRemove remoteConnVmOp = new IscsiConnectionRemove((VmConnection) v.elementAt(i));
				opRes = remoteConnVmOp.doOperation();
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
