package vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * VoIntegerDocument is the subclass of
 * javax.swing.text.PlainDocument that disregards non-numeric text
 * before it's ever inserted into the text component.
 */
public class VoIntegerDocument extends PlainDocument {

    private static final long serialVersionUID = 1L;
    private boolean editable = true;
    /**
     * Read from the default locale at construction, not per insert.
     */
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    char gs = dfs.getGroupingSeparator();

    /**
     * Inserts only the digits of the given text.
     *
     *@see javax.swing.text.PlainDocument#insertString(int,java.lang.String,javax.swing.text.AttributeSet)
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

      // While editing is off, every insert is dropped silently, including programmatic setText
      // calls.
      if (! editable) {
        return;
      }

      // Every non-digit is dropped, so pasting "1,234" inserts "1234" and pasting a minus sign or
      // separator inserts nothing.
      String answer = "";

      if (str == null) 
          return;

      char ch[] = str.toCharArray();

      for (int i = 0; i < ch.length; i++) {
	  if (ch[i] >= '0' && ch[i] <= '9') {
	      answer += ch[i];
	  }
      }

      super.insertString(offs, answer, a);
    }


    /**
     * Allow enabling/disabling the text edit field.
     * enableEdit, default is true.
     */
    public void enableEdit(boolean b) {
      editable = b;
    }

    /**
     * Return whether or not the JTextField
     * the document is used by is editable.
     * 
     * @see VoIntegerDocument#enableEdit
     */
    public boolean isEditable() {
      return editable;
    }
  
  }
