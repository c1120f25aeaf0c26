package vrts.search.vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import vrts.search.vrts.onegui.util.VoStringUtil;

/**
 * Key filter and value parser for decimal input that follows the default locale's separators.
 */
public class VoDecimalTextAdapter extends VoTextAdapter {
  
  DecimalFormatSymbols dfs = new DecimalFormatSymbols();
  char ds=dfs.getDecimalSeparator();
  char gs=dfs.getGroupingSeparator();  
  
  public VoDecimalTextAdapter() {
    super();
  }
  
  
  public VoDecimalTextAdapter(JTextComponent tc) {
    super(tc);
  }
  
  public Document createDefaultModel() {
    return new VoDecimalDocument();
  }
  
  /**
   * Checks if the key pressed is Enter or alt.
   *
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e) {
    char keyChar;
    int keyCode = e.getKeyCode();
    keyChar = e.getKeyChar();
    Component source = (Component)e.getSource();
    
    // Alt combinations pass through without filtering.
    if (e.isAltDown())
      return;

    if (keyCode == KeyEvent.VK_ENTER) {
      return;
    }

    if (!isValidKey( (int)keyChar)) {
      e.consume();
      return;
    }
  }


  /**
   * Checks if the key pressed is valid.
   *
   * @param key int
   */
  public boolean isValidKey(int key) {

    // With no component attached there is no text to check against, so every key is accepted.
    if (comp == null)
      return true;

    if ((key == BACKSPACE) || (key == DELETE) || (key == KeyEvent.VK_BACK_SPACE) || (key == KeyEvent.VK_DELETE)) {
      return true;
    } else if (key >= 48 && key <= 57) {
      return true;
    } else if (key == (int)' ' || key == (int)'\t')  { // not let in blank
      return false;
    }
   
   // The key is judged against the text as it will read with the character typed at the caret
   // over any selection.
   String text = comp.getText();
   String input = text.substring(0, comp.getSelectionStart()) + (char)key + text.substring(comp.getSelectionEnd());
      
   if (key == ds) {
    // A decimal separator is accepted only while the text would hold at most one.
    int count =VoStringUtil.countCharactersInString(input, (char)key);
    
    if(count > 1) return false;
    return true;
  } else if (key == gs) {
      return false;
    }
    return false;
  }


  /**
   * Returns the Text value parsing due to decimal format rules.
   *
   * @param s String
   * @return double
   */
  public double getValue(String s) {
    double value;

    if (s.length() > 0) {
      // Grouping separators are removed and the decimal separator is turned into '.', so "1.234,5"
      // in a locale using ',' for decimals parses as 1234.5. Text that is still not a number
      // throws NumberFormatException.
      s=removeGroupChar(s);
       // convert form decimal separator to a dot .
      s = s.replace(ds, '.');
      if (s.equals("."))
        s = "0";
      value = Double.valueOf(s).doubleValue();
    } else {
      value = 0;
    }

    return value;
  }


  /**
   * Returns the Text value parsing due to decimal format rules.
   *
   * @return double
   */
  public double getValue() {
    double value;
    if (comp != null && comp.getText().length() != 0) {
      value = getValue(comp.getText());
    } else {
      value = 0;
    }
    return value;
  }


  /**
   * Returns a copy of the text with every grouping separator removed.
   */
  public String removeGroupChar(String value) {
  	char[] input=value.toCharArray();
  	String tmp="";
  	for(int i=0 ; i<input.length ; i++) {
  		if(input[i] != gs) tmp += input[i] ;
   }
  return tmp;
 }}
