/*
 * Removes protection from disk groups once the user confirms. actionPerformed asks through
 * QueryConfirmation over the whole selection, and removeDGProtection then sends one
 * remove-protection operation per confirmed group. doOperation takes no part in this path and
 * returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

public class DGRemoveProtectedAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();

    public DGRemoveProtectedAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("REMOVE_PROTECTED_GROUP_ID"));
	diskgroups.add(dg);
    }

    public DGRemoveProtectedAction(Vector dgs) {
	super(VxVmCommon.resource.getText("REMOVE_PROTECTED_GROUP_ID"));
	this.diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent e) {
	VmDiskGroup dg =
	    (VmDiskGroup) diskgroups.elementAt(0);

 	// The title names only the first group, while the confirmation is given every group in
 	// diskgroups together with both the single and the multi-group message.
 	String title = VxVmCommon.getLocalizedDialogTitle(
 	    "REMOVE_PROTECTED_GROUP_ID",
 	    dg.getIData());
	String msg = VxVmCommon.resource.getText("REMOVE_PROTECTED_MSG");
 	String multi_msg = VxVmCommon.resource.getText("MULTI_REMOVE_PROTECTED_MSG");
 	Vector cur_diskgroups = new Vector();
 	QueryConfirmation confirm =
	    new QueryConfirmation(title, msg, multi_msg, diskgroups);
 	cur_diskgroups = confirm.makeQuery();
 	// A null answer from makeQuery means nothing is removed.
 	if (cur_diskgroups != null) {
 	    removeDGProtection(cur_diskgroups);
 	}
    }

    public void removeDGProtection(Vector dgs) {
	// An XError from any group ends the loop, so groups after it keep their protection, and the
	// error is neither shown nor rethrown.
	try {
	    for (int i = 0; i < dgs.size(); i++) {
		VmDiskGroup dg = (VmDiskGroup) dgs.elementAt(i);
 		// Each group gets its own freshly configured operation, and the operations run one after
 		// another in vector order.
 		VmOperation oper =
 		    new VmOperation(0, Codes.DGOP_REMOVE_DG_PROTECTION);
		configureOperation(oper);
 		oper.setObject(dg);
 		oper.doOperation();
 	    }
	} catch (XError x) {
	}
    }

    public OperationResponse doOperation()
	throws XError {
	return null;
    }
}
