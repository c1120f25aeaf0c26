package vrts.sig.pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A spin control: an edit field with two arrow buttons beside it that step
 * the field's value up and down. The kind of field is chosen when the control
 * is made (1 a JPVNumeric, 3 a JPVDate, 5 a JPVTime, any other a plain
 * JPVEdit); getObject gives it to be set up, and setObject puts a field in.
 */
public class JPVSpinPlus extends JPanel implements ActionListener {

    private static final long serialVersionUID = 1L;

    public static final int NUMERIC = 1;
    public static final int DATE = 3;
    public static final int TIME = 5;

    private JPVEdit edit;
    private final JPanel buttons = new JPanel(new GridLayout(2, 1));
    private final JButton up = new JButton(new JPVButton.ArrowIcon(JPVButton.ARROW_UP, 6));
    private final JButton down = new JButton(new JPVButton.ArrowIcon(JPVButton.ARROW_DOWN, 6));

    /**
     * @param columns
     *            the width of the field, in columns
     * @param type
     *            the kind of field: NUMERIC, DATE, TIME or another value for
     *            plain text
     * @param showButtons
     *            whether the arrow buttons are shown
     */
    public JPVSpinPlus(int columns, int type, boolean showButtons) {
	super(new BorderLayout());
	JPVEdit field;
	if (type == NUMERIC)
	    field = new JPVNumeric();
	else if (type == DATE)
	    field = new JPVDate();
	else if (type == TIME)
	    field = new JPVTime();
	else
	    field = new JPVEdit();
	field.setColumns(columns);

	Dimension buttonSize = new Dimension(16, 10);
	up.setPreferredSize(buttonSize);
	down.setPreferredSize(buttonSize);
	// Not focusable, so a click leaves the focus and the caret, which picks the field to spin, in
	// the edit field.
	up.setFocusable(false);
	down.setFocusable(false);
	up.addActionListener(this);
	down.addActionListener(this);
	buttons.add(up);
	buttons.add(down);
	// Hidden buttons take no room; the field still spins by the arrow keys where they are enabled.
	buttons.setVisible(showButtons);
	add(buttons, BorderLayout.EAST);

	// Until here edit is null; setObject puts the field in the centre.
	setObject(field);
    }

    /**
     * The edit field.
     */
    public JPVEdit getObject() {
	return edit;
    }

    /**
     * Puts the given field in the control, in place of the one it had.
     */
    public void setObject(JPVEdit field) {
	// Adding the same field again would remove and re-add it for nothing.
	if (field == edit)
	    return;
	if (edit != null)
	    remove(edit);
	edit = field;
	add(edit, BorderLayout.CENTER);
	// Lays the control out again around the new field.
	revalidate();
    }

    public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	// The buttons follow the control's state; a click is also ignored while the edit field is
	// disabled.
	up.setEnabled(enabled);
	down.setEnabled(enabled);
    }

    public void actionPerformed(ActionEvent e) {
	if (edit == null || !edit.isEnabled())
	    return;
	// The up button steps up by one, the down button down by one.
	edit.spin(e.getSource() == up ? 1 : -1);
    }
}
