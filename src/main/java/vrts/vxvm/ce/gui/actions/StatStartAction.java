package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmStartHistStatDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * This class opens a dialog for users to choosing what stats to record.
 * 
 */
public class StatStartAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    IData object;

    /**
     * Constructor
     * 
     * @param object the object to display statistics data
     */
    public StatStartAction(IData object) {
        super(VxVmCommon.resource.getText("STAT_START_MENU_ID"));
        this.object = object;
    }

    /**
     * This fuction pops-up the dialog for users to choosing what stats to record.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        // The raw IData is wrapped in a new VmObject each time, because the dialog takes a
        // VmObject.
        new VmStartHistStatDialog(parentFrame, new VmObject(object)).setVisible(true);
    }
}
