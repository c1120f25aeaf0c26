/*
 * Action that, when fired, creates a new SharePoint restore wizard for the object given at
 * construction and shows it, passing this action to the wizard as its owner.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.SPRestoreWizard;

public class SharePointRestoreAction extends VmDefaultTaskAction
{
    private static final long serialVersionUID = 1L;

    private SPRestoreWizard wizard;
    private IData obj;

    public SharePointRestoreAction(IData obj)
    {
        super(VxVmCommon.resource.getText("SP_RESTORE_ID"));
        this.obj = obj;
    }

    public final void actionPerformed(ActionEvent e)
    {
        wizard = new SPRestoreWizard(this, obj);
        wizard.setVisible(true);
    }

}
