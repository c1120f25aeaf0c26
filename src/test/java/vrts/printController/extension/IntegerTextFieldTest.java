/*
 * Checks that pressing Tab in an IntegerTextField notifies its action listeners, with the field's
 * text as the command.
 */
package vrts.printController.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

import org.junit.Test;

public class IntegerTextFieldTest {

    @Test
    public void tabIsBoundToNotifyTheActionListeners() {
	IntegerTextField field = new IntegerTextField(3);
	final List pages = new ArrayList();
	field.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		pages.add(e.getActionCommand());
	    }
	});
	field.setText("2");

	// The binding registered for Tab with no modifiers; it is null if the field has none.
	ActionListener tab = field.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
	assertNotNull("Tab binding", tab);
	tab.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "\t"));
	assertEquals(1, pages.size());
	// The listener receives "2", the field's text, not the "\t" command of the event that
	// triggered the binding.
	assertEquals("2", pages.get(0));
    }
}
