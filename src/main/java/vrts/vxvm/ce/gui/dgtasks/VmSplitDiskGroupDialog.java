/*
 * Hosts the disk group split workflow in a dialog whose content panel, SplitDGCP, handles data
 * entry and validation. The dialog also holds driver state that other code sets and reads through
 * accessors: the new group name, the selected disks, OR-ed flags, a cancel flag and the split
 * operation. OK and Apply run the VmIAction's operation only after the panel validates. dispose
 * asks the panel to clean up, then drops the dialog's references.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/** The class to Split the Disk Group to two disk groups */

public class VmSplitDiskGroupDialog extends VmTaskDialog {
    private static final long serialVersionUID = 1L;
    private SplitDGCP cp;
    private VmDiskGroupSplit splitDiskGroupOP;
    private VmIAction action;
    /**
     * Only stored and returned by setCancel and getCancel; nothing in this class acts on it.
     */
    private boolean cancel = false;
    private boolean showErrors = true;
    /**
     * Accumulates flag bits through setFlag; it is never reset here.
     */
    private int nFlags = 0;

    //dialog driver variables
    private String newDGName;
    private Vector selectedDisks = new Vector();

    public VmSplitDiskGroupDialog(VBaseFrame frame, VmDiskGroup dgobject,
            VmIAction action) {
        super(frame, false, "VmSplitDiskGroupDialog_TITLE", dgobject);
        this.action = action;

        cp = new SplitDGCP(frame, this, dgobject);

        setVContentPanel(cp);
        center();
    }

    /**
     * Passes the list of disk groups and the chosen index straight to the content panel.
     */
    public void setSource(Vector dgList, int index) {
        cp.setSource(dgList, index);
    }

    /**
     * Validation by the panel gates both the operation and super.okAction. The boolean result of
     * doTask is not checked.
     */
    protected void okAction(ActionEvent ae) {
        setWaitCursor(true);
        if (cp.validateData()) {
            doTask();
            super.okAction(ae);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent ae) {
        setWaitCursor(true);
        if (cp.validateData()) {
            doTask();
            super.applyAction(ae);
        }
        setWaitCursor(false);
    }

    /**
     * dispose runs first and nulls cp and action before the base cancel handling.
     */
    protected void cancelAction(ActionEvent ae) {
        dispose();
        super.cancelAction(ae);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("DGSplitSelectDisksScreen");
    }

    /**
     * Runs the operation held by the action rather than the stored splitDiskGroupOP. It returns
     * false when the operation throws XError and true otherwise.
     */
    protected boolean doTask() {
        OperationResponse response = null;

        try {
            response = action.doOperation();
        } catch (XError ce) {
            if (response != null) {
                PropertySet bag = response.getPropertySet();
                if (bag != null) {
                    if (showErrors) {
                        VxVmLibCommon.handleTaskError(cp .getSourceDG().getIData(),
                                ce, bag);
                        return false;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /* ---- dialog driver methods ---- */
    public VmDiskGroupSplit getDiskGroupSplitOp() {
        return splitDiskGroupOP;
    }// end of function getDiskGroupSplitOp

    public void setDiskGroupSplitOp(VmDiskGroupSplit splitDiskGroupOP) {
        this.splitDiskGroupOP = splitDiskGroupOP;
    }// end of function setDiskGroupSplitOp

    public String getID() {
        return "VmSplitDiskGroupDialog";
    }

    public VmIAction getAction()
    {
        return action;
    }
    
    /**
     * Bits are OR-ed in, never replaced. For example, setFlag(1) then setFlag(4) makes getFlag
     * return 5, and calling setFlag(1) again changes nothing.
     */
    public void setFlag(int flag) {
        this.nFlags |= flag;
    }

    public int getFlag() {
        return this.nFlags;
    }

    public void setDGName(String name) {
        this.newDGName = name;
    }

    public String getDGName() {
        return this.newDGName;
    }

    /**
     * Stores the caller's vector itself and forwards that same vector to the panel, so both refer
     * to one list.
     */
    public void setSelectedDisks(Vector disks) {
        this.selectedDisks = disks;
        cp.setInfoSelectedDisks(selectedDisks);
    }

    public Vector getSelectedDisks() {
        return this.selectedDisks;
    }

    public void setCancel(boolean flag) {
        this.cancel = flag;
    }

    public boolean getCancel() {
        return this.cancel;
    }

    /**
     * Clears the references to the panel, action and split operation. After this, setSource,
     * setSelectedDisks and doTask would dereference null.
     */
    public void cleanup() {
        cp = null;
        action = null;
        splitDiskGroupOP = null;
    }

    /**
     * The null check on cp lets dispose run again after cleanup without calling into a panel that
     * is gone.
     */
    public void dispose() {
        if (cp != null)
            cp.cleanup();
        cleanup();
        super.dispose();
    }

} //end of class
