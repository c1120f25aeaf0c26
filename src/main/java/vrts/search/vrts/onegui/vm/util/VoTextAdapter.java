/*
 * Key and document listener that screens keystrokes for a text component: apart from Enter,
 * keyPressed and keyTyped consume any key that isValidKey rejects or that is a non-ASCII
 * identifier character. Subclasses narrow input by overriding isValidKey and createDefaultModel;
 * this base accepts every key. The component may be given at construction, through
 * setTextComponent, or picked up by keyPressed from the event source.
 */
package vrts.search.vrts.onegui.vm.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class VoTextAdapter implements KeyListener, DocumentListener {

  protected static final int BACKSPACE = 65288;
  protected static final int DELETE = 65535;
  protected JTextComponent comp = null;

  public VoTextAdapter() {
    initSystemUtil();
  }
    
  public VoTextAdapter(JTextComponent comp) {
    this.comp = comp;
    initSystemUtil();
  }

  /**
   * Hook run by both constructors; empty here, and a subclass override runs before that subclass's
   * own field initializers.
   */
  protected void initSystemUtil() {}

  public Document createDefaultModel() {
    if(comp != null) 
      return comp.getDocument();
     else 
       return new PlainDocument();
  }
  
  public void setTextComponent(JTextComponent c) {
    comp = c;
  }
  
  /**
   * Checks if the key pressed is valid. By default this implementation accepts every key.
   *
   * @param key int
   */
  public boolean isValidKey(int key) {
    return(true);
  }
  
  // Identifier characters outside the ASCII range are rejected; everything else is accepted.
  public boolean isEnglishCharacter( char ch ) {
    // Example: 'é' (233) returns false, while '-' (45) returns true because it is at or below 127.
    if ( Character.isJavaIdentifierPart(ch) && ch > 127 )
      return false;
    else
      return true;
  }
  
  /**
   * insertUpdate skips the first notification, then records the text only when it differs from the
   * last seen, leaving lasttext as the most recent distinct content.
   */
  boolean firsttime = true;
  String lasttext = null;
  public void insertUpdate( DocumentEvent e ) {
    if ( firsttime ) {
      firsttime = false;
      return;
    }
    Document dd = e.getDocument();
    int len = dd.getLength();
    char[] buffer = null;
    String s;
    try {
      s = dd.getText(0, len);
    } catch ( BadLocationException be ) {
      return;
    }
    
    if ( s.equals(lasttext) )
      return;
    else
      lasttext = s;
    
    if (comp == null) return;   
  }
  
  public void changedUpdate( DocumentEvent e ) { }
  public void removeUpdate( DocumentEvent e ) { }
  
  /**
   * Checks if the key pressed is Enter. If it's not, keys that are invalid or not English
   * characters are consumed.
   *
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e) {
    
    char keyChar;
    int keyCode = e.getKeyCode();
    keyChar = e.getKeyChar();
    
    if( comp == null ) {
      Object obj = e.getSource();
      if( obj instanceof JTextComponent ) 
        comp = (JTextComponent)obj;
    }
    
    // Enter is never consumed here; every other key is checked against both filters.
    if ( keyCode == KeyEvent.VK_ENTER ) {
      if ( comp == null ) {
        return;
      }
    }
    else {
      if ( !isValidKey( (int)keyChar) || !isEnglishCharacter(e.getKeyChar()) ) 
        e.consume();
    }
  }
  
  public void keyReleased( KeyEvent evt ) {
    
  }

  public void keyTyped( KeyEvent evt ) {
    if ( evt.getKeyChar() != '\n'
        && ( !isValidKey( (int)evt.getKeyChar() ) || !isEnglishCharacter(evt.getKeyChar()) ) )
      evt.consume();
    
  }
  
}
