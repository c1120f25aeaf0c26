/*
 * Logs out of an iSNS server after the user confirms. The constructor wraps the data through the
 * factory; if the type is rejected, it logs the error and leaves iSNS null. actionPerformed
 * returns on any answer but yes. Otherwise it runs the logout operation and writes an XError only
 * to the debug log, without telling the user.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IsnsLogoutIsnsServer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class iSNSLogoutAction extends VmDefaultTaskAction{
    private static final long   serialVersionUID = 1L;
    private IData               data = null;
    private VmiSNS iSNS;
    
    public iSNSLogoutAction(IData data){
        super(VxVmCommon.resource.getText("iSNS_LOGOUT"));
        this.data = data;
        try{
            iSNS = VmObjectFactory.createiSNS(this.data);
        }catch (InvalidTypeException e){
            Bug.log (e);
        }
    }

    public void actionPerformed(ActionEvent evt){
        // popup a Confirmation Dialog
	int retcode = VOptionPane.showConfirmationDialog(
	    (VBaseFrame)Environment.getParentFrame(),
	    VxVmCommon.resource.getText("CONFIRM_ID"),
	    VxVmCommon.resource.getText("iSNSLogout_MSG_ID"),
            false,
            false);
	// 30000 is the dialog's "yes" answer
	if(retcode != VOptionPane.YES_ANSWER) {
	    return;
	}
	try{
            // The operation is created and run in one step and its response is discarded, so a
            // successful logout gives no feedback here.
            new IsnsLogoutIsnsServer(iSNS).doOperation();
	}catch (XError e){
	    Debug.write(this, "XError: " + e);
        }
    }       

}
