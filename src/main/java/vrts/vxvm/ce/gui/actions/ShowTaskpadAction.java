/*
 * Action that raises the taskpad dialog for the given data over the application's parent frame.
 * The dialog is obtained through VmTaskPadDialog.getInstance rather than a constructor. The action
 * itself only calls toFront on it and never calls setVisible.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmTaskPadDialog;

/**
 * This class shows the taskpad GUI
 */

public class ShowTaskpadAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private IData data;

    public ShowTaskpadAction(IData data) {
        super(VxVmCommon.resource.getText("TASKPAD_ID"));
        this.data = data;
    }

    /**
     * Same as the other constructor, except that the given icon is also passed to the base action.
     */
    public ShowTaskpadAction(IData data, ImageIcon iicon) {
        super(VxVmCommon.resource.getText("TASKPAD_ID"), iicon);
        this.data = data;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
        // The current data is passed to getInstance on each invocation.
        VmTaskPadDialog dialog = VmTaskPadDialog.getInstance(frame, data);
        dialog.toFront();

    }
}
