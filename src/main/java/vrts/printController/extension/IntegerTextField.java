/*
 * A JTextField that accepts only digits and treats Tab as an apply key. Every constructor runs
 * init after super, which installs IntegerDocument to filter every insert, a focus listener that
 * selects all the text on focus gain, and a keymap binding Tab to ApplyAction. ApplyAction fires
 * the field's action event, so Tab notifies the same ActionListeners as Enter.
 */
package vrts.printController.extension;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.PlainDocument;

/**
 * Class IntegerTextField
 */
public class IntegerTextField extends JTextField
{
	//-----------------------------------------------------------------
    public IntegerTextField()
    {
        super();
        init();
    }
	//-----------------------------------------------------------------    
    public IntegerTextField(int columns)
    {
        super(columns);
        init();
    }
	//-----------------------------------------------------------------    
    public IntegerTextField(String text)
    {
        super(text);
        init();
    }
	//-----------------------------------------------------------------    
    public IntegerTextField(String text, int columns)
    {
        super(text, columns);
        init();
    }
	//-----------------------------------------------------------------    
    private void init()
    {
		// Typing, paste and setText all reach the document through insertString, so the digit
		// filter covers every later edit.
		setDocument(new IntegerDocument(this));
		addFocusListener(new TextFieldFocusListener(this));
		// The Tab binding lives in a keymap named "ApplyMap" whose parent is the field's current
		// keymap; that keymap is installed on the field.
		Keymap keymap = JTextComponent.addKeymap("ApplyMap", getKeymap());
		ApplyAction applyAction = new ApplyAction(this);;
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(
                    KeyEvent.VK_TAB, 0), applyAction);
		setKeymap(keymap);
    }
	//-----------------------------------------------------------------        
	private static class TextFieldFocusListener extends FocusAdapter
    {
		private final IntegerTextField integerTextField;
		
		private TextFieldFocusListener(IntegerTextField textField)
		{
			this.integerTextField = textField;
		}
		
		/**
		 * Selecting everything on focus lets a new number be typed straight over the old one.
		 */
		public void focusGained(FocusEvent e)
		{
			//-- Select all text when field receives focus
			((JTextField)e.getComponent()).selectAll();
		}
    }
	//-----------------------------------------------------------------        
	private static class ApplyAction extends AbstractAction
	{
		private final IntegerTextField integerTextField;
		
		private ApplyAction(IntegerTextField textField)
		{
			this.integerTextField = textField;
		}
		
		/**
		 * fireActionPerformed sends an ActionEvent to every ActionListener registered on the
		 * field.
		 */
		public void actionPerformed(ActionEvent e)
		{
			//-- send an action event to all listeners
			integerTextField.fireActionPerformed();
		}
	}
	//-----------------------------------------------------------------        
    private static class IntegerDocument extends PlainDocument
    {
		
		private final IntegerTextField integerTextField;
		private IntegerDocument(IntegerTextField textField)
		{
			this.integerTextField = textField;
		}
		
		/**
		 * Each inserted string is filtered one character at a time. Character.isDigit also accepts
		 * non-ASCII Unicode digits and rejects a minus sign, so only non-negative values can be
		 * typed.
		 */
		public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException
		{
			//-- allow only valid integer characters
			//-- and throw out invalid characters
            char[] source = str.toCharArray();
            // The result buffer is sized to the source so all-digit input fits, and j counts the
            // characters kept.
            char[] result = new char[source.length];
            int j = 0;
            for (int i = 0; i < result.length; i++)
            {
				if (Character.isDigit(source[i]))
				{
					result[j++] = source[i];
				}
				else
				{
					//-- if bad char, beep!
					Toolkit.getDefaultToolkit().beep();					
				}
            }
            // Only the first j characters are inserted; for example "1a2" inserts "12" after one
            // beep, and input with no digits inserts an empty string.
            super.insertString(offs, new String(result, 0, j), a);
        }
    }
}
