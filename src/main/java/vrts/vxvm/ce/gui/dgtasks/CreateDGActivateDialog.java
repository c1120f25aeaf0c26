/*
 * Dialog that lets the user pick an activation mode for a disk group through an ActivateDGCP
 * panel. When built with an ActivateDGImplementer and a disk, it only passes the chosen mode on to
 * the implementer. When built with a disk group, it reads the group's current mode first and, on
 * OK or Apply, applies the chosen mode with a VmDiskGroupSetactivation operation.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;

public class CreateDGActivateDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Receives the chosen mode in the disk constructor and stays null in the disk-group
     * constructor, which is how okAction and applyAction tell the two uses apart.
     */
    private ActivateDGImplementer dialog = null;

    private ActivateDGCP cp;

    private VBaseFrame parent;

    private VmDiskGroup diskgroup = null;

    /**
     * IData of the disk or group; ActivateDGCP reads it through getData during construction, so it
     * is set before the panel is built.
     */
    private IData data;

    private boolean isShared;

    /**
     * Gates error reporting in performOperation; it is set to true and not changed anywhere here.
     */
    private boolean showErrors = true;

    private String activationMode = null;

    public CreateDGActivateDialog(VBaseFrame frame,
            ActivateDGImplementer implementer, VmDisk disk, boolean showShared) {
        super(frame, false, "VmAddDiskDialog_ACTIVATE_DG", disk, true);
        parent = frame;
        dialog = implementer;
        data = disk.getIData();
        isShared = showShared;
        // start with no activation mode set
        String initialMode = null;
        cp = new ActivateDGCP(parent, this, isShared, initialMode);
        setVContentPanel(cp);
    }

    public CreateDGActivateDialog(VBaseFrame frame, VmDiskGroup group,
            VmIAction action) {
        super(frame, false, "VmAddDiskDialog_ACTIVATE_DG", group, false);
        parent = frame;
        diskgroup = group;
        data = diskgroup.getIData();
        isShared = group.getShared();
        // Returns an empty string if reading the fields throws XError, which the panel treats as
        // no initial mode and replaces with its default.
        String currentMode = getCurrentActivationMode(diskgroup);
        cp = new ActivateDGCP(parent, this, isShared, currentMode);
        setVContentPanel(cp);
    }

    public IData getData() {
        return data;
    }

    public String getActivationMode() {
        return activationMode;
    }

    public void setActivationMode(String mode) {
        activationMode = mode;
        if (dialog != null)
            dialog.setActivationMode(activationMode);
    }

    public boolean checkMode() {
        return cp.checkMode();
    }

    public void setShowShared(boolean shared) {
        cp.setShowShared(shared);
    }

    protected String getCurrentActivationMode(VmDiskGroup group) {
        String mode = "";
        try {
            VmDiskGroupGetfields vmdiskgroupgetfields = new VmDiskGroupGetfields(
                    group);
            vmdiskgroupgetfields.doOperation();
            mode = vmdiskgroupgetfields.getActivation_mode();
        } catch (XError xerror) {
            Bug.log(xerror);
        }
        return mode;
    }

    protected void okAction(ActionEvent actionevent) {
        setWaitCursor(true);
        // Nothing further happens when the panel rejects the mode; with an implementer,
        // saveActMode has already passed the mode on.
        if (cp.saveActMode())
            if (dialog != null) {
                super.okAction(actionevent);
            } else {
                try {
                    // A refused change, already reported by the operation, leaves the dialog open.
                    if (performOperation())
                        super.okAction(actionevent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent actionevent) {
        setWaitCursor(true);
        // Apply runs the operation only in disk-group use; the base Apply handling runs afterwards
        // whatever the outcome.
        if (cp.saveActMode())
            if (dialog == null) {
                try {
                    performOperation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        setWaitCursor(false);
        super.applyAction(actionevent);
    }

    protected void cancelAction(ActionEvent actionevent) {
        // An empty mode is stored and, in implementer use, passed on, so cancelling clears any
        // earlier choice.
        setActivationMode("");
        super.cancelAction(actionevent);
    }

    protected void helpAction(ActionEvent actionevent) {
        VxVmCommon.showDocument("CreateDGActivateDialog");
    }

    private boolean performOperation() throws Exception {
        // A null or empty mode returns false without building an operation; true is returned once
        // doOperation returns without an XError.
        if (getActivationMode() == null || getActivationMode().length() == 0)
            return false;
        OperationResponse operationresponse = null;
        try {
            VmDiskGroupSetactivation vmdiskgroupsetactivation = new VmDiskGroupSetactivation(
                    diskgroup);
            vmdiskgroupsetactivation.setMode(getActivationMode());
            operationresponse = vmdiskgroupsetactivation.doOperation();
        } catch (XError xerror) {
            if (operationresponse != null) {
                PropertySet propertyset = operationresponse.getPropertySet();
                if (propertyset != null && showErrors)
                    VxVmLibCommon.handleTaskError(diskgroup.getIData(),
                            xerror, propertyset);
            }
            return false;
        }
        return true;
    }
}
