/*
 * Asks the user to confirm removing the persistent login of the target built from the tree
 * selection, then runs that removal operation. The constructor converts the selected data to a
 * VmTarget. actionPerformed formats a confirmation message with the target's name and shows a
 * yes/no dialog. It runs the operation only on a YES answer.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IscsiTargetRemovePersistentLogin;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

public class TargetRemovePersistentLoginAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmTarget target;

    /*
     * Constructor takes the parameters of the current object selected in the
     * tree.
     */
    public TargetRemovePersistentLoginAction(IData obj) {
        super(VxVmCommon.resource.getText("TARGET_REMOVEPERSISTENTLOGIN"));
        data = obj;
        try {
            // A type the factory rejects is only logged, leaving target null.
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
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();

        String messageID = "TARGET_REMOVEPERSISTENTLOGIN_MSG_ID";
        // The resource text is used as a MessageFormat pattern, and the target name fills its
        // first argument.
        String msg = MessageFormat.format(VxVmCommon.resource
                .getText(messageID), target.getName());

        int option = VOptionPane.showConfirmationDialog(parentFrame,
                VxVmCommon.resource.getText("CONFIRM_ID"), msg, false, false);
        // 30000 is the confirmation result for OK
        if (option != VOptionPane.YES_ANSWER) {
            // Any answer other than YES_ANSWER leaves the target unchanged.
            return;
        } else {
            try {
                IscsiTargetRemovePersistentLogin itrpl = new IscsiTargetRemovePersistentLogin(
                        target);
                itrpl.doOperation();
            } catch (XError ex) {
                // An operation failure is reported through Bug.warn and not rethrown to the menu
                // caller.
                Bug.warn(ex);
            }
        }
    }

}
