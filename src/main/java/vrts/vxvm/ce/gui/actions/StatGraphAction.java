package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.views.StatGraphicalView;

/**
 * This class opens a graphical view
 * 
 */
public class StatGraphAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    IData object;

    /**
     * Constructor
     * 
     * @param object the object to show graphic history statistics
     */
    public StatGraphAction(IData object) {
        super(VxVmCommon.resource.getText("StatGraph_ID"));
        this.object = object;
    }

    /**
     * This fuction pops-up the graphical history window
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        // A new view window is opened on every invocation; repeated clicks open several windows.
        new StatGraphicalView(parentFrame, object).setVisible(true);

    }

}
