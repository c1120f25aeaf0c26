/*
 * Switches the disk view to subdisk details by storing false in diskViewVolumeDetail. With that
 * value, the listener in VmDiskViewShowSubMenu selects its subdisk item whatever
 * diskViewShowFullVolumeInfo holds.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;

class VmDiskViewSDDetailsAction extends AbstractAction 
{
    // Serial version UID
    private static final long serialVersionUID = 1L;

    public VmDiskViewSDDetailsAction() 
    {
	super(VxVmCommon.resource.getText("VmDiskViewSDDetailsAction_MENU_ITEM"));
	
	putValue("Name", 
		 VxVmCommon.resource.getText("VmDiskViewSDDetailsAction_TOOLBAR_BUTTON"));
	putValue("ShortDescription", 
		 VxVmCommon.resource.getText("VmDiskViewSDDetailsAction_TOOLTIP"));
    }

    public void actionPerformed(ActionEvent event) 
    {
	VxVmCommon.vup.put("diskViewVolumeDetail", new Boolean(false));
    }
}
