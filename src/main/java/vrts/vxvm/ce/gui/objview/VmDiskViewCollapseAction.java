/*
 * Collapses every disk in a disk view when triggered from a menu item or toolbar button. The
 * action works out where the view is from the component it was given: the component may be the
 * view itself, a VmDiskFrame, or something nested inside a view. A wait cursor is shown on the
 * component while this runs, if the component is a dialog or a base frame.
 */
package vrts.vxvm.ce.gui.objview;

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
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewCollapseAction
extends AbstractAction
implements ActionListener
{
    private static final long serialVersionUID = 1L;

    /**
     * The component that actionPerformed inspects to decide where to collapse; the selection
     * argument is not kept.
     */
    private Component component = null;
    public VmDiskViewCollapseAction(Component component, VmObjectSelection selection) {
	super(VxVmCommon.resource.getText("VmDiskViewCollapseAction_MENU_ITEM")); 
	this.component = component;
	
	// put a "long" name and short tool-tip which some implementations may
	// use as the Action's name when the action is used from a JButton etc.
	putValue(Action.NAME, VxVmCommon.resource.getText("VmDiskViewCollapseAction_TOOLBAR_BUTTON"));
	putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmDiskViewCollapseAction_TOOLTIP"));
	
	ImageIcon ii = VxVmImages.COLLAPSE_DISK;
	// The description is set on the shared icon object from VxVmImages.
	ii.setDescription("Collapse all disks");
	putValue(Action.SMALL_ICON, ii);
    }

    // implements ActionListener
    public void actionPerformed(ActionEvent e) {
	if(component instanceof VDialog)
	    ((VDialog)component).setWaitCursor(true);
	else if(component instanceof VBaseFrame)
	    ((VBaseFrame)component).setWaitCursor(true);

	// A view or frame collapses directly; any other component collapses its enclosing disk view,
	// and nothing happens when it has none.
	if(component instanceof VmDiskView)
	    ((VmDiskView)component).setDiskExpanded(false);
	else if(component instanceof VmDiskFrame)
	    ((VmDiskFrame)component).setDiskExpanded(false);
	else
	{
	    VmDiskView dv = VmDiskView.getVmDiskViewParent(component);
	    if(dv != null)
		dv.setDiskExpanded(false);
	}

	// The same type checks as above clear the wait cursor that was set on the component.
	if(component instanceof VDialog)
	    ((VDialog)component).setWaitCursor(false);
	else if(component instanceof VBaseFrame)
	    ((VBaseFrame)component).setWaitCursor(false);
    } // end actionPerformed

}
