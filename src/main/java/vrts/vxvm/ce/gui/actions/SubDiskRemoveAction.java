package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * The SubdiskRemoveAction class is an Action that is triggered when the DeleteSubdisk Menu is
 * selected.
 */
public class SubDiskRemoveAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private VmSubdisk sd;

    /**
     * Constructor
     * 
     * @param sd the subdisk to be deleted.
     */
    public SubDiskRemoveAction(VmSubdisk sd) {
        // invoke super constructor
        super(VxVmCommon.resource.getText("SD_REMOVE_ID"));
        // store the subdisk
        this.sd = sd;
    }

    /**
     * This function is the action that will be invoked if
     * <ul>
     * <li>the "DeleteSubdisk" is triggered
     * <li>the user confirms the deletion of the subdisk
     * </ul>
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // get the name
        String title = VxVmCommon.getLocalizedDialogTitle("SD_REMOVE_ID", sd.getIData());
        // get the text
        String boxInfo = VxVmCommon.resource.getText("SubdiskRemoveAction_DELETE_MSG_ID");
        String note = "";
        Vector vname = new Vector();
        vname.add(sd);
        Vector resVector = new Vector();
        // makeQuery returns null when the user declines; any non-null result means the deletion
        // was confirmed.
        resVector = (new QueryConfirmation(title, boxInfo, note, vname)).makeQuery();
        if (resVector != null) { // yes
            removeSubdisks(resVector);
        }
    }

    /**
     * This function will actually delete the subdisk given to the constructor.
     * 
     * @param disk the confirmed subdisks (not used).
     */
    public void removeSubdisks(Vector disk) {
        try {
            // The subdisk from the constructor is destroyed regardless of the vector passed in.
            VmMiscDestroy miscDestroy = new VmMiscDestroy(sd);
            configureOperation(miscDestroy);
            miscDestroy.doOperation();
        } catch (XError err) {
            // Failures are only logged; the user gets no message from this action.
            Bug.log(err);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.vxvm.ce.gui.actions.VmDefaultTaskAction#doOperation()
     */
    public OperationResponse doOperation() throws XError {
        // Always null because the deletion runs from removeSubdisks instead of through this path.
        return null;
    }

}
