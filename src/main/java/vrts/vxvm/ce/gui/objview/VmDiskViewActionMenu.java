/*
 * Gives an Action menu titled from the "ACTION_ID" resource, with no items; its constructor
 * arguments are ignored.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewActionMenu extends VoMenu 
{
    private static final long serialVersionUID = 1L;

    public VmDiskViewActionMenu(VBaseFrame parent, VmObjectSelection selection)
    {
	super( VxVmCommon.resource.getText("ACTION_ID"));
    }

    public void cleanup()
    {
	// Empties the menu of any items added to it from outside.
	removeAll();
    }

    
}
