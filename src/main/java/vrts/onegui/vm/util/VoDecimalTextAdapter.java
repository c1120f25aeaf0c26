package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDialog;

/**
 * Text adapter that only allows decimal input in its text component.
 * An empty field has the value 0.0. Other input is ignored.
 */
public class VoDecimalTextAdapter extends VoTextAdapter {
    /**
     * The separators come from the default locale when the adapter is created, so a later change
     * of default locale has no effect on it.
     */
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    char ds = dfs.getDecimalSeparator();
    char gs = dfs.getGroupingSeparator();    

    public VoDecimalTextAdapter() {
        super();
    }

    public VoDecimalTextAdapter(JTextComponent comp) {
        super(comp);
    }

    public Document createDefaultModel() {
        return new VoDecimalDocument();
    }

    /**
     * @see java.awt.event.KeyListener
     */ 
    public void keyPressed(KeyEvent e) {

        int keyCode = e.getKeyCode();
        char ch = e.getKeyChar();
    
	Component c = (Component)e.getSource();

	// If ALT key is down, bail out early as it is a menu
	// accelerator
	if (e.isAltDown()) {
	    return;
	} 
	if (keyCode == KeyEvent.VK_ENTER ) {
	    
	    VDialog d = VGuiUtil.getVDialogParent(c);
	    if (d != null) {
		d.activateDefault();
		e.consume();
	    }
	    return;
	}
    
	if (!isValidKey(ch)) {
	    e.consume();
	    return;
	}
    }

    /**
     * Check if key stroke is valid.
     */
    public boolean isValidKey(int ch) {

	if (comp==null) {
	    return true;
	}

	if (ch == BACKSPACE || ch == DELETE || ch == '\b' || ch==127) {
	    return true;
	}
	
        if (ch >= '0' && ch <= '9') {
            return true;
        }
	
	if (ch == ' ' || ch == '\t') {
	    return false;
	}

	// The candidate text is the current text with the key appended at the end, whatever the caret
	// position.
	String message = comp.getText() + (char)ch;
	
	// The separator check counts over the candidate text, so a second separator is refused, e.g.
	// "1.5" plus "." gives a count of 2.
	if (ch==ds) {
	    // only one decimal separator is allowed
	    int len = VoStringUtil.countCharactersInString(message, ch);
	    if (len > 1) {
		return false;
	    }
	    return true;
	} else if (ch==gs) {
	    return false;
	}
	
	return false;
    }

    /**
     * Return the decimal value
     */
    public double getValue(String message) {
    
        double y = 0.0;
    
        if (message.length()>0){
        
	    String localizedGroupChar = removeGroupChar(message);
	    
	    // Group characters are stripped and the local separator mapped to '.', e.g. "1.234,5" with
	    // '.' grouping and ',' decimal becomes "1234.5" before parsing.
	    String value = localizedGroupChar.replace(ds, '.');
	    if (value.equals(".")) {
		value = "0";
	    }
	
	    y = Double.valueOf(value).doubleValue();
        }
        return y;
    }

    public double getValue() {
	String message;
    
	// An absent component or empty text gives 0.0 rather than a parse of "".
	if (comp==null || comp.getText().length()==0) {
	    return 0.0;
	}

	message = comp.getText();
    
	return getValue(message);
    }

    public String removeGroupChar(String str) {

	char ch[] = str.toCharArray();
	String answer = "";
  
	for(int i=0;i<ch.length;i++) {
	    if (ch[i] != gs)
		answer+=ch[i];
	}
	return answer;
    }
}
