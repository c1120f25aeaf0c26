/*
 * Opens the add-host-to-site dialog for the stored data object. Each invocation builds a new
 * dialog on the parent frame and hands it both the object and this action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sitetasks.VmAddHostToSiteDialog;

public class AddHostToSiteAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    /**
     * Set once at construction and passed unchanged to every dialog this action opens.
     */
    private IData object = null;

    public AddHostToSiteAction(IData obj){
	super(VxVmCommon.resource.getText("ADD_HOST_TO_SITE_MENU_ID"));
	object = obj;
    }

    public void actionPerformed(ActionEvent ae){
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	VmAddHostToSiteDialog dlg = new VmAddHostToSiteDialog(parent, object, this);
	dlg.setVisible(true);
    }
}
