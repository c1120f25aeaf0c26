package vrts.sig.pv.jfcx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * The edit field of the suite, and the base of its typed fields (JPVNumeric,
 * JPVDate, JPVTime). A JPVSpinPlus steps its field through spin; with the
 * arrows enabled, the up and down keys step it too. When the field loses the
 * focus, the typed text is checked through commitEdit.
 */
public class JPVEdit extends JTextField {

    private static final long serialVersionUID = 1L;

    private boolean allowNull = true;
    private boolean enableArrows = false;

    public JPVEdit() {
	super();
	addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		// The keys do nothing when arrows are off or the field is read-only or disabled.
		if (!enableArrows || !isEditable() || !isEnabled())
		    return;
		if (e.getKeyCode() == KeyEvent.VK_UP) {
		    spin(1);
		    // Consumed so the text field itself does not act on the key as well.
		    e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
		    spin(-1);
		    e.consume();
		}
	    }
	});
	addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
		// Leaving the field checks the typed text and shows the value in the field's form.
		commitEdit();
	    }
	});
    }

    /**
     * @param allowNull
     *            whether the field may be left empty; a field that may not
     *            shows its last valid value again when it is emptied
     */
    public void setAllowNull(boolean allowNull) {
	this.allowNull = allowNull;
    }

    public boolean getAllowNull() {
	return allowNull;
    }

    /**
     * @param enableArrows
     *            whether the up and down keys step the value
     */
    public void setEnableArrows(boolean enableArrows) {
	this.enableArrows = enableArrows;
    }

    /**
     * Steps the value by the given number of steps, up when positive. A plain
     * edit field has no steps.
     */
    public void spin(int steps) {
    }

    /**
     * Checks the typed text and shows the field's value in its own form. A
     * plain edit field keeps its text.
     */
    public void commitEdit() {
    }
}
