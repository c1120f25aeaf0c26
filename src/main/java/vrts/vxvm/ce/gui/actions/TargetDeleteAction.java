/*
 * Confirms with the user, then deletes the iSCSI target built from the tree selection. The
 * constructor turns the selected data into a VmTarget through the object factory. actionPerformed
 * builds a localized title and messages, offers that one target to QueryConfirmation, and passes
 * the confirmed list to targetDelete. targetDelete runs an IscsiTargetDelete for each entry.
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
import vrts.vxvm.util.objects2.IscsiTargetDelete;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

public class TargetDeleteAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmTarget target;

    public TargetDeleteAction(IData obj) {
        super(VxVmCommon.resource.getText("TARGET_DELETE"));
        data = obj;
        try {
            // If the factory rejects the data's type, the exception is only logged and target
            // stays null.
            target = VmObjectFactory.createTarget(data);
        } catch (InvalidTypeException exception) {
            Bug.log(exception);
        }
    }

    /**
     * called when the menu is selected.
     * 
     * @param e
     *            The ActionEvent for the menu selected.
     */
    public final void actionPerformed(ActionEvent e) {

        String dialogTitle = VxVmCommon.getLocalizedDialogTitle("TARGET_DELETE",
                target.getIData());
        String messageId = VxVmCommon.resource.getText("TARGET_DELETE_MSG_ID");
        String multiMessage = VxVmCommon.resource
                .getText("MULTI_TARGET_DELETE_MSG_ID");

        // show confirmation dialog
        Vector<?> objLabels = new Vector<Object>();
        // Set objs to the target
        Vector<VmTarget> objs = new Vector<VmTarget>();
        // The selected target is the only object offered to the confirmation query.
        objs.add(target);
        // Ask the question:
        QueryConfirmation query = new QueryConfirmation(dialogTitle,
                messageId, multiMessage, objs);
        // A null result means the user did not confirm, so nothing is deleted.
        Vector<?> targetsToDelete = query.makeQuery();
        if (targetsToDelete != null) // if user confirms then run
            targetDelete(targetsToDelete);
    }

    /**
     * Deletes entries in list order, casting each to VmTarget; the first XError or other exception
     * is written to Debug and ends the loop, so remaining targets are left untouched and nothing
     * is rethrown.
     */
    private void targetDelete(Vector<?> targetsToDelete) {
        for (int i = 0; i < targetsToDelete.size(); i++) {
            IscsiTargetDelete itd = null;
            try {
                itd = new IscsiTargetDelete(
                        (VmTarget) targetsToDelete.elementAt(i));
                itd.doOperation();
            } catch (XError ex) {
                Debug.write(this, "XError: " + ex);
                return;
            } catch (Exception generalEx) {
                Debug.write(this, "Exception: " + generalEx);
                return;
            }
        }

    }

}
