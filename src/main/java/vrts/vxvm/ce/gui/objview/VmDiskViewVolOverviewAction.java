/*
 * Menu action for the volume overview mode: it writes detail on and full volume info off, where
 * the radio branch of VmDiskViewVolDetailsAction turns both on.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;

class VmDiskViewVolOverviewAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public VmDiskViewVolOverviewAction() {
	super(VxVmCommon.resource.getText("VmDiskViewVolOverviewAction_MENU_ITEM"));
	putValue(NAME,
		 VxVmCommon.resource.getText("VmDiskViewVolOverviewAction_TOOLBAR_BUTTON"));
	putValue(SHORT_DESCRIPTION,
		 VxVmCommon.resource.getText("VmDiskViewVolOverviewAction_TOOLTIP"));
    }
    
    public void actionPerformed(ActionEvent e) {
	VxVmCommon.vup.put("diskViewVolumeDetail", new Boolean(true));
	VxVmCommon.vup.put("diskViewShowFullVolumeInfo", new Boolean(false));
    }
}
