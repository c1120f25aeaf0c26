/*
 * Shows or hides the disk view legend by copying the selected state of the menu check box or
 * toolbar toggle that fired it into the diskViewShowLegend preference, which defaults to true. The
 * action only stores the value and calls no view method. A wait cursor on the owning dialog or
 * frame brackets the write.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewShowLegendAction extends AbstractAction 
        implements ActionListener
{

	// Serial version UID
	private static final long serialVersionUID = 1L;
	/**
	 * Used only to decide where the wait cursor is shown.
	 */
	private Component component = null;

	public VmDiskViewShowLegendAction(Component c, VmObjectSelection OSel) 
	{
		super (VxVmCommon.resource.getText("VmDiskViewShowLegendAction_MENU_ITEM"));
		component = c;
		putValue("Name",
			 VxVmCommon.resource.getText("VmDiskViewShowLegendAction_TOOLBAR_BUTTON"));
		putValue("ShortDescription",
			 VxVmCommon.resource.getText("VmDiskViewShowLegendAction_TOOLTIP"));
	}

	public void actionPerformed (ActionEvent event)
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
	
		// Both control types are read with isSelected; a source of any other type stores nothing.
		if (target instanceof JCheckBoxMenuItem) 
		{
			JCheckBoxMenuItem cb_target = (JCheckBoxMenuItem) target;
			VxVmCommon.vup.put("diskViewShowLegend", new Boolean(cb_target.isSelected()));
		} 
		else if (target instanceof VToolbarToggleButton) 
		{
			VToolbarToggleButton tb_target = (VToolbarToggleButton) target;
			VxVmCommon.vup.put("diskViewShowLegend", 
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
