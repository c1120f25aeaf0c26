/*
 * Removes a portal group after confirmation. The VmPortalGroup is created from IData by the
 * factory in the constructor and offered to QueryConfirmation as a one-element list. The returned
 * list goes to removeDomains, which runs an IscsiDeleteDd operation on each entry, taken as a
 * VmDomain.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.IscsiDeleteDd;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortalGroup;

public class DeletePGAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null;

    /**
     * Null if the factory rejected the data type; nothing guards its use in actionPerformed.
     */
    VmPortalGroup pg;

    public DeletePGAction(IData data) {
	super(VxVmCommon.resource.getText("DELETE_PG"));
	this.data = data;
	try {
	    pg = VmObjectFactory.createPortalGroup(this.data);
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	}
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle("DELETE_PG",
		pg.getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("DELETE_PG_MSG_ID");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_DELETE_PG_MSG_ID");
	Vector delDDs = new Vector();
	Vector totalDDs = new Vector();

	totalDDs.add(pg);

	QueryConfirmation queryConfirmation = new QueryConfirmation(
		sDlgTitle, sSingleConfirmMsg, sMultipleConfirmMsg, totalDDs);
	delDDs = queryConfirmation.makeQuery();

	if (delDDs != null) {
	    removeDomains(delDDs);
	}

    }

    /**
     * Walks the list in order and moves on only after a successful doOperation; the first XError
     * or other exception is written to Debug and ends the method, leaving later entries untouched.
     */
    private void removeDomains(Vector domains) {
	int i = 0;
	while (i < domains.size()) {
	    IscsiDeleteDd remover = null;
	    try {
		remover = new IscsiDeleteDd((VmDomain) domains.elementAt(i));
		remover.doOperation();
		i++;
	    } catch (XError err) {
		Debug.write(this, "XError: " + err);
		return;
	    } catch (Exception err) {
		Debug.write(this, "Exception: " + err);
		return;
	    }
	}
    }

}
