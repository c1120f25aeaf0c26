/*
 * Records whether the disk view should show full volume details. The action is meant to be fired
 * by a check box menu item. Its checked state is stored as a Boolean preference under
 * "diskViewShowFullVolumeInfo" in VxVmCommon.vup, with a wait cursor on the owning dialog or frame
 * while this runs.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDVVolumeDisplayModeAction extends AbstractAction implements ActionListener
{

	private static final long serialVersionUID = 1L;
	private  Component component;

	public VmDVVolumeDisplayModeAction(Component component, VmObjectSelection selection)
	{
		super(VxVmCommon.resource.getText("VmDVVolumeDisplayModeAction_MENU_ITEM"));
		this.component = component;
		putValue("Name", VxVmCommon.resource.getText("VmDVVolumeDisplayModeAction_TOOLBAR_BUTTON"));
		putValue("ShortDescription", VxVmCommon.resource.getText("VmDVVolumeDisplayModeAction_TOOLTIP"));
	}

  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();
		// Only a VDialog or a VBaseFrame gets a wait cursor; any other component gets none.
		if (this.component instanceof VDialog) ((VDialog)this.component).setWaitCursor(true);
	    else if (this.component instanceof VBaseFrame) ((VBaseFrame)this.component).setWaitCursor(true);

	// Stores the check box state as the full volume info preference
	if ((source != null) && (source instanceof JCheckBoxMenuItem)) {
	    JCheckBoxMenuItem cb = (JCheckBoxMenuItem)source;
	    VxVmCommon.vup.put("diskViewShowFullVolumeInfo", new Boolean(cb.getState()));
	}
  		if (this.component instanceof VDialog) ((VDialog)this.component).setWaitCursor(false);
	    else if (this.component instanceof VBaseFrame) ((VBaseFrame)this.component).setWaitCursor(false);
  }

}
