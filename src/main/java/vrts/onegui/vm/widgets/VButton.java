/*
 * Provides a push button that follows color and font preference changes, handles the Enter key and
 * can report clicks to its enclosing panel. Every constructor runs buildVButton, which registers
 * the button as its own key listener and reads the UI style into a value shared by all instances.
 * updatePreferences applies color or font events unless the matching flag is cleared.
 * actionPerformed marks a VActionPanel or VContentPanel parent as changed once participation is
 * on, and keyPressed turns Enter into a click or a dialog default.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.JButton;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;

public class VButton extends JButton implements VUpdatePreferences, KeyListener, ActionListener
{
    private static final long serialVersionUID = 1L;
    protected boolean updateFont = true;
    protected boolean updateColor = true;

    /**
     * Shared by all buttons and fetched only by the first one built; uistyle is static too, so the
     * latest construction sets it for every instance.
     */
    private static VoSystemUtil systemObj = null;
    private static int uistyle;
    private boolean actionParticipation = false;

    public VButton()
    {
        buildVButton();
        setName("base constructor");
    }


    public VButton(String p_text)
    {
        super(p_text);
        buildVButton();
        setName(p_text);
    }


    public VButton(Icon p_icon)
    {
        super(p_icon);
        buildVButton();
        setName("nolabelbutton");
    }


    public VButton(String p_text, Icon p_icon)
    {
        super(p_text, p_icon);
        buildVButton();
        setName(p_text);
    }


    private void buildVButton()
    {

	// Only the lookup is guarded; the style read, listener registration and default-button opt-out
	// below run on every construction.
	if (systemObj == null)
            systemObj = VoSystemUtil.getSystemUtil();

            uistyle = systemObj.getUIStyle();
	    addKeyListener(this);
	    // Marks the button as not default-capable; Enter is handled in keyPressed instead.
	    setDefaultCapable(false);

    }

    public void setFont(Font p_font)
    {
        super.setFont(p_font);
    }

    public void setBackground (Color bg) 
    {
        super.setBackground(bg);
    }

    public void setUpdateFont(boolean flag)
    {
        updateFont = flag;
    }


    public void setUpdateColor(boolean flag)
    {
        updateColor = flag;
    }


    public void setText(String text)
    {
        super.setText(text);
    }


    public void setActionButtonParticipation(boolean p_actionParticipation)
    {
        actionParticipation = p_actionParticipation;
    }


    public void setVMargin(int margin)
    {
        // Only top and bottom change; for margins of 2, 14, 2, 14, setVMargin(5) gives 5, 14, 5,
        // 14.
        Insets _margin = getMargin();
        _margin.top = margin;
        _margin.bottom = margin;
        setMargin(_margin);
    }


    public int getVMargin()
    {
        Insets _margin = getMargin();
        return _margin.top;
    }


    public void setHMargin(int margin)
    {
        Insets _margin = getMargin();
        _margin.left = margin;
        _margin.right = margin;
        setMargin(_margin);
    }


    public int getHMargin()
    {
        Insets _margin = getMargin();
        return _margin.left;
    }


    public void updatePreferences(PreferenceEvent preferenceevent)
    {
        String s = preferenceevent.getPreferenceName();
        if(preferenceevent instanceof ColorEvent)
        {
            // Only the exact names background and foreground are applied; other color names are
            // ignored.
            if(updateColor)
                if("background".equals(s))
                {
                    setBackground(((ColorEvent)preferenceevent).getColorValue());
                    validate();
                } else
                if("foreground".equals(s))
                {
                    setForeground(((ColorEvent)preferenceevent).getColorValue());
                    validate();
                }
        } else
        if(preferenceevent instanceof FontEvent)
        {
            if(!updateFont)
                return;
            // Only a font event named sytemFont, spelled as here, changes the font.
            if("sytemFont".equals(s))
            {
                setFont(((FontEvent)preferenceevent).getFontValue());
                validate();
            }
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        Container parent = getParent();
            
        if (!actionParticipation) {
            return;
        } else
        {
            // Only the direct parent is checked; a VActionPanel is tried before VContentPanel, and
            // any other container gets no notice.
            if (parent instanceof VActionPanel)
                ((VActionPanel)parent).setChangedNotify();
            else
            {
                if (parent instanceof VContentPanel)
                    ((VContentPanel)parent).setChangedNotify();
            }
        }
    }


    public void keyPressed(KeyEvent keyevent)
    {
        // Enter key
        if(keyevent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // Looks for a default-button parent first and falls back to the enclosing VFrame.
            Component parent = VGuiUtil.getDefaultButtonParent(this);
            if(parent == null)
                parent = VGuiUtil.getVFrameParent(this);
            if(VoBug.DEBUGTEST)
                VoBug.test((new StringBuffer()).append("BUTTON ENTER:: ").append(parent).toString());
            if(parent != null)
                if(uistyle == VoSystemUtil.WINDOWS)
                {
                    // Under the Windows style Enter clicks this button itself and is consumed so
                    // later listeners do not act on it.
                    doClick();
                    keyevent.consume();
                    return;
                } else
                {
                    // Other styles leave the click alone and ask an enclosing VDialog to fire its
                    // default action; other parents get nothing.
                    if(parent instanceof VDialog)
                        ((VDialog)parent).activateDefault();
                }
        }
    }


    public void keyReleased(KeyEvent keyevent) { }
           
    public void keyTyped(KeyEvent keyevent) { }


    protected void finalize()
    {
        if(VoBug.DEBUGFINALIZE)
            VoBug.finalize((new StringBuffer()).append("Finalize: ").append(getClass().getName()).toString());
        // Detaches the self-registered key listener when the button is finalized.
        removeKeyListener(this);
    }

}
