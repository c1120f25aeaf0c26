/*
 * A menu for disk view actions, built with only a localized title.
 */
package vrts.vxvm.ce.gui.voldisk;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmVoldiskViewActionMenu extends VoMenu {
    private static final long serialVersionUID = 1L;
    
    public VmVoldiskViewActionMenu(VBaseFrame frameParent,
    	VmObjectSelection objectSelection) {
        super(VxVmCommon.resource.getText("VoldiskView_Action"));
        
    }

    
    /**
     * Removes every item that callers added to the menu after construction.
     */
    public void cleanup() {
    	removeAll();
    }
    
}
