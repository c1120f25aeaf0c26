package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmStopHistStatDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class opens a dialog for users to stop record statistics.
 * 
 */
public class StatStopAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    IData object;

    /**
     * Constructor
     * 
     * @param object the object to display statistics data
     */
    public StatStopAction(IData object) {
        super(VxVmCommon.resource.getText("STAT_STOP_MENU_ID"));
        this.object = object;
    }

    /**
     * This fuction pops-up the dialog for users to stop record statistics.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        // The raw IData is wrapped in a new VmObject each time, because the dialog takes a
        // VmObject.
        new VmStopHistStatDialog(parentFrame, new VmObject(object)).setVisible(true);
    }
}
