package vrts.ob.gui.extension;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stand-in for the host console's separator entry: an action in a plug-in's list of actions
 * that the host shows as a separator between menu items.
 */
public class SeparatorAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
    }
}
