package vrts.onegui.vm.widgets;

import javax.swing.ImageIcon;

/**
 * A toggle button of a VToolbar. As VToolbarButton does for plain buttons, it
 * reports the mouse entering and leaving it to its toolbar, which shows the
 * button's tool tip in the toolbar's status bar.
 */
public class VToolbarToggleButton extends VToggleButton {

    private static final long serialVersionUID = 1L;

    private VToolbar toolbar = null;

    /**
     * @param toolbar
     * 	The parent toolbar
     * @param text
     * 	The button text
     * @param icon
     * 	The button ImageIcon
     */
    public VToolbarToggleButton(VToolbar toolbar, String text, ImageIcon icon) {
	super(text, icon);
	this.toolbar = toolbar;
	// The toolbar itself is the mouse listener. Without a toolbar, the button reports its mouse
	// moves to no one.
	if (toolbar != null)
	    addMouseListener(toolbar);
    }
}
