/*
 * Base listener pair for a text component. keyPressed screens keystrokes and sends Enter to the
 * enclosing VDialog's default action, while insertUpdate tells a parent VContentPanel that the
 * text changed. Subclasses narrow the input by overriding isValidKey and supply a filtering
 * document through createDefaultModel. The component is supplied at construction, through
 * setTextComponent, or taken from the source of the first key event.
 */
package vrts.onegui.vm.util;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VContentPanel;

/**
 * Key and document listener for a text component.
 */
public class VoTextAdapter implements KeyListener, DocumentListener {

  protected JTextComponent comp = null;
  /**
   * Lets insertUpdate skip the first insertion after construction without reporting a change.
   */
  private boolean firsttime = true;
  protected static final int BACKSPACE = 65288;   // Delete and Backspace key
  /**
   * 65535 equals KeyEvent.CHAR_UNDEFINED, the key char that keyPressed receives for keys without a
   * character, so a check against it lets those keys through.
   */
  protected static final int DELETE = 65535;      // key code 65535 is for DELETE
  /**
   * The field stays null until a text is recorded, so the first insertion that gets compared
   * always counts as a change.
   */
  private String lasttext = null;
  

// ################################## Constructor Section ##################################

    public VoTextAdapter() {
	// Because the constructor calls initSystemUtil, an override runs before the subclass's own
	// field initializers.
	initSystemUtil();
    }

    public VoTextAdapter(JTextComponent comp) {
        this.comp = comp;
	initSystemUtil();
    }

    protected void initSystemUtil() {
    }

    public Document createDefaultModel() {
        if (comp!=null) {
            return comp.getDocument();
        }
        return new PlainDocument();
    }

    public void setTextComponent(JTextComponent comp) {
        this.comp = comp;
    }

    public boolean isEnglishCharacter(char keyChar) {

       // The check fails only for non-ASCII characters that can appear in a Java identifier, such
       // as 'é'; ASCII characters and non-identifier symbols such as '×' pass.
       if (Character.isJavaIdentifierPart(keyChar) &&
           (keyChar > 127)) {
	   return false;
       }

       return true;
    }

    public void insertUpdate(DocumentEvent e) {

       if (firsttime) {
         firsttime = false;
	 return;
       }

       Document doc = e.getDocument();

       int count = doc.getLength();

       String text;

       try {
	 text = doc.getText(0, count);
       } catch (BadLocationException ex) {

	 if (VoBug.DEBUGTEST) {
	   VoBug.test("VoTextField insertUpdate(): " +
			 ex.getMessage());
	 }
	 return;
       }

       // Only notify when the text has actually changed.
       if (text.equals(lasttext))
	 return;

       lasttext = text;
       if (comp==null) {
	   return;
       }
       Container parent = comp.getParent(); 
       if ((parent instanceof VContentPanel)) {
	 VContentPanel contentPanel = (VContentPanel)parent;
	 contentPanel.setChangedNotify();
       }
   }


// Methods for assoc with implementing the DocumentListener interface
    public void changedUpdate(DocumentEvent e) {
	// This is only for attribute changes, so it is ignored.
    }
      
    public void removeUpdate(DocumentEvent e) {  
    }


// Methods needed to implement the KeyListener interface

    /**
     * @see java.awt.event.KeyListener
     */
    public void keyPressed(KeyEvent e) {
	int keyCode = e.getKeyCode();
	char ch = e.getKeyChar();
	
	if (comp==null) {
          Object obj = e.getSource();
          // When no component was supplied, the adapter binds lazily to whichever text component
          // first delivers a key event.
          if (obj instanceof JTextComponent) {
            comp = (JTextComponent)obj;
          }
	}

	if (keyCode == KeyEvent.VK_ENTER ) {
	    if (comp == null) {
		return;
	    }
	    VDialog d = VGuiUtil.getVDialogParent(comp);
	     
	    if (VoBug.DEBUGTEST) {
		VoBug.test("TEXTFIELD ENTER:: " + d);
	    }

	    // Unlike the integer and decimal subclasses, this method does not consume the Enter event.
	    if (d != null) {
		d.activateDefault();
            } 
	} else {
	    if (!isValidKey((int)ch) || !isEnglishCharacter(e.getKeyChar())) {
		e.consume();
	    }
	}
    }

    public boolean isValidKey(int ch) {
	return true;
    }
    
    /**
     * @see java.awt.event.KeyListener
     */
    public void keyReleased(KeyEvent e) {
    }
    
    /**
     * @see java.awt.event.KeyListener
     */ 
    public void keyTyped(KeyEvent e) {
    }

}
