/*
 * Action that, when fired, creates and shows a new SharePoint snapback wizard for the object given
 * at construction, with this action passed to the wizard as its owner.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.SPSnapbackWizard;

public class SharePointSnapbackAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private SPSnapbackWizard wizard;
    private IData obj;

    public SharePointSnapbackAction(IData obj) {
        super(VxVmCommon.resource.getText("SP_SNAPBACK_ID"));
        this.obj = obj;
    }

    public final void actionPerformed(ActionEvent e) {
        wizard = new SPSnapbackWizard(this, obj);
        wizard.setVisible(true);
    }

}
