/*
 * Swing action that asks the user to confirm upgrading a disk group and, on a yes answer, runs a
 * VmDiskGroupUpgrade on it. The group comes from the constructor, either a single group wrapped in
 * a new vector or a caller-supplied vector. Only the first element is used for the dialog title,
 * the message and the upgrade itself, so the vector must hold at least one VmDiskGroup.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUpgrade;
import vrts.vxvm.util.objects2.VmObject;

public class DGUpgradeAction extends AbstractAction {

    private static final long serialVersionUID = 1L;
    /**
     * Only element 0 is ever read, by actionPerformed.
     */
    private Vector diskgroups = new Vector();

    public DGUpgradeAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
	diskgroups.add(dg);
    }

    public DGUpgradeAction(Vector dg) {
	super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
	// Stores the caller's vector reference itself, so later changes the caller makes to it are
	// seen here.
	diskgroups = dg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();

	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle(
		"UPGRADE_DISK_GROUP_ID",
		((VmDiskGroup) diskgroups.elementAt(0)).getIData());
	String sMsg = VxVmCommon.resource.getText("UpgradeDiskGroup_Message");
	VmObject object = (VmDiskGroup) diskgroups.elementAt(0);
	// The group name fills placeholder {0} of the localized message.
	sMsg = MessageFormat.format(sMsg, new Object[] { object.getName() });

	int iRet = VOptionPane.showConfirmationDialog(frame, sDlgTitle, sMsg,
		false, false);
	// 30000 is the confirmation dialog's "yes" answer
	if (iRet == VOptionPane.YES_ANSWER) {
	    try {
		VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
		VmDiskGroupUpgrade upgradeOp = new VmDiskGroupUpgrade(dg);
		upgradeOp.doOperation();
	    } catch (XError err) {
		// An upgrade failure is reported through Bug.warn and not rethrown, so the action still
		// returns normally.
		Bug.warn(err);
	    }
	}

    }
}
