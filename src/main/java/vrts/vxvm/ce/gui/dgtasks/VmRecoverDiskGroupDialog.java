/*
 * Shows a non-modal dialog with the disk group name in a read-only field, then runs a disk group
 * recover operation when the user presses OK or Apply. The VmIAction passed in configures each
 * recover task before it runs. OK goes on to the base class handling only when the task succeeds;
 * Apply always does.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRecover;

/**
 * This class provides the UI for recovering the disk group configuration
 * database
 * 
 * 
 */
public class VmRecoverDiskGroupDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

    private VoTextField diskName;
    private VmDiskGroup object;
    private VmIAction action;
    private VLabel lblDG = new VLabel(VxVmCommon.resource
            .getText("VmRecoverDiskGroup_NAME"));

    public VmRecoverDiskGroupDialog(VBaseFrame frame, String dmName,
            VmDiskGroup obj, VmIAction action) {
        super(frame, false, "VmRecoverDiskGroup_TITLE", obj);
        object = obj;
        this.action = action;
        VContentPanel panel = new VContentPanel();
        // placeCaption returns the text field it lays out next to the label, prefilled with
        // dmName.
        diskName = panel.placeCaption(lblDG, 0, 0, 1, 0,
                25, dmName, VGuiGlobals.insets_5_0_0_0);
        diskName.setEditable(false);

        lblDG.setLabelFor(diskName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmRecoverDiskGroup_NAME"), lblDG);
        lblDG.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmRecoverDiskGroup_NAME_DESCR"));
        this.setVContentPanel(panel);
        this.pack();
    }// VmRecoverDiskGroupDialog

    public void helpAction(ActionEvent ae) {
        showHelpDocument("RecoverDGDialog");
    }

    /**
     * super.okAction is reached only when doTask succeeds, so a failed recover leaves the dialog
     * as it was.
     */
    protected void okAction(ActionEvent ae) {
        setWaitCursor(true);
        if (doTask()) {
            super.okAction(ae);
        }
        setWaitCursor(false);
    }

    /**
     * Unlike okAction, the result of doTask is ignored and super.applyAction always runs.
     */
    protected void applyAction(ActionEvent ae) {
        setWaitCursor(true);
        doTask();
        super.applyAction(ae);
        setWaitCursor(false);
    }

    /**
     * Each call builds a fresh VmDiskGroupRecover for the stored group and lets the action
     * configure it before running it. A result of 0 counts as success and any other value as
     * failure. An XError is logged and also counts as failure.
     */
    public boolean doTask() {
        try {
            VmDiskGroupRecover task = new VmDiskGroupRecover(object);
            action.configureOperation(task);
            OperationResponse response = task.doOperation();
            long result = response.getResult();
            if (result != 0L) {
                return false;
            }
        } catch (XError e) {
            Bug.log(e);
            return false;
        }
        return true;
    }
}
