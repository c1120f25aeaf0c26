/*
 * Menu action that opens the IPsec pre-shared key dialog for one initiator, with the application's
 * parent frame as its owner. The initiator is built from the data once, in the constructor. Every
 * invocation reuses it for a newly created dialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.InitiatorSetIpsecPresharedKeyDialog;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * SetIpsecGroupPresharedKeyAction - shows the Pre-shared key dialog for an initiator.
 */
public class SetIpsecGroupPresharedKeyAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private IData data = null;
    VmInitiator initiator = null;

    public SetIpsecGroupPresharedKeyAction(IData data) {
        super(VxVmCommon.resource.getText("SET_IPSEC_GROUP_KEY"));
        this.data = data;
        // create a initiator object
        try {
            // On an InvalidTypeException the error is only logged, so initiator remains null and
            // the dialog built later receives null.
            initiator = VmObjectFactory.createInitiator(this.data);
        } catch (InvalidTypeException ex) {
            Bug.log(ex);
        }
    }

    public void actionPerformed(ActionEvent event) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        // A new dialog is created on every invocation; the action keeps no reference to it.
        InitiatorSetIpsecPresharedKeyDialog dlg =
                new InitiatorSetIpsecPresharedKeyDialog(parentFrame, initiator);
        dlg.setVisible(true);
    }
}
