/*
 * Sends a cancel-create control request to the remote object passed at construction. doOperation
 * scans the object's interface GUIDs for one fixed format interface. It then builds an operation
 * carrying the object id, that interface and an empty input property set, and dispatches it.
 * actionPerformed only runs doOperation.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

public class CancelFormatAction extends DefaultTaskAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;

	public CancelFormatAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("CANCEL_FORMAT_ID"));
		obj = object;
	}

	public CancelFormatAction(IData object) {
		super(FSCommon.resource.getText("CANCEL_FORMAT_ID"));
		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		try {
			doOperation();
		} catch (XError e) {
		}
	}

	public OperationResponse doOperation() throws XError {
		Vector interfaces = obj.queryInterfaces();
		OperationResponse orsp = null;
		// Compared case-insensitively with each GUID's string form, so letter case in the server's
		// reply does not matter.
		String FormatInterface = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

		for (int i = 0; i < interfaces.size(); i++) {
			GUID g = (GUID) interfaces.elementAt(i);

			if (g.toString().equalsIgnoreCase(FormatInterface)) {
				// found the dispatch interface

				try {
					IData dobj = obj;
					ISISOperation op = new ISISOperation(0, FSCodes.FS_CONTROL_CANCEL_CREATE); // make call to dispatch
					// An empty input set is sent, so the request carries only the object id and
					// interface id.
					PropertySet ips = new PropertySet();

					op.setOperationValue("ObjectId", dobj.getId());
					op.setOperationValue("InterfaceId", g);
					op.setOperationValue("InputPropertySet", ips);

					orsp = dobj.callDispatch(op);

				} catch (XError e) {
					// the cancel format call failed
					Bug.log(e);
				}

				// Stops after the first matching interface, so at most one dispatch is made per
				// call.
				break;
			}

		}

		// Null when no interface matched or when the dispatch failed and was logged; otherwise the
		// server's response.
		return orsp;
	}
}
