/*
 * Restricts a text component to integer entry and reads it back as a long. keyPressed consumes any
 * key that isValidKey rejects, and isValidKey tries the field's current text with the new
 * character appended as an int. The VoIntegerDocument returned by createDefaultModel inserts only
 * digits, and getValue strips grouping separators before parsing.
 */
package vrts.onegui.vm.util;

import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDialog;

/**
 * Component for entering/displaying integer data.
 */
public class VoIntegerTextAdapter extends VoTextAdapter {

    private DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    private char gs = dfs.getGroupingSeparator();

    public VoIntegerTextAdapter(JTextComponent comp) {
      super(comp);
    }

    public Document createDefaultModel() {
        return new VoIntegerDocument();
    }

    /**
     * @see java.awt.event.KeyListener
     */ 
    public void keyPressed(KeyEvent e) {

       int keyCode = e.getKeyCode();
       char ch = e.getKeyChar();
       VDialog d;

       // If ALT key is down, bail out early as it is a menu
       // accelerator
       if (e.isAltDown()) {
	 return;
       } 

       if (keyCode == KeyEvent.VK_ENTER) {

         d = VGuiUtil.getVDialogParent(comp);
	 
         if (d != null) {
           d.activateDefault();
           e.consume();
         }
         return;
       }

       if (!isValidKey((int)ch) || !VoStringUtil.isEnglishCharacter(ch)) {
	 e.consume();
       }
   }

    /**
     * Check if key stroke is valid.
     */
    public boolean isValidKey(int ch) {

	if (ch == gs)
	    return false;

	// Control characters below space, such as tab or escape, pass without a parse check.
	if (ch < KeyEvent.VK_SPACE)
	    return true;
	
	if (ch == BACKSPACE || ch == DELETE || ch == '\b' || ch==127) {
	    return true;
	}
	
	String message = comp.getText() + (char)ch;
	
	if (message==null || message.equals("")) {
	    return true;
	}
		
	try {
	    // For example, "2147483647" plus '0' overflows int and fails, and '-' in an empty field
	    // gives "-", which also fails, so neither key is accepted.
	    Integer.parseInt(message);
	} catch (NumberFormatException nfe) {
	    return false;
	}
	return true;
    }

    /**
     * Return the long value
     */
    public long getValue(String message) {
        long y = 0;
        if (message.length() > 0){
           String localizedGroupChar = removeGroupChar(message);
	   // With ',' as the separator, "1,234" becomes "1234" and yields 1234; text that is still not
	   // a valid long makes Long.valueOf throw NumberFormatException.
	   y = Long.valueOf(localizedGroupChar).longValue();
	}
        return y;
    }

    public long getValue() {
       String message;
       if (comp == null ||comp.getText().length()==0) {
	   return 0L;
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
