/*
 * Opens the dialog that unassigns a LUN from its target. The constructor converts the selected
 * data into a VmLun, and actionPerformed shows the dialog for it over the application's parent
 * frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.UnassignLunFromTargetDialog;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class UnassignLunFromTargetAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    private VmLun lun;

    /**
     * UnassignLunFromTargetAction constructor
     * 
     * @param data
     *            - a VmLun IData object
     */
    public UnassignLunFromTargetAction(IData data) {
        super(VxVmCommon.resource.getText("UNASSIGN_TARGET"));
        this.data = data;
        try {
            // A type the factory rejects is only logged, so lun stays null and the dialog is then
            // given null.
            lun = VmObjectFactory.createLun(this.data);
        } catch (InvalidTypeException exception) {
            Bug.log(exception);
        }
    }

    /*
     * Called when the menu selection is made.
     * 
     * @param the event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        new UnassignLunFromTargetDialog(parentFrame, lun).setVisible(true);
    }

}
