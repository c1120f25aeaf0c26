/*
 * Logs out of an iSCSI session after the user confirms it. The constructor wraps the IData as a
 * VmSession, and actionPerformed uses that session for the dialog title and message and for the
 * IscsiSessionLogoff operation.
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
import vrts.vxvm.util.objects2.IscsiSessionLogoff;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSession;

public class LogoutFromSessionAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmSession session;

    /*
     * Constructor
     */
    public LogoutFromSessionAction(IData data) {
	super(VxVmCommon.resource.getText("LOGOUT_FROMSESSION"));
        this.data = data;
        try {
            // On InvalidTypeException the error is logged and session stays null, and
            // actionPerformed then fails when it reads the session's IData.
            session = VmObjectFactory.createSession(this.data);
        } catch (InvalidTypeException e) {
            vrts.util.Bug.log(e);
        }

    }

    /*
     * Perform the action
     */
    public final void actionPerformed(ActionEvent e) {
        int optionType;
        
        String title = VxVmCommon.getLocalizedDialogTitle("LOGOUT_FROMSESSION", session.getIData());
        // The session name fills placeholder {0} of the resource message.
        String message = MessageFormat.format(VxVmCommon.resource.getText("SESSION_LOGOUT_MSG_ID"), session.getName());
      	optionType = VOptionPane.showConfirmationDialog((VBaseFrame) Environment.getParentFrame(),title,
	    						message, false, false);

        // 30000 is the "yes" answer of the confirmation dialog
        if(optionType == VOptionPane.YES_ANSWER) { 
            IscsiSessionLogoff logoutFromSessionMethod = null; 
	    try {
                    // Any XError or other exception from building or running the logoff is caught
                    // and dropped, with no log entry and no message to the user.
                    logoutFromSessionMethod = new IscsiSessionLogoff(session);
                    logoutFromSessionMethod.doOperation();
	    } catch (XError ex) { 
            } catch(Exception ee) {
	    }
        } 
    }
}
