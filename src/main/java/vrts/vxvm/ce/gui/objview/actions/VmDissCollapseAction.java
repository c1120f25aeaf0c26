/*
 * Collapses the plex display in the view of dissociated objects. It sets the expanded state to
 * false on the component when that is the view or its frame. Otherwise it walks up to the
 * enclosing VmDissociatedView. A dialog or frame component shows a wait cursor for the duration.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedView;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDissCollapseAction extends AbstractAction implements ActionListener
{

	private static final long serialVersionUID = 1L;
	private  Component component;

	public VmDissCollapseAction(Component component, VmObjectSelection selection)
	{
		super(VxVmCommon.resource.getText("VmDissCollapseAction_MENU_ITEM"));
		this.component = component;
		putValue("Name", VxVmCommon.resource.getText("VmDissCollapseAction_TOOLBAR_BUTTON"));
		putValue("ShortDescription", VxVmCommon.resource.getText("VmDissCollapseAction_TOOLTIP"));
		ImageIcon collapseDiskImage = VxVmImages.COLLAPSE_DISK;
		collapseDiskImage.setDescription("Collapse all disks");
		putValue("SmallIcon", collapseDiskImage);
	}

  public void actionPerformed(ActionEvent ae)
  {
	if (this.component instanceof VDialog) ((VDialog)this.component).setWaitCursor(true);
	    else if (this.component instanceof VBaseFrame) ((VBaseFrame)this.component).setWaitCursor(true);
	if (this.component instanceof VmDissociatedView ) ((VmDissociatedView )this.component).setPlexExpanded(false);
	else if (this.component instanceof VmDissociatedFrame ) ((VmDissociatedFrame )this.component).setPlexExpanded(false);
    else {
	// When the component is neither the view nor its frame, the nearest enclosing view is looked
	// up; if none is found, the action only toggles the cursor.
	VmDissociatedView vfw = VmDissociatedView.getVmDissociatedViewParent(component);
	if (vfw != null) {
	    vfw.setPlexExpanded(false);
	}
    }

	// The reset repeats the same dialog-then-frame check as at the start, so a component that got
	// no wait cursor is not touched.
	if (this.component instanceof VDialog) ((VDialog)this.component).setWaitCursor(false);
		    else if (this.component instanceof VBaseFrame) ((VBaseFrame)this.component).setWaitCursor(false);
  }

}
