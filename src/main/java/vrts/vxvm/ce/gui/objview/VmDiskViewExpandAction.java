/*
 * Toggles whether disks are shown expanded. actionPerformed reads the on/off state from whichever
 * control fired it, stores that state in the shared diskViewExpand preference, and passes it to
 * the view through showDetails. A wait cursor is set on the owning dialog or frame before this
 * work and cleared after it, so the two instanceof blocks must stay paired.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewExpandAction extends AbstractAction
    implements ActionListener {

    // Serial version UID
    private static final long serialVersionUID = 1L;
    /**
     * The owner passed to the constructor. It decides both where the wait cursor appears and which
     * view object receives setDiskExpanded.
     */
    private Component component = null;

    public VmDiskViewExpandAction(Component c, VmObjectSelection objSel) {
	super(VxVmCommon.resource.getText("VmDiskViewExpandAction_MENU_ITEM"));

	component = c;
	
	putValue("Name", 
		 VxVmCommon.resource.getText("VmDiskViewExpandAction_TOOLBAR_BUTTON"));
	putValue("ShortDescription", 
		 VxVmCommon.resource.getText("VmDiskViewExpandAction_TOOLTIP"));
	
	ImageIcon ei = VxVmImages.EXPAND_DISK;
	ei.setDescription("Expand all disks");
	putValue("SmallIcon", ei);
    }

    public void actionPerformed(ActionEvent event) {
	Object target = event.getSource();

	// Set the wait cursor
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(true);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(true);
	}
	
	// Menu check boxes report their state through getState and toolbar toggles through isSelected.
	// A source of any other type changes nothing, but the wait cursor is still set and reset.
	if (target instanceof JCheckBoxMenuItem) {
	    JCheckBoxMenuItem cb_target = (JCheckBoxMenuItem) target;
	    VxVmCommon.vup.put("diskViewExpand", new Boolean(cb_target.getState()));
	    showDetails(cb_target.getState());
	} else if (target instanceof VToolbarToggleButton) {
	    VToolbarToggleButton tb_target = (VToolbarToggleButton) target;
	    VxVmCommon.vup.put("diskViewExpand", new Boolean(tb_target.isSelected()));
	    showDetails(tb_target.isSelected());
	}

	// Reset the wait cursor
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(false);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(false);
	}
    }

    /**
     * A VmDiskView owner is updated directly. Because it is not a VmDiskFrame, the else branch
     * then also looks up an enclosing VmDiskView. A VmDiskFrame owner is updated only by the
     * second check.
     */
    private void showDetails(boolean expand) {
	if (component instanceof VmDiskView) {
	    ((VmDiskView) component).setDiskExpanded(expand);
	}        

	if (component instanceof VmDiskFrame) {
	    ((VmDiskFrame) component).setDiskExpanded(expand);
	} else {
	    // Otherwise fall back to the enclosing VmDiskView, if any
	    VmDiskView parent = VmDiskView.getVmDiskViewParent(component);
	    if (parent != null)
		parent.setDiskExpanded(expand);
	}
    }
}
