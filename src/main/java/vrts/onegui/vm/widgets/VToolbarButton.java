package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.ToolTipManager;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VDarkenImageFilter;
import vrts.onegui.vm.image.VDissolveFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
  * A jbutton with by default 1) a downshifted icon,
  * and is otherwise as the JButton class or 2) a disabled (dissolved) icon.
  * VToolbarButton(s) can have text, icons, or both...
  * and should be added to a VToolbar object, which is a JToolBar.
  * <P>
  * Example Code:
  * <PRE>
  *	protected static ImageIcon icon =
  *	new ImageIcon(HelpConstants.helpDir + "images/NT/Icut.gif");
  *
  *	toolbar = new VToolbar("tools", VOrientation.TOP);
  *	toolbar.setBackground(Color.gray);
  *	toolbar.setBorder(new BevelBorder(BevelBorder.RAISED));
  *
  *	VToolbarButton tb = new VToolbarButton(toolbar, "test", icon);
  *	toolbar.add(tb);
  * </PRE>
  * 
  */
public class VToolbarButton 
    extends JButton
    implements 
	VUpdatePreferences, 
	VCleanup {

    private static final long  serialVersionUID = 1L;


    private ImageIcon icon = null;
    private String text = null;
    private VToolbar toolbar = null;
    private ToolTipManager toolTipManager;

    /*
     * Percentage by which the icon will be darkened 
     * when button is pressed.
     */

    protected static int DARKEN_PERCENT = 40;
    protected static int DISSOLVE_PERCENT = 150;
    private static VDarkenImageFilter dif = new
	VDarkenImageFilter(DARKEN_PERCENT);
    private static VDissolveFilter bif = new
	VDissolveFilter(DISSOLVE_PERCENT);
    private Color  background;

    // Whether preference events update the font and colours
    protected boolean  updateFont = true;
    protected boolean  updateColor = true;

    // By default use tooltips.
    private boolean  useToolTips = true;

    /**
     * Creates a toolbar button without text or icon.
     * @param toolbar
     * 	The parent toolbar
     */
    public VToolbarButton(VToolbar toolbar) {
	super();

	this.toolbar = toolbar;
    	// buildButton is reached with the icon field still null, so no pressed or disabled icons
    	// are made.
    	buildButton("base constructor");
    }

    /**
     * Creates a toolbar button. The String argument sets the button 
     * text to the argument.
     * @param toolbar
     * 	The parent toolbar
     * @param text
     * 	The button text
     */
    public VToolbarButton(VToolbar toolbar, String text) {
	super(text);
	this.toolbar = toolbar;
	this.text = text;
        buildButton(text);
    }

    /**
     * Creates a toolbar button. The Image argument sets the button
     * icon and is used for the pressed and disabled icons.
     * @param toolbar
     * 	The parent toolbar
     * @param image
     * 	The AWT image
     */
    public VToolbarButton(VToolbar toolbar, Image image) {
	super();
	this.toolbar = toolbar;
	// The raw image is wrapped so the pressed and disabled icons can be derived from it; super()
	// ran without an icon, so buildButton sets the normal icon as well.
	icon = new VImageIcon(image);
    	buildButton("base");
    }

    /**
     * Creates a toolbar button. The ImageIcon argument sets the button
     * icon to the argument.
     * @param toolbar
     * 	The parent toolbar
     * @param icon
     * 	The button ImageIcon
     */
    public VToolbarButton(VToolbar toolbar, ImageIcon icon) {
	super(icon);
        this.toolbar = toolbar;
        this.icon = icon;

    	buildButtonWithIcon("base constr 2+", this.icon);
    }

    /**
     * Creates a toolbar button. The Image argument sets the button icon
     * and is used for the pressed and disabled icons; the String sets
     * the button text.
     * @param toolbar
     * 	The parent toolbar
     * @param text
     * 	The button text
     * @param image
     * 	The AWT image
     */
    public VToolbarButton(VToolbar toolbar, String text, Image image) {
	super(text);
	this.toolbar = toolbar;
	icon = new VImageIcon(image);
	this.text = text;
	buildButton(text);
    }

    /**
     * Creates a toolbar button. The ImageIcon argument sets the button
     * icon to the argument and the String is kept as the button text.
     * @param toolbar
     * 	The parent toolbar
     * @param text
     * 	The button text
     * @param icon
     * 	The button ImageIcon
     */
    public VToolbarButton(
	VToolbar toolbar, 
	String text, 
	ImageIcon icon) {

	super(icon);
	this.toolbar = toolbar;
	this.icon = icon;
	this.text = text;
	buildButtonWithIcon(text, icon);
    }

    private void buildButton(String name) {
	setName(name);
	setIcons();
        toolTipManager = ToolTipManager.sharedInstance();

	// The toolbar listens on each of its buttons to drive the status bar; a null toolbar here adds
	// no listener.
	addMouseListener(toolbar);
    }

    /**
     * Unlike buildButton this derives images from the given icon without calling super.setIcon
     * again, since the icon constructors already passed it to the superclass.
     */
    private void buildButtonWithIcon(String name, ImageIcon i) {
	setName(name);
        if (i != null) {
	    createDarkerAndLighter(i.getImage());
        }

        toolTipManager = ToolTipManager.sharedInstance();

	addMouseListener(toolbar);
    }

    private void setIcons() {
	if (icon == null) {
	    return;
	}

	Image source = icon.getImage();
	super.setIcon(icon);

	createDarkerAndLighter(source);
    }

    /**
     * source must be non-null; both filters read the same source, so the pressed and disabled
     * images share its size.
     */
    private void createDarkerAndLighter(Image source) {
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

    public void setIcon(ImageIcon image) {
	icon = image;
	super.setIcon(image);
    }

    public void setImages(Image image) {
	icon = new VImageIcon(image);
	setIcons();
    }

    /**
     * Set button icon/label layout according to the following:<p>
     * ICON_ONLY: the button will show only the icon, no text<br>
     * LABEL_ONLY: the button will show only the label, no icon<br>
     * LABEL_BOTTOM: the button will show the label with the icon on top<br>
     * LABEL_RIGHT: the button will show the label with the icon on left<br>
     * LABEL_LEFT: the button will show the label with the icon on right<br>
     * LABEL_TOP: the button will show the label with the icon on bottom<br>
     * @param label
     * 	one of the VButtonIconLabel types
     */
    public void setDisplayMode(VButtonIconLabel label) {
	// Text and icon fields are kept even when hidden, so switching back from ICON_ONLY or
	// LABEL_ONLY restores them; a mode not listed changes nothing.
	if (label == VButtonIconLabel.ICON_ONLY) {
	    super.setText(null);
	    super.setIcon(icon);
    	} else if (label == VButtonIconLabel.LABEL_ONLY) {
	    super.setIcon(null);
	    super.setText(text);
	} else if (label == VButtonIconLabel.LABEL_BOTTOM) {
	    super.setText(text);
	    super.setIcon(icon);
	    this.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
	    this.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
	} else if (label == VButtonIconLabel.LABEL_RIGHT) {
	    super.setText(text);
	    super.setIcon(icon);
	    this.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
	    this.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
	} else if (label == VButtonIconLabel.LABEL_LEFT) {
	    super.setText(text);
	    super.setIcon(icon);
	    this.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
	    this.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
	} else if (label == VButtonIconLabel.LABEL_TOP) {
	    super.setText(text);
	    super.setIcon(icon);
	    this.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
	    this.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
	}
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
     *	 preferences event
     */
    public void updatePreferences(PreferenceEvent e) {
	if (e instanceof ColorEvent)
	    updateColor(e.getPreferenceName(), ((ColorEvent)e).getColorValue());
	else if (e instanceof FontEvent)
	    updateFont(e.getPreferenceName(), ((FontEvent)e).getFontValue());
    }

    // These methods do the actual updates. 

    private void updateColor(String name, Color value) {

	// With colour updates off, any colour event resets to the stored background, which is never
	// assigned and so stays null.
	if (updateColor) { 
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
	if (!updateFont)
	  return;

	// Toolbar buttons follow "toolbarFont", not the "systemFont" the toolbar and toggle buttons
	// use.
	if ("toolbarFont".equals(name)) {
	    setFont(value);
	    updateUI();
        }
    }

    /**
     * Sets the text of the tool tip
     */
    public void setToolTipText(String text) {
        putClientProperty(TOOL_TIP_TEXT_KEY, text);

        // register hint with tool tip manager, unless tooltips are off
	if ( !useToolTips ) {
	    return;
	}

        // A null text unregisters the button from the shared tooltip manager.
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

    protected void finalize() {
	if (VoBug.DEBUGFINALIZE) 
	    VoBug.finalize("Finalize: " + getClass().getName());
    }

    public void cleanup() {
	if (VoBug.DEBUGFINALIZE)
	    VoBug.finalize("VToolbarButton cleanup");
	// Dropping the toolbar reference breaks the link back to the parent; the button stays
	// registered as the toolbar's mouse listener.
	toolbar = null;
    } 
}
