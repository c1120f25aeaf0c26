package vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class VoDecimalDocument extends PlainDocument { 
    private static final long serialVersionUID = 1;
    private boolean editable = true;
    /**
     * The separators are taken from the default locale when the document is created.
     */
    DecimalFormatSymbols dfs=new DecimalFormatSymbols();
    char ds=dfs.getDecimalSeparator();
    char gs=dfs.getGroupingSeparator();

   public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException {
	
       // When editing is disabled, inserted text is dropped without an error.
       if(editable == true){
           if (str == null) {
	       return;
	   }

	   char[] upper = str.toCharArray();
	   String output="";
	   
	   // keep digits and a single decimal separator
	   for(int i=0;i<upper.length;i++){
		   if(upper[i] >='0' && upper[i] <='9'){
	       	    output=output+upper[i];
	   	}
	   	// A separator is kept only when neither the document nor earlier characters of this
	   	// insert already contain one.
	   	if((upper[i] == ds) && getText(0,getLength()).indexOf(ds)==-1 && output.indexOf(ds)==-1){
			output=output+upper[i];
	   	}
	   }
	   super.insertString(offset, output, attr);

	  }
       }
    
    public void enableEdit(boolean bool){
	editable=bool;
    }
    public boolean isEditable(){
       return editable;
    }
}
