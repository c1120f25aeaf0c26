package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.ToolTipManager;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VDarkenImageFilter;
import vrts.onegui.vm.image.VDissolveFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * A toggle jtoolbarbutton with by default 1) a downshifted icon,
 * and is otherwise as the JToggleButton class or 2) a disabled 
 * (dissolved) icon.<p>
 *
 * <b>Example Code:</b><br>
 *
 * Creating a VToggleButton with text and image
 * <pre>
 *      protected static ImageIcon icon = 
 *              new ImageIcon("images/Ichart.gif");
 *              
 *      VToggleButton tb = new VToggleButton("What", icon);
 *      myToolbar.add(tb);
 * </pre>
 *
 */
public class VToggleButton extends JToggleButton 
    implements
	VUpdatePreferences, 
	VCleanup {

    private static final long  serialVersionUID = 1L;


    protected String text = null;
    protected ImageIcon icon = null;
    private ToolTipManager toolTipManager;

    protected static int DARKEN_PERCENT = 40;
    protected static int DISSOLVE_PERCENT = 150;
    private static VDarkenImageFilter dif = new
        VDarkenImageFilter(DARKEN_PERCENT);
    private static VDissolveFilter bif = new
        VDissolveFilter(DISSOLVE_PERCENT);
    private String label = "";
    private Color background;

    // Whether preference events update the font and colours
    protected boolean  updateFont = true;
    protected boolean  updateColor = true;

    // By default use tooltips.
    private boolean  useToolTips = true;

    /**
     * Creates a toggle button without text or icon.
     */
    public VToggleButton()
    {
        super();

        buildButton("base constructor");
    }

    /**
     * Creates a toggle button. The String argument sets the button 
     * text to the argument.
     */
    public VToggleButton(String text) {
	super(text);
	this.text = text;
        buildButton(text);
    }

    /**
     * Creates a toggle button. The ImageIcon argument sets the button 
     * icon to the argument.
     */
    public VToggleButton(ImageIcon icon) {
        super();
        this.icon = icon;

        buildButton("base constructor 2");
    }

    /**
     * Creates a toggle button. The ImageIcon argument sets the button
     * icon to the argument and the String sets the button text.
     */
    public VToggleButton(String text, ImageIcon icon) {
	super(text);
	this.icon = icon;
	this.text = text;
	buildButton(text);
    }

    /**
     * Creates a toggle button that gets its property values
     * from the specified Action. The "SmallIcon" is used for the
     * image, and the "Name" property is used for the name.
     */
    public VToggleButton(Action a, boolean icon, boolean text) {
	super();

	if (icon) {
	    this.icon = (ImageIcon)a.getValue("SmallIcon");

	}
	if (text) {
	    // The Action name is stored in the field and shown as the button text.
	    setText((String) a.getValue("Name"));
	}

	// The label field is always empty here, so buttons built from an Action get an empty component
	// name.
	buildButton(label);
	
    }

    private void buildButton(String label) {

	setName(label);

        // Pressed and disabled images are made only when an icon exists; a button without one
        // keeps the look-and-feel defaults.
        if (icon != null) {
	    setIcons();
        }

        toolTipManager = ToolTipManager.sharedInstance();

    }

    private void setIcons() {
	Image source = icon.getImage();
	super.setIcon(icon);

	// Both derived images are built from the same source, one darkened by DARKEN_PERCENT for the
	// pressed state, one dissolved by DISSOLVE_PERCENT for the disabled state.
	Image darker = 
	    createImage(new FilteredImageSource(source.getSource(), dif));

	setPressedIcon(new ImageIcon(darker));

	Image brighter = 
	    createImage(
		new FilteredImageSource(source.getSource(), bif));
	setDisabledIcon(new ImageIcon(brighter));
    }

    public void setText(String text) {
	this.text = text;
	super.setText(text);
    }

    /**
     * Keeps the field in step with the displayed icon, but the pressed and disabled icons stay
     * from the earlier image until setImages is called.
     */
    public void setIcon(ImageIcon image) {
	icon = image;
	super.setIcon(image);
    }

    /**
     * Makes image the button icon and rebuilds the pressed and disabled icons from it.
     */
    public void setImages(Image image) {
	icon = new VImageIcon(image);
	setIcons();
    }

    public void setUpdateFont(boolean flag) {
      updateFont = flag;
    }

    public void setUpdateColor(boolean flag) {
      updateColor = flag;
    }

    /**
     * Update this component's preferences defaults, if applicable.
     * This is a callback method, part of the Update Preferences interface.
     * @param e
     *  preferences event
     */
    public void updatePreferences(PreferenceEvent e) {
        if (e instanceof ColorEvent)
            updateColor(e.getPreferenceName(), ((ColorEvent)e).getColorValue());
        else if (e instanceof FontEvent)
            updateFont(e.getPreferenceName(), ((FontEvent)e).getFontValue());
    }

    // These methods do the actual updates. 

    private void updateColor(String name, Color value) {
      // With colour updates off, any colour event puts back the stored background, which is never
      // assigned here and so stays null.
      if(updateColor) {
	if ("background".equals(name)) {
	    setBackground(value);
	    updateUI();
        } else if ("foreground".equals(name)) {
	    setForeground(value);
	    updateUI();
        }
    } else {
 	setBackground(background);
    }

    }

    private void updateFont(String name, Font value) {
      if(!updateFont) return;

	// Only the "systemFont" preference changes this button; other font names are ignored.
	if ("systemFont".equals(name)) {
	    setFont(value);
	    updateUI();
        }
    }

    /**
     * Sets the text of the tool tip
     */
    public void setToolTipText(String text) {
        // The text is stored even when tooltips are off, so getToolTipText still returns it.
        putClientProperty(TOOL_TIP_TEXT_KEY, text);

	// register hint with tool tip manager, unless tooltips are off
	if ( !useToolTips ) {
	    return;
	}
	
        // A null text unregisters the button so no empty tooltip pops up.
        if (text != null) {
            toolTipManager.registerComponent(this);
        } else {
            toolTipManager.unregisterComponent(this);
        }
    }

    /**
     * Control the use of tooltips.
     */
    public void setUseToolTips( boolean b ){
	useToolTips = b;
    }

    /**
     * Gets the text of the tool tip
     */
    public String getToolTipText() {
        return (String)getClientProperty(TOOL_TIP_TEXT_KEY);
    }

    /*
     * For debugging purpose.
     */
    protected void finalize() {
	if (VoBug.DEBUGFINALIZE) VoBug.finalize("Finalize: "+ getClass().getName());
    } 

    public void cleanup() {
	if (VoBug.DEBUGFINALIZE) VoBug.finalize("VToolbarButton cleanup");
    }
}
