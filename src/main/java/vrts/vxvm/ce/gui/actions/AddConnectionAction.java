/*
 * Opens an AddConnectionDialog for the session built from the given data object. The session is
 * created once, in the constructor, and each invocation opens a new dialog on the console's parent
 * frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.AddConnectionDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSession;

public class AddConnectionAction extends
VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
    private IData data = null;  
	private VmSession session = null;

    public AddConnectionAction(IData data) {
 
		super(VxVmCommon.resource.getText("ADD_CONNECTION"));
		this.data = data;		
		// If the data cannot be wrapped as a session, the InvalidTypeException is only logged and
		// session stays null. The dialog is then opened with null.
		try {
			session = VmObjectFactory.createSession(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
		
    }

    public final void actionPerformed(ActionEvent evt) {

		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		AddConnectionDialog adDialog = new AddConnectionDialog(parent,
					session);
		adDialog.setVisible(true);
    }
}
