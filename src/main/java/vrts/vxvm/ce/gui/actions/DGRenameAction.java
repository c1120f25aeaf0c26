/*
 * Opens the rename dialog for the first selected disk group and passes it the group's current name
 * and the group object. This action extends AbstractAction directly, so it has no doOperation.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGRenameAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();

    public DGRenameAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DISK_GROUP_RENAME_ID"));
	diskgroups.add(dg);
    }

    public DGRenameAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DISK_GROUP_RENAME_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent e) {
	// Later groups in the vector are ignored, and an empty vector makes elementAt(0) throw.
	VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
	String dg_name = dg.getName();
	VBaseFrame pframe = (VBaseFrame) Environment.getParentFrame();

	VmRenameDiskGroupDialog dialog =
	    new VmRenameDiskGroupDialog(pframe, dg_name, dg);
	dialog.setVisible(true);
    }
}
