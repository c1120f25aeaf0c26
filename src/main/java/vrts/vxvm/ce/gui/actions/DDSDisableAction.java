/*
 * Disables a single DDS after the user confirms. The constructor converts the given IData into a
 * VmDomainSet through the object factory. actionPerformed wraps that one object in a list for
 * QueryConfirmation. Whatever the user confirms goes to disableDDS, which runs an IscsiDdsDisable
 * operation on each entry in turn.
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
import vrts.vxvm.util.objects2.IscsiDdsDisable;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DDSDisableAction
extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmDomainSet dds;

    public DDSDisableAction(IData dataIn) {
        super(VxVmCommon.resource.getText("DISABLE_DDS"));
        this.data = dataIn;
        try {
            // If the data is not a DDS, the error is logged and dds stays null, so actionPerformed
            // would then fail at dds.getIData().
            dds = VmObjectFactory.createDDS(data);
        } catch (InvalidTypeException ite) {
            Bug.log(ite);
        }
    }

    public final void actionPerformed(ActionEvent event) {
        String title = VxVmCommon.getLocalizedDialogTitle("DISABLE_DDS",
            dds.getIData());

        String msg = VxVmCommon.resource.getText("DISABLE_DDS_MSG_ID");

        String multiMsg =
            VxVmCommon.resource.getText("MULTI_DISABLE_DDS_MSG_ID");

        Vector allInfos = new Vector();
        Vector validInfos = new Vector();
        validInfos.add(dds);

        QueryConfirmation qc = new QueryConfirmation(title, msg, multiMsg,
            validInfos);
        // A null result means the user declined, so nothing is disabled.
        Vector confirmedInfos = qc.makeQuery();

        if (confirmedInfos != null) {
            disableDDS(confirmedInfos);
        }
    }

    private void disableDDS(Vector ddss) {
        int ndss = ddss.size();

        VmDomainSet current = null;


        int i = 0;
        // Entries are disabled one by one; the first XError or other exception is written to the
        // debug log and ends the loop, so later entries are skipped and the user is not told.
        while(i < ndss) {
            try {
                current = (VmDomainSet)ddss.elementAt(i);
                IscsiDdsDisable ddsDisable =
                    new IscsiDdsDisable(current);
                ddsDisable.doOperation();
            }
            catch (XError xe) {
                Debug.write(this, "XError: " + xe);
                break;
            }
            catch (Exception e) {
                Debug.write(this, "Exception: " + e);
                break;
            }
            i++;
        }
    }

}
