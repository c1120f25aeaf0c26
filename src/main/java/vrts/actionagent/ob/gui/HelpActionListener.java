/*
 * Action listener whose handler does nothing when an event arrives.
 */
package vrts.actionagent.ob.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HelpActionListener implements ActionListener {

	// Intentionally does nothing
	public void actionPerformed(ActionEvent event) {
	}

}
