/*
 * Shows a read-only dialog naming one controller and its first enclosure, and on OK enables that
 * controller through a ControllerCtlrop_enable operation. getEnableControllerOp builds the
 * operation with the controller's enclosures. doTask runs it and returns true only when the result
 * code is zero and no XError occurs.
 */
package vrts.vxvm.ce.gui.ctrltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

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
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_enable;

public class VmEnableControllerDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private Controller controller;
    private VoTextField ctrlName;
    private VLabel lblctrlName;

    public VmEnableControllerDialog(VBaseFrame parent, Controller ctrl) {
        super(parent, false, "VmEnableControllerDialog_TITLE", ctrl);
        lblctrlName = new VLabel(VxVmCommon.resource
                .getText("VmEnableControllerDialog_CONTROLLER"));
        Vector enclosures = ctrl.getEnclosures();
        String name = ctrl.getName();
        Object enclosure = enclosures.elementAt(0);
        // The caption is the controller name, a slash and the first enclosure, e.g. c2/enc0;
        // elementAt(0) needs the controller to list at least one enclosure.
        String caption = (new StringBuilder()).append(name).append("/").append(enclosure)
                .toString();
        controller = ctrl;
        VContentPanel vcontentpanel = new VContentPanel();
        ctrlName = vcontentpanel.placeCaption(lblctrlName, 0, 0, 1, 0, 25, caption,
                VGuiGlobals.insets_5_0_0_0);
        ctrlName.setEditable(false);
        lblctrlName.setLabelFor(ctrlName);
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource
                        .getMnemonic("VmEnableControllerDialog_CONTROLLER"),
                lblctrlName);
        lblctrlName.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmEnableControllerDialog_CONTROLLER_DESCR"));
        setVContentPanel(vcontentpanel);
        // The Apply button is hidden, so OK is the usual way to run the task.
        showApply(false);
        pack();
    }

    public void helpAction(ActionEvent actionevent) {
        showHelpDocument("EnableControllerDialog");
    }

    protected void okAction(ActionEvent actionevent) {
        setWaitCursor(true);
        // The base OK handling runs only when doTask succeeds; the wait cursor is cleared either
        // way.
        if (doTask()) {
            super.okAction(actionevent);

        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent actionevent) {
        setWaitCursor(true);
        // Unlike okAction, this runs the base Apply handling whatever doTask returns.
        doTask();
        super.applyAction(actionevent);
        setWaitCursor(false);

    }

    /**
     * Returns null when building the operation throws XError; doTask then reports failure.
     */
    public ControllerCtlrop_enable getEnableControllerOp() {
        Vector enclosures = controller.getEnclosures();
        ControllerCtlrop_enable controllerctlrop_enable = null;
        try {
            controllerctlrop_enable = new ControllerCtlrop_enable(controller);
            // Enclosures are attached only when the controller lists at least one.
            if (enclosures.size() > 0)
                controllerctlrop_enable.setEnclosures(enclosures);
        } catch (XError xerror) {
            Bug.log(xerror);
        }
        return controllerctlrop_enable;
    }

    public boolean doTask() {
        boolean success = true;
        try {
            ControllerCtlrop_enable controllerctlrop_enable = getEnableControllerOp();
            if (controllerctlrop_enable == null)
                return false;
            OperationResponse operationresponse = controllerctlrop_enable
                    .doOperation();
            // Any non-zero result code counts as failure; an XError from running the operation is
            // logged and also gives false.
            if (operationresponse.getResult() != 0L)
                success = false;
        } catch (XError xerror) {
            success = false;
            Bug.log(xerror);
        }
        return success;
    }

}
