/*
 * Deletes a VmDomainSet after the user confirms. The set is built from IData in the constructor
 * and wrapped in a one-element list for QueryConfirmation. The list that dialog returns is passed
 * to removeDomainSets, which runs one IscsiDdsDeleteDds operation per entry.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.IscsiDdsDeleteDds;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DeleteDDSAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null;

    /**
     * Left null when the factory throws InvalidTypeException; actionPerformed reads it unguarded.
     */
    VmDomainSet dds;

    public DeleteDDSAction(IData data) {
	super(VxVmCommon.resource.getText("DELETE_DDS"));
	this.data = data;
	try {
	    dds = VmObjectFactory.createDDS(this.data);
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	}
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle("DELETE_DDS",
		dds.getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("DELETE_DDS_MSG_ID");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_DELETE_DDS_MSG_ID");
	Vector delDDSs = new Vector();
	Vector totalDDSs = new Vector();

	totalDDSs.add(dds);

	QueryConfirmation queryConfirmation = new QueryConfirmation(
		sDlgTitle, sSingleConfirmMsg, sMultipleConfirmMsg, totalDDSs);
	// A null return means the user declined.
	delDDSs = queryConfirmation.makeQuery();

	if (delDDSs != null) {
	    removeDomainSets(delDDSs);
	}

    }

    /**
     * Stops at the first failing deletion without logging anything; entries before it stay
     * deleted, and those after it are never attempted.
     */
    private void removeDomainSets(Vector domainsets) {
	int i = 0;
	while (i < domainsets.size()) {
	    IscsiDdsDeleteDds remover = null;
	    try {
		remover = new IscsiDdsDeleteDds(
			(VmDomainSet) domainsets.elementAt(i));
		remover.doOperation();
		i++;
	    } catch (XError err) {
		return;
	    } catch (Exception err) {
		return;
	    }
	}
    }

}
