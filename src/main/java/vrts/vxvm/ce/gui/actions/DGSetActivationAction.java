/*
 * Opens the activation dialog for the first selected disk group and passes it this action.
 * doOperation runs nothing and returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGSetActivationAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();

    public DGSetActivationAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("ACTIVATE_DISKGROUP_ID"));
	diskgroups.add(dg);
    }

    public DGSetActivationAction(Vector dgs) {
	super(VxVmCommon.resource.getText("ACTIVATE_DISKGROUP_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent e) {
	// Only element 0 is used, and an empty vector throws ArrayIndexOutOfBoundsException here.
	VmDiskGroup dg =
	    (VmDiskGroup) diskgroups.elementAt(0);
	VBaseFrame pframe =
	    (VBaseFrame) Environment.getParentFrame();

	CreateDGActivateDialog dialog =
	    new CreateDGActivateDialog(pframe, dg, this);
	dialog.setVisible(true);
    }
    /**
     * Returns null without starting any work.
     */
    public OperationResponse doOperation()
	throws XError {
	return null;
    }
}
