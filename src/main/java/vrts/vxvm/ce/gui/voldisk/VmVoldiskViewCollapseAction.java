/*
 * Switches the disk view to its collapsed layout by calling setDiskExpanded(false). When run, it
 * shows a wait cursor on the component if that component is a dialog or a frame. It then collapses
 * the component if it is a VoldiskView, and finally clears the cursor. For any other component
 * type, these steps do nothing.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VmVoldiskViewCollapseAction extends AbstractAction implements ActionListener {
    private static final long serialVersionUID = 1L;
    private Component component;

    public VmVoldiskViewCollapseAction(Component component, VmObject mediaInfo) {
        super(VxVmCommon.resource.getText("VoldiskViewCollapseAction_MENU_ITEM"));

        this.component = component;

        // Set the collapse button text and icon on the toolbar
        putValue(Action.NAME, VxVmCommon.resource.getText("VoldiskViewCollapseAction_MENU_ITEM"));
        putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText("VoldiskViewCollapseAction_MENU_ITEM"));
	// The collapse action reuses the expand icon, and setting its description alters the object in
	// VxVmImages.EXPAND_DISK, which the expand action shares.
	ImageIcon icon = VxVmImages.EXPAND_DISK;
	icon.setDescription("Expand all disks");
        putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent e) {
        // Dialog is tested first, so a component that is both a dialog and a frame is handled as a
        // dialog.
        if (component instanceof VDialog) {
            ((VDialog) component).setWaitCursor(true);
        } else if (component instanceof VBaseFrame) {
            ((VBaseFrame) component).setWaitCursor(true);
        }

        if (component instanceof VoldiskView) {
            ((VoldiskView) component).setDiskExpanded(false);
        }

        if (component instanceof VDialog) {
            ((VDialog) component).setWaitCursor(false);
        } else if (component instanceof VBaseFrame) {
            ((VBaseFrame) component).setWaitCursor(false);
        }
    }
}
