/*
 * Logs out of an iSCSI target after the user confirms it. The constructor wraps the IData as a
 * VmTarget, and actionPerformed uses it for the dialog title and message and to build the
 * IscsiIaLogoutFromTarget operation.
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
import vrts.vxvm.util.objects2.IscsiIaLogoutFromTarget;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

public class LogoutFromTargetAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    VmTarget target;

    /*
     * Constructor
     */
    public LogoutFromTargetAction(IData data) {
        super(VxVmCommon.resource.getText("LOGOUT_FROMTARGET"));
        this.data = data;
        try {
            // On InvalidTypeException the error is logged and target stays null, so the later
            // calls to getIData and getName in actionPerformed would fail.
            target = VmObjectFactory.createTarget(this.data);
        } catch (InvalidTypeException e) {
            vrts.util.Bug.log(e);
        }
    }

    /*
     * Perform the action
     */
    public void actionPerformed(ActionEvent e) {
        int optionType;
        String title = VxVmCommon.getLocalizedDialogTitle("LOGOUT_FROMTARGET", target.getIData());
        // The target name fills placeholder {0} of the resource message.
        String message = MessageFormat.format(VxVmCommon.resource.getText("TARGET_LOGOUT_MSG_ID"), target.getName()); 
      
        optionType = VOptionPane.showConfirmationDialog((VBaseFrame) Environment.getParentFrame(),title,
	    						message, false, false);

        // 30000 is the "yes" answer of the confirmation dialog
        if(optionType == VOptionPane.YES_ANSWER) { 
            IscsiIaLogoutFromTarget logoutFromTargetMethod = null;
            try {
	        logoutFromTargetMethod = new IscsiIaLogoutFromTarget(target); 
                // The operation receives the target object and, separately, its name before it
                // runs.
                logoutFromTargetMethod.setTargetName(target.getName());
                // Any XError or other exception here is caught and dropped, so a failed logout
                // gives no log entry and no message.
                logoutFromTargetMethod.doOperation();
            } catch (XError ex) { 
            } catch(Exception ee) {
            }
        } 
    }
}
