package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.VSSCowSnapshotWizard;
import vrts.vxvm.util.objects2.VSSCowSnapshot;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * Snapshot menu item action.
 * 
 */
public class VSSCowSnapshotAction extends VmDefaultTaskAction {

    /**
     * The wizard is created in actionPerformed and read by doOperation, which therefore has to run
     * after it.
     */
    private static final long serialVersionUID = 1L;
    VSSCowSnapshotWizard wizard;
    IData obj;
    VmWriter writer;

    /**
     * Constructor takes the selected object
     * 
     * @param obj
     *            The object to be snapshotted
     */
    public VSSCowSnapshotAction(IData obj) {
        super(VxVmCommon.resource.getText("VSS_COW_SNAPSHOT_ID"));
        this.obj = obj;
    }

    /**
     * Called when the menu selection is made
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        wizard = new VSSCowSnapshotWizard(this, obj);
        wizard.setVisible(true);
    }

    /**
     * asynchronous call made from the wizards
     * 
     * @return The OperationResponse from the wizards.
     */
    public OperationResponse doOperation() throws XError {
        // The method always returns null, because the real work runs asynchronously and is
        // reported through the callback.
        OperationResponse resp = null;
        VSSCowSnapshot vssOp = wizard.getVSSOp();
        configureOperation(vssOp);
        // Errors are not shown by the operation itself, which is left to the scheduled task path.
        vssOp.setShowErrors(false);
        VmScheduler scheduler = new VmScheduler(vssOp);
        VmTaskCallback vsc = new VmTaskCallback();
        // Schedules the snapshot to run in the background and returns without waiting for it to
        // finish.
        AsynchUtility.scheduleAsynchronousTask(vsc, scheduler);
        return resp;
    }

}
