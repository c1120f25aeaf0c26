/*
 * Wraps the activation panel in a task dialog and relays between the panel and the implementer
 * that opened it. For an existing group, the shared flag comes from the group and the group list
 * from the implementer before the panel is built, since the panel reads the list while it is
 * constructed; for a new group only the new name is fetched. OK closes only when the panel's task
 * succeeds, while Apply runs the task and continues whatever its result.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class ActivateDGDialog extends VmTaskDialog {
    private static final long serialVersionUID = 1L;

    private ActivateDGImplementer dialog;
    private ActivateDGCP cp;
    private VBaseFrame parent;
    private boolean isShared = false;
    private boolean isNewDG = false;
    private String newDGName;

    private VmDiskGroup diskGroup;
    private String activationMode = null;

    private Vector dgList = new Vector();

    public ActivateDGDialog(VBaseFrame parent, ActivateDGImplementer dialog, VmDiskGroup dgName,
            boolean isShared, boolean isNewDG) {
        super(parent, false, "VmAddDiskDialog_ACTIVATE_DG", dgName, true);
        this.parent = parent;
        this.dialog = dialog;
        diskGroup = dgName;
        this.isShared = isShared;
        this.isNewDG = isNewDG;

        if (this.isNewDG) {
            newDGName = this.dialog.getNewDGName();
        } else {
            newDGName = "";
            this.isShared = diskGroup.getShared();
            dgList = this.dialog.getDGList();
        }

        cp = new ActivateDGCP(this.parent, this, this.diskGroup, this.isShared, isNewDG,
                newDGName);
        setVContentPanel(cp);
    }

    public Vector getDGList() {
        return dgList;
    }

    public String getActivationMode() {
        return activationMode;
    }

    /**
     * Called by the panel for a new group; the mode is stored and forwarded to the implementer
     * rather than applied to any group.
     */
    public void setActivationMode(String actMode) {
        activationMode = actMode;
        dialog.setActivationMode(activationMode);
    }

    public boolean checkMode() {
        return cp.checkMode();
    }

    public void setShowShared(boolean isShared) {
        cp.setShowShared(isShared);
    }

    /**
     * Called by the panel on every button or combo event.
     */
    protected void enableOkApply(boolean enabled) {
        getVActionPanel().okEnabled(enabled);
        getVActionPanel().applyEnabled(enabled);
    }

    protected void okAction(ActionEvent e) {
        setWaitCursor(true);
        if (cp.doTask()) {
            super.okAction(e);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent e) {
        setWaitCursor(true);
        cp.doTask();
        super.applyAction(e);
        setWaitCursor(false);
    }

    protected void helpAction(ActionEvent e) {
        VxVmCommon.showDocument("ActivateDGDialog");
    }

}
