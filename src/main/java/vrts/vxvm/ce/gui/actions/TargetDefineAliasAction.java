package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.TargetDefineAliasDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

/**
 * Menu action that opens the dialog for defining a target alias.
 */
public class TargetDefineAliasAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private IData data = null;
    VmTarget target;

    /**
     * Constructor of the action.
     * 
     * @param obj
     *            The data of the target to define an alias for.
     */
    public TargetDefineAliasAction(IData obj) {
        super(VxVmCommon.resource.getText("TARGET_ALIAS"));

        data = obj;
        // An invalid type is only logged, so the dialog can receive a null target.
        try {
            target = VmObjectFactory.createTarget(data);
        } catch (InvalidTypeException exception) {
            Bug.log(exception);
        }
    }

    /**
     * Called when the menu selection is made.
     * 
     * @param the
     *            event
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        (new TargetDefineAliasDialog(parentFrame, target)).setVisible(true);
    }

}
