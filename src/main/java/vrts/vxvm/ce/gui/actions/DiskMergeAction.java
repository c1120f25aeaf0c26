/*
 * Runs a disk merge through a wizard. actionPerformed opens DiskMergeWizard with the disk vector
 * and this action. When called later, doOperation takes the operation the wizard built, configures
 * it, runs it synchronously and stores any progress task it reports.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.DiskMergeWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;
import vrts.vxvm.util.objects2.VmProgress;

public class DiskMergeAction extends VmDefaultTaskAction{


	private static final long serialVersionUID = 1L;
	protected Vector disks = new Vector();
    protected VmDisk disk;
    protected DiskMergeWizard wizard;

    public DiskMergeAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_MERGE_ID"));
        this.disks = disks;
    }

    /**
     * This constructor sets only disk and leaves disks empty, so actionPerformed opens no wizard
     * for an action built this way.
     */
    public DiskMergeAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_MERGE_ID"));
        this.disk = disk;
    }



    public void actionPerformed( ActionEvent event) {
        if ( disks.size() > 0) {
            wizard = new DiskMergeWizard(disks,this);
            wizard.setVisible(true);
        }
    }

    public OperationResponse doOperation() throws XError {
        VmMiscDiskMerge op;

        op = wizard.getDiskMergeOp();
        configureOperation(op);
        // Synchronous mode is set after configureOperation, so that call cannot leave the
        // operation asynchronous before it runs.
        op.setAsynchronous(false);
        OperationResponse resp = op.doOperation();
        VmProgress task2 = op.getTask();
        if (task2 != null)
            setTask(task2);
        return resp;

    }

}
