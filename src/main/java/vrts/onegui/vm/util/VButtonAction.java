package vrts.onegui.vm.util;

import java.awt.event.ActionEvent;

/**
 * Receiver of the buttons of a VActionPanel: each button press is handed on
 * with the VAction that names the button.
 */
public interface VButtonAction {
    public void buttonAction(ActionEvent e, VAction action);
}
