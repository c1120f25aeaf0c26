/*
 * Deletes a single VmDomain after the user confirms. The constructor builds the domain from the
 * IData handed in. actionPerformed offers it to QueryConfirmation as a one-element list, and
 * removeDomains deletes whatever list that dialog returns, each entry through its own
 * IscsiDeleteDd operation.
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

public class DeleteDDAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null;

    /**
     * Stays null if the factory rejects the IData type; actionPerformed dereferences it without a
     * check, so construction must have succeeded before the action runs.
     */
    VmDomain dd;

    public DeleteDDAction(IData data) {
	super(VxVmCommon.resource.getText("DELETE_DD"));
	this.data = data;
	try {
	    dd = VmObjectFactory.createDD(this.data);
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	}
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle("DELETE_DD",
		dd.getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("DELETE_DD_MSG_ID");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_DELETE_DD_MSG_ID");
	Vector delDDs = new Vector();
	Vector totalDDs = new Vector();

	totalDDs.add(dd);

	QueryConfirmation queryConfirmation = new QueryConfirmation(
		sDlgTitle, sSingleConfirmMsg, sMultipleConfirmMsg, totalDDs);
	// A null result means nothing was confirmed, and deletion is skipped.
	delDDs = queryConfirmation.makeQuery();

	if (delDDs != null) {
	    removeDomains(delDDs);
	}

    }

    /**
     * Deletes in list order, advancing the index only after a successful operation; the first
     * XError or other exception is logged through Debug and ends the method. Example: with three
     * domains and a failure on the second, only the first is deleted and the third is never tried.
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
