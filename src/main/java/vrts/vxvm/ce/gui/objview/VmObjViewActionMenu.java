/*
 * Builds the Action menu, titled from the ACTION_ID resource. The constructor ignores its frame
 * and selection arguments and adds no items, and cleanup removes whatever items were added later.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmObjViewActionMenu extends VoMenu
{

	private static final long serialVersionUID = 1L;

	public VmObjViewActionMenu(VBaseFrame f, VmObjectSelection s) 
    {
        super(VxVmCommon.resource.getText("ACTION_ID"));     
    }

    public void cleanup() {
	removeAll();
    }
}
