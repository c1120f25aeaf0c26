/*
 * Opens the recover dialog for the first disk group in the selection and hands it the group's
 * name, the group and this action. doOperation runs nothing and returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRecoverDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGRecoverAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();

    public DGRecoverAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DISK_GROUP_RECOVER_ID"));
	diskgroups.add(dg);
    }

    public DGRecoverAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DISK_GROUP_RECOVER_ID"));
	this.diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent e) {
	// Any further selected groups are ignored, and an empty vector throws here.
	VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
	String dg_name = dg.getName();
	VBaseFrame pframe = (VBaseFrame) Environment.getParentFrame();

	VmRecoverDiskGroupDialog dialog =
	    new VmRecoverDiskGroupDialog(pframe, dg_name, dg, this);
	dialog.setVisible(true);
    }
    /**
     * Returns null without running anything, so the recover work is not started from this method.
     */
    public OperationResponse doOperation()
	throws XError {
	return null;
    }
}
