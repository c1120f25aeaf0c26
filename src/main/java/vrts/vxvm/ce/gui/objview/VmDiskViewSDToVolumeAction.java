/*
 * Turns the subdisk-to-volume projection on or off by writing the firing control's selected state
 * to the diskViewSdVolumeMap preference. Unlike the expand action, it does not call the view
 * itself. The change reaches other code only through preference listeners, such as the option
 * menu, which re-checks its projection item. The owning dialog or frame shows a wait cursor around
 * the write.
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

public class VmDiskViewSDToVolumeAction extends AbstractAction 
        implements ActionListener
{

	// Serial version UID
	private static final long serialVersionUID = 1L;

	private Component component = null;
    
	public VmDiskViewSDToVolumeAction (Component c, VmObjectSelection OSel) 
	{
		super(VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_MENU_ITEM"));
    	component = c;
    
		putValue("Name", 
				 VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_TOOLBAR_BUTTON"));
		putValue("ShortDescription", 
				 VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_TOOLTIP"));
    
		// This icon is a shared constant; its description is set to the projection hint before it
		// becomes the small icon.
		ImageIcon ei = VxVmImages.DISK_PROJECTION;
		ei.setDescription("Show volume details in subdisks");
		putValue("SmallIcon", ei);
	}

	public void actionPerformed(ActionEvent event) 
	{
		Object target = event.getSource();

		// Set the wait cursor
		if (component instanceof VDialog) 
		{
			((VDialog) component).setWaitCursor(true);
		}
	    else if (component instanceof VBaseFrame) 
	    {
	    	((VBaseFrame) component).setWaitCursor(true);
	    }
	
		// Only menu check boxes and toolbar toggle buttons are recognised, and both are read with
		// isSelected. Any other source leaves the preference unchanged.
		if (target instanceof JCheckBoxMenuItem) 
		{
    		JCheckBoxMenuItem cb_target = (JCheckBoxMenuItem) target;
    		VxVmCommon.vup.put("diskViewSdVolumeMap", new Boolean(cb_target.isSelected()));
		} 
		else if (target instanceof VToolbarToggleButton) 
		{
			VToolbarToggleButton tb_target = (VToolbarToggleButton) target;
			VxVmCommon.vup.put("diskViewSdVolumeMap", 
		                   new Boolean(tb_target.isSelected()));
		} 
		

		// Reset the wait cursor
		if (component instanceof VDialog) 
		{
			((VDialog) component).setWaitCursor(false);
		} 
		else if (component instanceof VBaseFrame) 
		{
			((VBaseFrame) component).setWaitCursor(false);
		}
	}
}
