/*
 * Adds a toolbar action that expands the plexes of the dissociated plex view. When fired, it shows
 * a wait cursor on the owning dialog or frame. It then passes the expand request either straight
 * to a dissociated frame or to the dissociated view that holds the component. Last, it clears the
 * wait cursor.
 */
package vrts.vxvm.ce.gui.objview.actions;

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
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedView;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDissExpandAction extends AbstractAction implements ActionListener {
    private static final long serialVersionUID = 1L;
    

    /**
     * The window or panel the action acts on; its runtime type decides both the wait-cursor target
     * and where the expand request is sent.
     */
    private Component component;

    public VmDissExpandAction(Component comp, VmObjectSelection selection) {
	// The name given to the superclass is replaced right below by the toolbar-button text, so the
	// button text is what the action shows.
	super(VxVmCommon.resource.getText("VmDissExpandAction_MENU_ITEM"));
	component = comp;	
	putValue(Action.NAME,
		VxVmCommon.resource.getText("VmDissExpandAction_TOOLBAR_BUTTON"));
	putValue(Action.SHORT_DESCRIPTION, 
		VxVmCommon.resource.getText("VmDissExpandAction_TOOLTIP"));
	// VxVmImages.EXPAND_DISK is a static field, so setDescription changes the one icon object that
	// every holder of that field sees.
	ImageIcon icon = VxVmImages.EXPAND_DISK;
	icon.setDescription("Expand all disks");
	putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent ev) {
	// The cursor is changed only on a VDialog or a VBaseFrame; for any other component no wait
	// cursor is shown.
	if (component instanceof VDialog)
	    ((VDialog)component).setWaitCursor(true);
	else if (component instanceof VBaseFrame)
	    ((VBaseFrame)component).setWaitCursor(true);

	if (component instanceof VmDissociatedView) {
	    ((VmDissociatedView)component).setPlexExpanded(true);
	}
	// A dissociated frame passes the call on to its own view. For every other component, a
	// VmDissociatedView included, the enclosing dissociated view is looked up, and nothing is
	// expanded if none is found.
	if (component instanceof VmDissociatedFrame) {
	    ((VmDissociatedFrame)component).setPlexExpanded(true);
	} else {
	    VmDissociatedView view =
		VmDissociatedView.getVmDissociatedViewParent(component);
	    if (view != null)
		view.setPlexExpanded(true);
	}
	
	// Clears the cursor on the same component type that got it above, so the two checks have to
	// stay in step.
	if (component instanceof VDialog)
	    ((VDialog)component).setWaitCursor(false);
	else if (component instanceof VBaseFrame)
	    ((VBaseFrame)component).setWaitCursor(false);
    }
}
