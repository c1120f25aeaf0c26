/*
 * Text model that filters every insertion down to ASCII digits and at most one locale decimal
 * separator, so a field using it holds only an unsigned decimal number. When editing is switched
 * off through enableEdit, insertions are dropped entirely, while removals still go through.
 */
package vrts.search.vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class VoDecimalDocument extends PlainDocument {
  private boolean editable = true;
  DecimalFormatSymbols dfs = new DecimalFormatSymbols();
  char ds=dfs.getDecimalSeparator();
  char gs=dfs.getGroupingSeparator();
  public void insertString(int offs, String str, AttributeSet a)
      throws BadLocationException {

    if (editable) {

      if (str == null)
        return;

      // Example: pasting "1a2.3.4" into an empty field with '.' as separator inserts "12.34".
      char[] source = str.toCharArray();
      String tmp="";
      
      for (int i = 0; i < source.length; i++) {

        if(source[i] >= '0' && source[i] <= '9'){
          tmp += source[i];
          }
        // A separator is kept only when neither the document nor earlier characters of this
        // insert already contain one.
        if((source[i] == ds) && (getText(0, getLength()).indexOf(ds) == -1) && (tmp.indexOf(ds) == -1)){
          tmp += source[i];
        }
      }
      super.insertString(offs, tmp, a);
    }
  }
  
  public void enableEdit(boolean enable) {
    editable = enable;
  }

  public boolean isEditable() {
    return editable;
  }
}
