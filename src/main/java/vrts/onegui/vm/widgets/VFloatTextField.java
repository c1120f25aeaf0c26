/*
 * Text field that filters key presses so only digits, deletion keys, a minus typed into an empty
 * field and at most one period pass; Enter is always consumed. The String constructors throw
 * NumberFormatException when the value does not parse as a double.
 */
package vrts.onegui.vm.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.VTextField;
import vrts.onegui.util.VoStringUtil;

public class VFloatTextField extends VTextField implements KeyListener {

	private static final long serialVersionUID = 1L;

	private final static int BACKSPACE = 0xff08;

    private final static int DELETE = 0xffff;

    public VFloatTextField() {
        this.addKeyListener(this);
    }

    public VFloatTextField(int size) {
        super(size);
        this.addKeyListener(this);
    }

    public VFloatTextField(String value) throws NumberFormatException {
        super(value);
        if (value != null)
            Double.valueOf(value).doubleValue();
        this.addKeyListener(this);
    }

    public VFloatTextField(String value, int size) throws NumberFormatException {
        super(value, size);
        if (value != null)
            Double.valueOf(value).doubleValue();
        this.addKeyListener(this);
    }

    public void keyPressed(KeyEvent e) {
        int keyChar = e.getKeyCode();

        // The key char is compared against VK codes, which equal the character codes for digits,
        // '-', '.', space, tab, backspace and delete.
        char key = e.getKeyChar();

        if (keyChar == KeyEvent.VK_ENTER) {
            e.consume();
        } else if (isValidKey(key) == false || VoStringUtil.isEnglishCharacter(key)) {
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
        //Nothing to do here
    }

    public void keyTyped(KeyEvent e) {
        //Nothing to do here
    }

    protected boolean isValidKey(int key) {

        //Delete, backspace is ok
        if (key == BACKSPACE || key == DELETE || key == KeyEvent.VK_BACK_SPACE || key == KeyEvent.VK_DELETE) {
            return true;
        }

        //Numbers are valid keys
        if ((key >= KeyEvent.VK_0) && (key <= KeyEvent.VK_9)) {
            return true;
        }

        //Space is not allowed
        if (key == KeyEvent.VK_SPACE || key == KeyEvent.VK_TAB) {
            return false;
        }

        //Value of textfield
        String val = this.getText();

        //Value of textfield with the key appended
        String realVal = val + (char) key;

        //Characters allowed
        switch (key) {
        case KeyEvent.VK_MINUS:
            // Only the whole text "-" qualifies, so a minus is accepted just when the field is
            // empty.
            if (realVal.equals("-")) {
                return true;
            } else
                return false;

        case KeyEvent.VK_PERIOD:
            //Number of '.' characters in the resulting string
            int cnt = VoStringUtil.countCharactersInString(realVal, (char) key);
            //Should only have one "."
            if (cnt > 1) {
                return false;
            } else
                return true;
        default:
            return false;
        }

    }

}
