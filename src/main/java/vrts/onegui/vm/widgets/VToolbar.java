package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * General purpose Toolbar component.  A generic toolbar allows setting 
 * of icon views and label placement.
 * <P>
 * General Toolbar usage:
 * <OL>
 * <LI> Set the display mode if required
 * <LI> Add VToolbarButton's via addButton()
 * <LI> Set VToolbar orientation
 * </OL>
 *
 */
public class VToolbar 
    extends JToolBar 
    implements
	MouseListener, 
	VUpdatePreferences, 
	VCleanup {

    private static final long  serialVersionUID = 1L;

    /**
     * Buttons added to this toolbar
     */
    private Vector  buttons = new Vector();

    /**
     * Actions of the added buttons, in the same order
     */
    private Vector  actions = new Vector();

    /**
     * Statusbar object, used for updating statusbar when mouse enters
     * object
     */
    private VInfoAreaPopulater  statusbar = null;

    /**
     * Vertical spacing type.  Allows for a two pixed margin/space 
     * between buttons.
     */
    private Insets  vmargin = new Insets(2, 2, 2, 5);

    /**
     * Horizontal spacing type.  Allows for a two pixed
     * margin/space between buttons.
     */
    private Insets  hmargin = new Insets(2, 2, 5, 2);

    /**
     * Default position at top for toolbar
     */
    private VOrientation  orientation = VOrientation.TOP;

    /**
     * General purpose component layout - misc positions
     */
    private BoxLayout  layout = null;

    /**
     * Default constructor
     *
     * @param 	name
     * 	The name of the toolbar
     * @param 	o
     * 	Orientation of type VOrientation.TOP, VOrientation.BOTTOM etc
     * @param 	statusbar
     * 	The statusbar for the toolbar
     * @throws  java.lang.NumberFormatException
     */
    public VToolbar(String name,
            VOrientation o,
            VInfoAreaPopulater statusbar)
	throws NumberFormatException {
	this.setName(name);
	orientation = o;
	this.statusbar = statusbar;
	setAlignment();
	this.setMargin();
    }

    /**
     * Default constructor
     *
     * @param 	name
     * 	The name of the toolbar
     * @param 	o
     * 	Orientation of type VOrientation.TOP, VOrientation.BOTTOM etc
     * @throws  java.lang.NumberFormatException
     */
    public VToolbar(String name, VOrientation o)
        throws NumberFormatException{
	this.setName(name);
	orientation = o;
	statusbar = null;
	setAlignment();
	this.setMargin();
    }

    /**
     * Add a toolbar button to the toolbar
     * @return VToolbarButton
     * 	New object type is VToolbarButton
     * @param 	action
     * 	The action object related to the toolbar.
     **/
    public VToolbarButton addButton(Action action) {
	VToolbarButton button = null;
	button = new VToolbarButton(this, 
	    (String) action.getValue(Action.NAME),
	    (ImageIcon) action.getValue(Action.SMALL_ICON));

	// buttons and actions are appended together so that index i in one matches index i in the
	// other.
	buttons.addElement(button);
	actions.addElement(action);
        button.setToolTipText((String)action.getValue
	    (Action.SHORT_DESCRIPTION));
        button.setEnabled(action.isEnabled());
	button.addActionListener(action);
	this.add(button);

	// The button follows the action's later enabled changes through a property change listener
	// (JToolBar.createActionChangeListener returns null).
	action.addPropertyChangeListener(createEnabledListener(button));
	return button;
    }

    private PropertyChangeListener createEnabledListener(final AbstractButton button) {
	return new PropertyChangeListener() {
	    public void propertyChange(PropertyChangeEvent e) {
		if ("enabled".equals(e.getPropertyName())) {
		    button.setEnabled(((Boolean) e.getNewValue()).booleanValue());
		}
	    }
	};
    }

    /**
     * Add a toolbar button to the toolbar
     * @return VToolbarToggleButton
     *	New object  is VToolbarToggleButton
     * @param 	action
     *	The action object related to the toolbar.
     **/
    public VToolbarToggleButton addToggleButton(Action action) {
        VToolbarToggleButton button = null;
	button = new VToolbarToggleButton(this, (String) 
	    action.getValue(Action.NAME),
	    (ImageIcon) action.getValue(Action.SMALL_ICON));

	buttons.addElement(button);
	actions.addElement(action);
        button.setToolTipText((String)action.getValue(
	    Action.SHORT_DESCRIPTION));
        button.setEnabled(action.isEnabled());
	// Callers add the action as the toggle's action listener themselves.
	this.add(button);
	action.addPropertyChangeListener(createEnabledListener(button));
        return button;
    }

    /**
     * Sets the toolbar button display mode, valid types are:
     * ICON_ONLY
     * LABEL_ONLY
     * LABEL_BOTTOM
     * LABEL_LEFT
     * LABEL_RIGHT
     * LABEL_TOP
     * 
     * This applies to each button
     * @param label
     * 	the button icon label setting
     */
    public void setDisplayMode(VButtonIconLabel label) {
	int numButtons = buttons.size();
	for (int i = 0; i < numButtons; i++) {
	    // Every entry is cast to VToolbarButton, so calling this after addToggleButton throws
	    // ClassCastException.
	    VToolbarButton b = 
		(VToolbarButton) buttons.elementAt(i);
	    b.setDisplayMode(label);
	}
    }

    /**
     * To set a toolbar specific margin. By default, the
     * spacing is about 2 pixels between the buttons.
     */
    public void setMargin() {
        // Vertical toolbars get the wider right inset (5) and horizontal ones the wider bottom
        // inset (5), leaving room on the side away from the buttons' run.
        if (this.isVertical())
            setMargin(vmargin);
        else
            setMargin(hmargin);
    }

    /**
     * Set the parent of this Toolbar. Does nothing.
     * @param vf
     *                   The parent VForm component.
     */
    public void setParent(VForm vf) {
    }

    /**
     * Set the visual orientation of this toolbar.
     * Does not change the layout; use setAlignment for that.
     * @param o
     * 	type VOrientation.TOP, VOrientation.BOTTOM etc
     */
    public void setVOrientation(VOrientation o) {
	this.orientation = o;
    }

    /**
     * Gets the visual orientation of this toolbar.
     * @return VOrientation
     * 	type VOrientation.TOP, VOrientation.BOTTOM etc
     */
    public VOrientation getVOrientation() {
	return orientation;
    }

    /**
     * Set the orientation and lay out the buttons accordingly.
     * 
     * @param o
     * 	type VOrientation.TOP, VOrientation.BOTTOM etc
     */
    public void setAlignment(VOrientation o) {
	orientation = o;
        setAlignment();
    }

    /**
     * Lay out the buttons along the Y axis if the toolbar is vertical,
     * otherwise along the X axis.
     */
    public void setAlignment() {
        // The layout is rebuilt from the current orientation, so setVOrientation alone leaves the
        // old axis in place until this is called.
        if (this.isVertical()) {
            layout = new BoxLayout(this, BoxLayout.Y_AXIS);
        } else {
	    //default is horizontal
            layout = new BoxLayout(this, BoxLayout.X_AXIS);
	}
	setLayout(layout);

	// validate to make sure things are aligning right
	validate();
    }

    /**
     * Gives every button the largest preferred button size and
     * returns that size.
     */
    public Dimension setButtonSizes() {
	// With no buttons the result is 0 by 0 and nothing is resized.
	int numButtons = buttons.size();
	Dimension size = new Dimension(0, 0);
	Dimension tmp = null;

	// find max size
	for (int i = 0; i < numButtons; i++) {
	    // Same cast as in setDisplayMode: a toggle button in the list makes this throw.
	    VToolbarButton b = 
		(VToolbarButton) buttons.elementAt(i);
	    tmp = b.getPreferredSize();
	    if (tmp.width > size.width) {
		size.width = tmp.width;
	    }
	    if (tmp.height > size.height) {
		size.height =  tmp.height;
	    }
	}

	// set button sizes
	for (int i = 0; i < numButtons; i++) {
	    VToolbarButton b = 
		(VToolbarButton) buttons.elementAt(i);
	    b.setPreferredSize(size);
	    b.setMinimumSize(size);
	    // Each button is resized to the toolbar's preferred size, not to the common button size
	    // computed above.
	    b.setSize(getPreferredSize());
	}

	updateUI();
	return size;
    }

    /**
     * Returns the text type name used when laying out this object
     * in a JForm with BorderLayout specified.
     *
     * @return String
     * 	Return value is type String and will be one of:
     * North
     * East
     * South
     * West
     */
    public String getOrientationLayoutPosition() {
	return orientationToBorderPosition(orientation);
    }

    /**
     * Check if vertical alignment is set.
     * @return boolean
     * 	TRUE if vertical and FALSE if horizontal
     */
    public boolean isVertical() {
        // TOP, BOTTOM, NORTH and SOUTH, and any other value, count as horizontal.
        return orientation == VOrientation.VERTICAL
	    || orientation == VOrientation.RIGHT
	    || orientation == VOrientation.LEFT
	    || orientation == VOrientation.EAST
	    || orientation == VOrientation.WEST;
    }

    /**
     * Check if horizontal alignment is set. This is really just a substitute
     * for ! isVertical
     * @returns boolean
     * 	TRUE if horizontal and  FALSE if vertical
     */
    public boolean isHorizontal() {
        return !isVertical();
    }

    /**
     *
     * Do not allow focus to be set on this object
     * just to keep this does not iterfere with keyboard traversal.
     */
    public boolean isFocusable() {
        return false;
    }

    /**
     * Used by main Jbutton styled components to access button information.
     * @return Vector
     * 	the vector contains a grouping of toolbar buttons
     */
    public Vector getButtons() {
	return buttons;
    }

    /**
     * Update this component's preferences defaults, if applicable.
     * This is a callback method, part of the Update Preferences interface.
     * @param e
     * 	preferences event
     */
    public void updatePreferences(PreferenceEvent e) {
	String name = e.getPreferenceName();

	if (e instanceof ColorEvent) {
	    if ("background".equals(name)) {
		setBackground(((ColorEvent)e).getColorValue());
		updateUI();
	    }

	    if ("foreground".equals(name)) {
		setForeground(((ColorEvent)e).getColorValue());
		updateUI();
	    }
	} else if (e instanceof FontEvent) {
	    if ("systemFont".equals(name)) {
		setFont(((FontEvent)e).getFontValue());
		updateUI();
	    }
	}

	// Update any interested child components

	int ni = getComponentCount();
	for (int i = 0; i < ni; i++) {
	    Component c = getComponent(i);
	    if (c instanceof VUpdatePreferences) {
		VUpdatePreferences p = (VUpdatePreferences)c;
		p.updatePreferences(e);
	    }
	}
    }

    /**
     * A transfer function, from orientation consts to Border
     * layout name.
     * @param o
     * 	orientation type VOrientation.TOP etc
     * @return String
     * 	North, West, East, South are returned
     */
    private String orientationToBorderPosition(VOrientation o) {
	if (o == VOrientation.BOTTOM || o == VOrientation.SOUTH)
	    return "South";
	else if (o == VOrientation.RIGHT || o == VOrientation.EAST)
	    return "East";
	else if (o == VOrientation.TOP || o == VOrientation.NORTH)
	    return "North";
	else if (o == VOrientation.LEFT || o == VOrientation.WEST)
	    return "West";
	// Any orientation not listed, including VERTICAL or null, is placed North.
	return "North";
    }

    /**
     * Ignore this event
     * @param me
     *  	The mouse event object
     */
    public void mouseClicked(MouseEvent me) {
    }

    /**
     * MouseListener abstraction - update statusbar if mouse enters
     * @param me
     * 	The mouse event object
     */
    public void mouseEntered(MouseEvent me) {
	Object source = me.getSource();

	if (!(source instanceof VToolbarButton)) {
	    return;
	}

	// The tooltip text doubles as the status message, so a button with no tooltip sends null to
	// the status bar.
	String tt = ((VToolbarButton)source).getToolTipText();
	if (statusbar != null) {
	    statusbar.setInfoMessage(tt);
	}
    }

    /**
     * MouseListener abstraction - clear statusbar when button
     * exited.
     * @param me
     * 	the mouse event
     */
    public void mouseExited(MouseEvent me) {
	Object source = me.getSource();

	if (!(source instanceof VToolbarButton)) {
	    return;
	}

	if (statusbar != null) {
	    statusbar.clearMessage();
	}
    }

    /**
     * Ignore this event
     */
    public void mousePressed(MouseEvent me) {
    }

    /**
     * Ignore this event
     */
    public void mouseReleased(MouseEvent me) {
    }

    /**
     * clean up resources.
     */
    public void cleanup() {
	if (VoBug.DEBUGFINALIZE) VoBug.finalize("VToolbar cleanup");

	int i;
	int ni = buttons.size();

	Object o;

	// Each button is cleaned up and removed before both lists are emptied, so the lists never
	// refer to components no longer on the toolbar.
	for (i = 0; i < ni; i++) {
		o = buttons.elementAt(i);

		if (o instanceof VToolbarButton) {
        	    VToolbarButton b = 
		    (VToolbarButton) buttons.elementAt(i);
	            b.cleanup();
		    remove(b);
		} else if (o instanceof VToolbarToggleButton) {
		    VToolbarToggleButton b = 
			(VToolbarToggleButton) buttons.elementAt(i);
	            b.cleanup();
		    remove(b);
		} 
	}

	buttons.removeAllElements();
	actions.removeAllElements();
    }
}
