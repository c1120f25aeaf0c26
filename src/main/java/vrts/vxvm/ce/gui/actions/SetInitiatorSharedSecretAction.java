/*
 * Menu action that opens the shared-secret dialog for one initiator, with the application's parent
 * frame as its owner. The constructor turns the given data object into an initiator once. Each
 * time actionPerformed runs, it hands that same initiator to a new dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.InitiatorSharedSecretDialog;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * SetSharedSecretAction - shows the Shared secret dialog for an initiator.
 */
public class SetInitiatorSharedSecretAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private IData data = null;
    VmInitiator initiator = null;

    public SetInitiatorSharedSecretAction(IData data) {
        super(VxVmCommon.resource.getText("SET_SHARED_SECRET"));
        this.data = data;
        // create a initiator object
        try {
            // If the data is not of the initiator type, the exception is logged and initiator
            // stays null, and the dialog is then given that null.
            initiator = VmObjectFactory.createInitiator(this.data);
        } catch (InvalidTypeException ex) {
            Bug.log(ex);
        }
    }

    public void actionPerformed(ActionEvent event) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        InitiatorSharedSecretDialog dlg = new InitiatorSharedSecretDialog(parentFrame, initiator);
        dlg.setVisible(true);
    }
}
