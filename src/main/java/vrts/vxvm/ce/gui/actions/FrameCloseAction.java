package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

/**
 * This class closes a frame.
 */
public class FrameCloseAction extends AbstractAction {

    private static final long serialVersionUID=1L;

    JFrame frame;


    /**
     * This is the constructor method for FrameCloseAction.
     */
    public FrameCloseAction(JFrame frame) {
        super(VxVmCommon.resource.getText("CLOSE"));
        this.frame = frame;
    }


    /**
     * This method is called to close the frame.
     */
    public void actionPerformed(ActionEvent e) {
        // Hiding before disposing removes the frame from the screen even if dispose then throws.
        try {
            frame.setVisible(false);
            frame.dispose();
        } catch(Exception ex) {
            Bug.log(ex);
        }
    }


}
