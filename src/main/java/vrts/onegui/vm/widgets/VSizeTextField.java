package vrts.onegui.vm.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormatSymbols;

import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoStringUtil;

/***
 * A widget similar to a text field that checks keystrokes 
 *  as they are pressed.
 */
public class VSizeTextField extends VoTextField implements KeyListener {

    /**
     * Only for serialization compatibility; changing it breaks reading previously serialized
     * instances.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Raw key codes some platforms report for backspace and delete; 0xffff is also the undefined
     * key char of arrows, Home and modifier keys, so it is let through without a text check.
     */
    private static final int BACKSPACE = 0xff08;
    private static final int DELETE = 0xffff;
    
    /**
     * Marker block size; valueOf rejects it, and keystroke checks fall back to 512 while it is
     * set.
     */
    public static final int UNKNOWN_BLK_SIZE = -1;

    private boolean suffix_used = false;
    private boolean decimal_used = false;
    private int bpb;
    /**
     * Built with the default locale, so the separator is fixed when the field is created.
     */
    DecimalFormatSymbols ds = new DecimalFormatSymbols();
    // dfs is the decimal separator in locale format, e.g., in the case of
    // en_US/ja_JP it is . and in the case of de_DE it is a ,
    char dfs = ds.getDecimalSeparator();
    String dfstring = new StringBuffer().append(dfs).toString();
    

    public VSizeTextField(int blockSize) {
        bpb = blockSize;
        addKeyListener(this);
    }

    public VSizeTextField(int columns, int blockSize) {
        super(columns);
        bpb = blockSize;
        addKeyListener(this);
    }

    /**
     * Throws NumberFormatException at construction if the initial text is not a valid size.
     */
    public VSizeTextField(String text, int blockSize) throws NumberFormatException {
        super(text);
        bpb = blockSize;
        if (text != null && !text.equals("")) {
            NumUtil.sizeToLong(text, blockSize);
        }
        addKeyListener(this);
    }

    /**
     * Skips the check for UNKNOWN_BLK_SIZE, so a field with unknown block size accepts any initial
     * text.
     */
    public VSizeTextField(String text, int columns, int blockSize) throws NumberFormatException {
        super(text, columns);
        bpb = blockSize;
        if (text != null && !text.equals("")  && blockSize != UNKNOWN_BLK_SIZE ) {
            NumUtil.sizeToLong(text, blockSize);
        }
        addKeyListener(this);
    }

    /***
     * Kept for callers that ask for a minus sign; it has no effect.
     * @param flag Ignored.
     */
    public void allowMinus(boolean flag) {
    }
    

    /**
     * Uses the block size given at construction.
     */
    public long valueOf() throws NumberFormatException {
        return valueOf(bpb);
    }

    public long valueOf(int blockSize) throws NumberFormatException {
        //
        // If the blockSize is (-1), then the VSizeTextField is not
        // properly initialized.
        //

        if (blockSize == UNKNOWN_BLK_SIZE ){
            throw new NumberFormatException();
        }


        // The flags below are recomputed on every call, so they describe only the text last read.
        String s = getText();
	int length = s.length();
	
	suffix_used = false;
	if (length > 0 && isSuffix(s.charAt(length-1))) {
	   suffix_used = true;
	}	
	decimal_used = false;
	
	if (s.indexOf(dfs) > -1) {
		decimal_used = true;
		// A lone separator counts as zero, matching isValidKey, which lets it be typed on its own.
		if(s.equals(dfstring)) {
			return 0;
		}	 
	}   
	// s may or may not have suffix. if a decimal number is entered
	// without a suffix, the fractional part is dropped before the
	// number is converted with NumUtil.sizeToLong()
	
	if (decimal_used && !suffix_used) {
	    // Without a suffix the fraction is dropped: "12.7" is parsed as "12". With a suffix the
	    // whole string, fraction included, goes to NumUtil.
	    return NumUtil.sizeToLong(s.substring(0,s.indexOf(dfs)), blockSize);
	} else {
	    return NumUtil.sizeToLong(s, blockSize);
	}	
    }
    
