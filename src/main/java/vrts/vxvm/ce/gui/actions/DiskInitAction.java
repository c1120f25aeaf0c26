/*
 * Initializes disks after confirmation. actionPerformed titles the dialog from the first disk and
 * lets QueryConfirmation return the disks the user accepted. initDisk then runs one VmDiskInit per
 * accepted disk, in order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskInit;

public class DiskInitAction
    extends AbstractAction {

    private static final long serialVersionUID = 1L;
    private Vector disks = new Vector();

    public DiskInitAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("INIT_ID"));
        disks.add(disk);
    }

    public DiskInitAction(Vector disks) {
        super(VxVmCommon.resource.getText("INIT_ID"));
        this.disks = disks;
    }

    public void actionPerformed(ActionEvent event) {
        String title = VxVmCommon.getLocalizedDialogTitle("INIT_ID",((VmDisk)disks.elementAt(0)).getIData());
        String single = VxVmCommon.resource.getText("DISKINIT_MSG_ID");
        String multi  = VxVmCommon.resource.getText("MULTI_DISKINIT_MSG_ID");
        Vector toinit = new Vector();

        toinit = (new QueryConfirmation(title, single, multi, disks)).makeQuery();

        // Null means the query was cancelled. An empty vector still reaches initDisk, which then
        // loops zero times.
        if (toinit == null ) {
            return;
        }

        initDisk(toinit);
    }


    public void initDisk(Vector disks) {
        VmDiskInit op;
        VmDisk dsk;
        try {
            // The try encloses the whole loop, so the first XError stops the remaining disks and
            // is logged under this action's name.
            for (int i = 0; i < disks.size(); i++) {
                dsk = (VmDisk) disks.elementAt(i);

                op = new VmDiskInit(dsk);

                op.doOperation();
            }
        } catch (XError e) {
            Bug.log( getName(), e);
        }
    }

    /**
     * Fixed tag used as the log source for Bug.log.
     */
    private String getName() {
        return "DiskInitAction";
    }


}
