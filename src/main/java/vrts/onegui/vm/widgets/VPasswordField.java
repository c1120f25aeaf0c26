/*
 * A password field that reports user edits to an enclosing VContentPanel, lets Enter trigger the
 * owning dialog's default button, and restyles itself from shared preferences. It registers itself
 * as its own focus, key and document listener when built, and cleanup() removes those listeners.
 * Edit tracking compares the whole document text with lasttext, which setText and the text
 * constructors keep in step. The shared preference map VGuiGlobals.vup supplies the initial
 * colours and font and the select-all-on-focus setting. updatePreferences re-applies colour and
 * font changes according to whether the field is editable.
 */
package vrts.onegui.vm.widgets;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;

public class VPasswordField extends JPasswordField implements FocusListener, VUpdatePreferences, KeyListener, DocumentListener, VCleanup
{
    private static final long serialVersionUID = 1L;

    /**
     * Makes insertUpdate ignore the first insertion it sees.
     */
    boolean firsttime = true;

    /**
     * Last text known to the field; an insertion yielding this same text is not reported as a
     * change.
     */
    String lasttext = null;

    public VPasswordField()
    {
        super();
        buildVPasswordField();
    }

    public VPasswordField(int columns)
    {
        super(columns);
        buildVPasswordField();
    }

    public VPasswordField(String text)
    {
        super(text);
        // Recorded so an insertion that reproduces the initial text does not count as an edit.
        lasttext = text;
        buildVPasswordField();
    }

    public VPasswordField(String text, int columns)
    {
        super(text, columns);
        lasttext = text;
        buildVPasswordField();
    }

    /**
     * Editable fields keep a white background; the foreground and font come from the "foreground"
     * and "userFont" preference entries.
     */
    private void buildVPasswordField()
    {
        //add a margin around the text
        setMargin(VGuiGlobals.textFieldInsets);
        setName("default build");
        setBackground(Color.white);

        setForeground((Color) VGuiGlobals.vup.get("foreground"));
        setFont((Font) VGuiGlobals.vup.get("userFont"));
        addFocusListener(this);
        addKeyListener(this);
        getDocument().addDocumentListener(this);
        validate();
    }
    
    public void setText(String t)
    {
    	super.setText(t);
    	// Updated after super.setText, so any insertUpdate fired while the text is replaced
    	// already finds the text unchanged or stores it itself.
    	lasttext = t;
    }

    public void setEditable(boolean editable)
    {
        if(editable)
        {
            setBackground(Color.white);
        }
        else
        {
            // A read-only field takes the shared "background" preference colour rather than white.
            setBackground((Color) VGuiGlobals.vup.get("background"));
        }
        super.setEditable(editable);
    }

    public void processEvent(AWTEvent e)
    {
        if(e instanceof FocusEvent)
        {
            super.processEvent(e);
        }
        else
            super.processEvent(e);
    }

    protected boolean isEnglishCharacter(char c)
    {
        // Only characters above 127 that Java treats as identifier parts are rejected; ASCII,
        // punctuation and control keys all pass.
        if(Character.isJavaIdentifierPart(c) && c > 127)
            return false;

        return true;
    }
    
    public void insertUpdate(DocumentEvent e)
    {
        // The first insertion only clears the flag and returns; later ones are compared with
        // lasttext.
        if(firsttime)
        {
            firsttime = false;
            return;
        }
        
        Document doc = e.getDocument();
        int docLength = doc.getLength();
        String currentText = null;
        try
        {
            currentText = doc.getText(0, docLength);
        }
        catch(BadLocationException ex)
        {
            if(VoBug.DEBUGTEST)
                VoBug.test("VPasswordField insertUpdate(): "+ex.getMessage());
            return;
        }
        // An insertion leaving the text equal to lasttext, such as one made through setText, does
        // not notify the parent.
        if(currentText.equals(lasttext))
            return;
            
        lasttext = currentText;
        Container parent = getParent();
        // Only a direct VContentPanel parent is told of the change; any other container is
        // ignored.
        if(parent instanceof VContentPanel)
            ((VContentPanel)parent).setChangedNotify();
    }
  
    public void changedUpdate(DocumentEvent e)
    {
    }
    
    public void removeUpdate(DocumentEvent e)
    {
    }

    public void focusGained(FocusEvent e)
    {
        if(((Boolean) VGuiGlobals.vup.get("gainFocusSelectAll")).booleanValue() && isEditable())
        {
            selectAll();
        }
    }

    public void focusLost(FocusEvent e)
    {
        // Collapses the selection left by focusGained so the text does not stay highlighted after
        // focus moves away.
        if(((Boolean) VGuiGlobals.vup.get("gainFocusSelectAll")).booleanValue() && isEditable())
        {
            select(0, 0);
        }
    }

    // listen for ENTER key events,
    // and set the default button if appropriate

    public void keyPressed(KeyEvent e)
    {
        // Enter asks the enclosing VDialog, if there is one, to run its default action.
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            VDialog vd = VGuiUtil.getVDialogParent(this);
            if(VoBug.DEBUGTEST)
                VoBug.test("TEXTFIELD ENTER:: " + vd);
            if(vd != null)
                vd.activateDefault();
        }
        else
            if(!isEnglishCharacter(e.getKeyChar()))
                e.consume();
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void updatePreferences(PreferenceEvent pe)
    {
        if(pe instanceof ColorEvent)
            updateColor(pe.getPreferenceName(), ((ColorEvent) pe).getColorValue());
        else
            if(pe instanceof FontEvent)
                updateFont(pe.getPreferenceName(), ((FontEvent) pe).getFontValue());
    }

    private void updateColor(String name, Color color)
    {
        boolean hit = false;

        if("background".equals(name))
        {
            // Editable fields stay white; only read-only ones follow the "background" colour
            // preference.
            if(isEditable())
                setBackground(Color.white);
            else
                setBackground(color);
            hit = true;
        }
        else
            if("foreground".equals(name))
            {
                setForeground(color);
                hit = true;
            }

        if(hit)
            repaint();
    }

    private void updateFont(String name, Font f)
    {
        boolean hit = false;

        if("systemFont".equals(name))
        {
            // "systemFont" applies to read-only fields and "userFont" to editable ones, matching
            // the font each kind uses.
            if(!isEditable())
            {
                setFont(f);
                hit = true;
            }
        }
        else
            if("userFont".equals(name))
            {
                if(isEditable())
                {
                    setFont(f);
                    hit = true;
                }
            }

        // Re-validates because a font change can change the field's preferred size.
        if(hit)
            validate();
    }

    // cleanup() detaches the listeners registered on this field

	public void cleanup() {
		if(VoBug.DEBUGFINALIZE)
			VoBug.finalize("Cleanup: " + getClass().getName() + "[" + getName() + "]");
		// Undoes the focus, key and document listeners added in buildVPasswordField.
		removeFocusListener(this);
		removeKeyListener(this);
		Document d = getDocument();
		d.removeDocumentListener(this);
	}
}