    /*
     * Swallows Enter and any key that would not leave a valid size in
     * the field.
     */
    public void keyPressed(KeyEvent ev) {
        // The check runs on key press, before the character reaches the document, so it predicts
        // the text the key would produce.
        int keyCode = ev.getKeyCode();
	char keyChar = ev.getKeyChar();
        // Enter is always swallowed, so it never reaches the field.
        if (keyCode == KeyEvent.VK_ENTER) {
            ev.consume();
        } else if (!isValidKey(keyChar) ||
                !VoStringUtil.isEnglishCharacter(keyChar)) {
            ev.consume();
        }
    }

    public void keyReleased(KeyEvent ev) {
    }

    public void keyTyped(KeyEvent ev) {
    }

    /***
      * check to see if the char is a valid suffix char. The fact it is this
      * or that is irrelevant, only what system it belongs to.
      * @param c The character to check
      * @returns boolean specifying is the char is a valid char
      */

    public boolean isSuffix(int c) {
        if (c == 't' || c == 'g' || c == 'm' || c == 'k' || c == 's' ||
            c == 'T' || c == 'G' || c == 'M' || c == 'K' || c == 'S') {
            return true;
        }
        return false;
    }

    /**
     * Takes a key character, not a virtual key code, and returns whether the text after the key
     * would still parse as a size.
     */
    protected boolean isValidKey(int keyCode) {
        boolean needsToChangeText = false;

        if (keyCode == DELETE) {
            return true;
        }

        if (keyCode == BACKSPACE ||
                keyCode == KeyEvent.VK_DELETE || keyCode == KeyEvent.VK_BACK_SPACE) {
            needsToChangeText = true;
        }

        // Space is always rejected before the control-character shortcut below.
        if (keyCode == 0x20) {
            return false;
        }

        // Other control characters pass without checking the text.
        if (keyCode < 0x20 && !needsToChangeText) {
            return true;
        }

        String oldString = getText();
        String selectedString = getSelectedText();

        Character c = new Character((char) keyCode);
        String newString = "";
        // A selection is replaced by the typed character; for delete keys it is only removed.
        if (selectedString != null && !selectedString.equals("")) {
            int start = getSelectionEnd();
            int end = getSelectionStart();
            // Orders the bounds so end is the lower offset and start the upper.
            if (start < end) {
                int tmp = end;
                end = start;
                start = tmp;
            }

	    String oldstr = oldString;
            String oldstring0 = oldstr.substring(0, end);
            newString = oldstring0 + (needsToChangeText ? "" : c.toString());
            // For a one-character text the remainder after the selection is not appended.
            if (oldstr.length() > 1) {
                newString = newString + oldstr.substring(start);
            }
        } else {
            int cursor_pos = getCaretPosition();
            if (needsToChangeText) {
                // Models backspace only, removing the character left of the caret; at offset 0
                // nothing is checked and the key passes.
                if (cursor_pos > 0) {
                    String oldString0 = oldString.substring(0, cursor_pos - 1);
                    String oldString1 = oldString.substring(cursor_pos);
                    newString = oldString0 + oldString1;
                    // Refuses an edit that would leave only a suffix letter, such as "1k" becoming
                    // "k".
                    if (newString.length() == 1 &&
                        isSuffix(newString.charAt(0))) {
                        return false;
                    }
                }
                return true;
            }
            StringBuffer sb = new StringBuffer(oldString);
            sb.insert(cursor_pos, (char) keyCode);
            newString = sb.toString();
        }
	// This is to allow the input of just the decimal separator char
	if (newString.equals(dfstring)) {
		return true;
	}
        // Any exception from the parse, not only NumberFormatException, rejects the key.
        try {
	   if (bpb != UNKNOWN_BLK_SIZE) {
	       NumUtil.sizeToLong(newString, bpb);
	   } else {
	       // With no known block size, 512 is used just to test the syntax of the text.
	       NumUtil.sizeToLong(newString, 512);
	   }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
