package vrts.search.vrts.onegui.vm.util;

import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Key filter and value parser for unsigned integer input.
 */
public class VoIntegerTextAdapter extends VoTextAdapter {
  
  private DecimalFormatSymbols dfs = new DecimalFormatSymbols();
  private char gs=dfs.getGroupingSeparator();
  
  public VoIntegerTextAdapter(JTextComponent tc) {
    super(tc);
  }
  
  public Document createDefaultModel() {
    return new VoIntegerDocument();
  }

  /**
   * Checks if the key pressed is alt.
   *
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e) {
   
    char keyChar;
    int keyCode = e.getKeyCode();
    keyChar = e.getKeyChar();
    
    if (e.isAltDown())
      return;

    if (!isValidKey( (int)keyChar)) {
      e.consume();
    }
  }


  /**
   * Checks if the key pressed is valid.
   *
   * @param key int
   */
  public boolean isValidKey(int key) {
    // The grouping separator is checked before the control-character rule, so it is rejected even
    // if it is below 32.
    if (key == gs) {
      return false;
    } else if (key < 32) { // allowed all control   
      return true;
    } else if (      (key == BACKSPACE) || (key == DELETE) || (key == KeyEvent.VK_BACK_SPACE) ||
             (key == KeyEvent.VK_DELETE)) {
      return true;
    }
        
    
    // Any key that would turn the text, with it typed at the caret over any selection, into something
    // Integer.parseInt rejects is
    // blocked. That includes values above 2147483647, so input cannot overflow an int.
    String text = comp.getText();
    String input = text.substring(0, comp.getSelectionStart()) + (char)key + text.substring(comp.getSelectionEnd());
    
if(input==null || input.equals("")) return true;    

    try {
      int num = Integer.parseInt(input);
      return true;
    } catch (NumberFormatException ne) {
      return false;
    }
  }


  /**
   * Returns the Text value parsed as an integer, ignoring grouping separators.
   *
   * @param s String
   * @return int
   */
  public int getValue(String s) {
    int value;
   if (s.length() > 0) {
      s=removeGroupChar(s);
      // Empty text gives 0. Non-numeric text, or text that is out of int range once separators are
      // removed, throws NumberFormatException.
      value = Integer.valueOf(s).intValue();
    } else {
      value = 0;
    }

    return value;
  }


  /**
   * Returns the Text value parsed as an integer, ignoring grouping separators.
   *
   * @return int
   */
  public int getValue() {   
    int value;
    if (comp != null && comp.getText().length() != 0) {
      value = getValue(comp.getText());
    } else {
      value = 0;
    }
    return value;
  }
  
  public String removeGroupChar(String value) {
    char[] input=value.toCharArray();
    String tmp="";
    for(int i=0 ; i<input.length ; i++) {
      if(input[i] != gs) tmp += input[i] ;
    }
    return tmp;
 }

}
