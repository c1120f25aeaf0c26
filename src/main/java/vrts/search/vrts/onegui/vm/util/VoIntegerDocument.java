/*
 * Text model that strips every non-digit from each insertion, so only ASCII 0-9 enter the
 * document; a minus sign or grouping separator is discarded too. enableEdit(false) turns every
 * insertion into a no-op.
 */
package vrts.search.vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class VoIntegerDocument extends PlainDocument {
  private boolean editable = true;
  DecimalFormatSymbols dfs = new DecimalFormatSymbols();  
  char gs=dfs.getGroupingSeparator();
  
  public void insertString(int offs, String str, AttributeSet a)
                           throws BadLocationException {
   
      if(editable){    
        if(str==null) 
        return;     
      char[] source = str.toCharArray();
      String tmp="";
      
      for(int i=0 ; i<source.length ; i++){
          if(source[i] >= '0' && source[i] <= '9') tmp += source[i];
      }
        // An insert with no digits passes an empty string to super, which leaves the document
        // unchanged.
        super.insertString(offs, tmp, a);
    }
  }
  
   
  public void enableEdit(boolean enable) {
    editable = enable;
  }
  
  public boolean isEditable(){
    return editable==true;
  }
}
