/*
 * Confirms with the user, then runs an iSCSI create-portal-group operation for the target built
 * from the tree selection. The constructor turns the selected data into a VmTarget through the
 * object factory. actionPerformed builds a localized title and messages and offers that one target
 * to QueryConfirmation. It hands whatever list the query returns to targetCreate, which runs one
 * operation per entry.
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
import vrts.vxvm.util.objects2.IscsiTargetCreatePortalGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

public class TargetCreatePortalGroupAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmTarget target;

    /*
     * Constructor takes the parameters of the current object selected in the
     * tree.
     */
    public TargetCreatePortalGroupAction(IData obj) {
        super(VxVmCommon.resource.getText("TARGET_CREATE_PORTAL_GROUP"));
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
     * Called when the menu selection is made.
     * 
     * @param the
     *            event
     */
    public final void actionPerformed(ActionEvent e) {

        String dialogTitle = VxVmCommon.getLocalizedDialogTitle(
                "TARGET_CREATE_PORTAL_GROUP", target.getIData());
        String messageId = VxVmCommon.resource
                .getText("TARGET_CREATE_PORTAL_GROUP_MSG_ID");
        String multiMessage = VxVmCommon.resource
                .getText("MULTI_TARGET_CREATE_PORTAL_GROUP_MSG_ID");

        // show confirmation dialog
        Vector<?> objLabels = new Vector<Object>();
        // Set objs to the target
        Vector<VmTarget> objs = new Vector<VmTarget>();
        // The selected target is the only object offered to the confirmation query.
        objs.add(target);
        // Ask the question:
        QueryConfirmation query = new QueryConfirmation(dialogTitle,
                messageId, multiMessage, objs);
        // A null result means the user did not confirm, so no operation runs.
        Vector<?> targetsToCreate = query.makeQuery();
        if (targetsToCreate != null) // if user confirms then run
            targetCreate(targetsToCreate);
    }

    /**
     * Casts each entry to VmTarget and runs its operation in list order; at the first XError or
     * other exception it writes a Debug line and returns, so later entries are not attempted and
     * the caller sees no error.
     */
    private void targetCreate(Vector<?> targetsToCreate) {
        for (int i = 0; i < targetsToCreate.size(); i++) {
            IscsiTargetCreatePortalGroup icpg = null;
            try {
                icpg = new IscsiTargetCreatePortalGroup(
                        (VmTarget) targetsToCreate.elementAt(i));
                icpg.doOperation();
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
