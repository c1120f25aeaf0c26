/*
 * Opens a LoginToTargetWizard built from the IData given to the constructor. The constructor also
 * wraps that data as a VmTarget through the object factory.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.LoginToTargetWizard;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

public class LoginToTargetAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null;
    VmTarget target;

    public LoginToTargetAction(IData data) {
        super(VxVmCommon.resource.getText("LOGIN_TOTARGET"));
        this.data = data;
        try {
            // If the data is not of a type the factory accepts, the exception is logged and target
            // stays null; actionPerformed passes the raw data to the wizard and does not read
            // target.
            target = VmObjectFactory.createTarget(this.data);
        } catch (InvalidTypeException e) {
            vrts.util.Bug.log(e);
        }

    }

    public void actionPerformed(ActionEvent e) {

        LoginToTargetWizard w = new LoginToTargetWizard(data);
        w.setVisible(true);

    }

}
