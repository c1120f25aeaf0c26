package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmReclaimAbortDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Menu action that opens the reclaim-abort dialog for one disk group, the first of the selection
 * when a Vector is given.
 */
public class DGReclaimAbortAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    VmDiskGroup dg;
    private Vector dgs = new Vector();

    VmReclaimAbortDiskGroupDialog dialog;

    /**
     * Creates a new DGReclaimAbortAction object.
     *
     * @param dg the disk group to abort reclamation on
     */
    public DGReclaimAbortAction(VmDiskGroup dg) {
        super(VxVmCommon.resource.getText("DISK_GROUP_RECLAIM_ABORT_ID"));
        this.dg = dg;
        dgs.add(dg);
    }

    /**
     * Creates a new DGReclaimAbortAction object.
     *
     * @param dgs the selected disk groups; the first one is used
     */
    public DGReclaimAbortAction(Vector dgs) {
        super(VxVmCommon.resource.getText("DISK_GROUP_RECLAIM_ABORT_ID"));
        this.dgs = dgs;
        // Only the first element is used; an empty Vector throws ArrayIndexOutOfBoundsException
        // here, at construction time.
        dg = (VmDiskGroup) this.dgs.elementAt(0);
    }

    public void actionPerformed(ActionEvent e) {
        // A null disk group makes the action do nothing, with no dialog or message.
        if (dg != null) {
            VBaseFrame pframe =
                (VBaseFrame) Environment.getParentFrame();
            dialog = new VmReclaimAbortDiskGroupDialog(pframe, dg);
            dialog.setVisible(true);
        }
    }
}
