/*
 * Shows a read-only dialog naming one controller and its first enclosure, and on OK disables that
 * controller through a ControllerCtlrop_disable operation. Before running, okAction calls
 * checkForLastPath, which warns about disks reachable through only one controller. Confirming that
 * warning sets the force flag, and getDisableControllerOp then adds the f option to the operation.
 * doTask builds the operation, runs it, and reports success only for a zero result.
 */
package vrts.vxvm.ce.gui.ctrltasks;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_disable;
import vrts.vxvm.util.objects2.VmDisk;

public class VmDisableControllerDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private Controller controller;
    private VoTextField ctrlName;
    private VLabel lblctrlName;
    /**
     * Set only by checkForLastPath when the user confirms the last-path warning, and read by
     * getDisableControllerOp to add the f option; it starts false.
     */
    private boolean force;

    public VmDisableControllerDialog(VBaseFrame parent, Controller ctrl) {
        super(parent, false, "VmDisableControllerDialog_TITLE", ctrl);
        force = false;
        lblctrlName = new VLabel(VxVmCommon.resource
                .getText("VmDisableControllerDialog_CONTROLLER"));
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
                        .getMnemonic("VmDisableControllerDialog_CONTROLLER"),
                lblctrlName);
        lblctrlName.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmDisableControllerDialog_CONTROLLER_DESCR"));
        setVContentPanel(vcontentpanel);
        // The Apply button is hidden, so OK is the usual way to run the task.
        showApply(false);
        pack();
    }

    public void helpAction(ActionEvent actionevent) {
        showHelpDocument("DisableControllerDialog");
    }

    protected void okAction(ActionEvent actionevent) {
        // If the user declines the last-path warning, the base OK handling runs without doTask, so
        // nothing is disabled.
        if (!checkForLastPath(controller)) {
            super.okAction(actionevent);
            return;
        }
        setWaitCursor(true);
        // The base OK handling runs only when doTask succeeds; the wait cursor is cleared either
        // way.
        if (doTask()) {
            super.okAction(actionevent);

        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent actionevent) {
        // Runs doTask without the last-path check, so force keeps whatever value earlier OK
        // handling left.
        setWaitCursor(true);
        if (doTask()) {
            super.applyAction(actionevent);
        }
        setWaitCursor(false);

    }

    /**
     * Returns null when building the operation throws XError; doTask then reports failure.
     */
    public ControllerCtlrop_disable getDisableControllerOp() {
        Vector enclosures = controller.getEnclosures();
        ControllerCtlrop_disable controllerctlrop_disable = null;
        try {
            controllerctlrop_disable = new ControllerCtlrop_disable(controller);
            // Enclosures are attached only when the controller lists at least one.
            if (enclosures.size() > 0)
                controllerctlrop_disable.setEnclosures(enclosures);
            if (force) {
                controllerctlrop_disable.setOption("f");
            }
        } catch (XError xerror) {
            Bug.log(xerror);
        }
        return controllerctlrop_disable;
    }

    public boolean doTask() {
        boolean success = true;
        try {
            ControllerCtlrop_disable disableOp = getDisableControllerOp();
            if (disableOp == null)
                return false;
            OperationResponse operationresponse = disableOp.doOperation();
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

    /**
     * Warns when disabling the controller would remove the last path to some
     * disks; if the user confirms, the operation is forced.
     */
    public boolean checkForLastPath(Controller ctrl) {
        boolean proceed = true;
        boolean lastPathFound = false;
        StringBuffer disksArr = new StringBuffer();
        // A disk counts as a last-path disk when its controller list has exactly one entry; a null
        // list is skipped.
        Vector disks = ctrl.getDisks();
        for (int i = 0; i < disks.size(); i++) {
            VmDisk disk = (VmDisk) disks.elementAt(i);
            Vector controllers = disk.getControllers();
            if (controllers != null && controllers.size() == 1) {
                lastPathFound = true;
                disksArr.append(disk.getName()).append(
                        VxVmCommon.resource.getText("COMMA")).append(" ");
            }
        }
        if (lastPathFound) {
            String diskList = disksArr.toString();
            // trim removes the space after the last name, and substring then cuts the final
            // character; with a one-character separator such as a comma, d1, d2, becomes d1, d2.
            diskList = diskList.trim();
            diskList = diskList.substring(0, diskList.length() - 1);
            String title = VxVmCommon.getLocalizedDialogTitle(
                    "VmDisableControllerDialog_TITLE", ctrl.getIData());
            // The localized warning is formatted with the controller name as argument 0 and the
            // disk list as argument 1.
            Object args[] = { ctrl.getName(), diskList };
            int choice = VOptionPane
                    .showConfirmationDialog(
                            this,
                            title,
                            MessageFormat
                                    .format(
                                            VxVmCommon.resource
                                                    .getText("VmDisableControllerDialog_LASTPATH_WARNING"),
                                            args), false, false);
            // YES sets force for the coming operation and any other answer returns false; when no
            // last-path disk is found, proceed stays true.
            if (choice == VOptionPane.YES_ANSWER)
                force = true;
            else
                return false;
        }
        return proceed;
    }

}
