package vrts.search.vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Observable;
import java.util.Observer;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.common.util.VListResourceBundle;
import vrts.search.vrts.onegui.vm.util.VCleanup;
import vrts.search.vrts.onegui.vm.util.VUpdatePreferences;

/** 
 * The base for all VXGUI frames.  This provides various base functions
 * to the frames.  Most important being centering and capturing the
 * window events.
 *
 */

public class VGuiFrame
  extends VBaseFrame
  implements Observer, VCleanup, PreferenceListener, WindowListener {

    /* Data members. */
    private Container parent = null;
    String baseTitle;

    public VGuiFrame() {
	super();
	baseTitle = "";
	buildFrame();
    }

    public VGuiFrame(String maintitle) {
	super(maintitle, null, false);
	baseTitle = maintitle;
	buildFrame();
    }

    public VGuiFrame(Container parent, boolean autoClose) {
	super(parent, autoClose);
	baseTitle = "";
	buildFrame();
    }

    public VGuiFrame(String maintitle, Container parent, 
		     boolean autoClose) {
	super(maintitle, parent, autoClose);
	baseTitle = maintitle;
	buildFrame();
    }

    private void buildFrame() {
	VPreferences.addPreferenceListener(this);
	// m_parent is set by the VBaseFrame constructor, so this must run after super().
	parent = m_parent;

	// set the icon based on the parent's icon
	if (parent != null && parent instanceof Frame) {
	    setIconImage(((Frame)parent).getIconImage());
	}

	// Capture window events
	addWindowListener(this);
    }

    /** 
     * Centers the <code>Window</code> on the screen.
     */
    public void center() {
	Dimension screen = this.getToolkit().getScreenSize();
	int screen_height = screen.height;
	int screen_width = screen.width;
	int frame_width  = 0;
	int frame_height = 0;
	int x_pos;
	int y_pos;

	// Calculate the frame location
	x_pos = (screen_width / 2) - (frame_width / 2);
	// frame_width and frame_height are always zero here, so this is the screen midpoint; the
	// preferred size is subtracted below instead.
	y_pos = (screen_height / 2) - (frame_height / 2) - 0;

	// Display frame centered
	Dimension dim = getPreferredSize();
	// Example: a 1280x1024 screen and a 400x300 frame give a location of (440, 362).
	setLocation(x_pos - (dim.width/2), y_pos - (dim.height/2));
    }

    /** 
     * Center the edit <code>Window</code> 
     * based on its Parent's position.
     */
    public void centerOnParent() {
	// Without a parent the frame falls back to centering on the screen.
	if (parent == null) {
	    center( );
	    return;
	}
	Point ppos = parent.getLocation( );
	Dimension psiz = parent.getSize( );
	int parent_height = psiz.height;

	// Calculate the frame location
	int x_pos = (psiz.width / 2) + ppos.x;
	int y_pos = (parent_height / 2) + ppos.y;
	Dimension dim = getPreferredSize();
	setLocation(x_pos - (dim.width/2), y_pos - (dim.height/2));
    }
    
    public void setVisible(boolean visible) {
	if (visible) {
	    // Every show re-centers, so any location set earlier is replaced.
	    centerOnParent();
	}
	super.setVisible(visible);
    }

    public void update(Observable o, Object arg) {
    }

    /**
     * Respond to preference changes by passing them on to the
     * content pane components that handle preferences.
     * <p>
     * PreferenceListener interface.  Linked to all preferences.
     */
    public void preferenceChanged(PreferenceEvent event) {
	// Only direct children of the content pane are told; nested components must be forwarded by
	// their containers.
	Container cont = getContentPane();
	int count = cont.getComponentCount();
	for (int i = 0; i < count; i++) {
	    Component comp = cont.getComponent(i);
	    if (comp instanceof VUpdatePreferences) {
		((VUpdatePreferences)comp).updatePreferences(event);
	    }
	}
    }

    /**
     * Respond to preference addition.
     * <p>
     * PreferenceListener interface.  Linked to all preferences.
     */
    public void preferenceAdded(PreferenceEvent event) {
    }

    /**
     * Respond to preference removal.
     * <p>
     * PreferenceListener interface.  Linked to all preferences.
     */
    public void preferenceRemoved(PreferenceEvent event) {
    }

    public void windowClosing(WindowEvent e) {
	// Closing the window hides and disposes it, which also detaches the preference listener.
	cleanupAndExit( );
    }

    public void windowClosed(WindowEvent e) {
    }
	
    public void windowOpened(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Adjust the title according to processed status, etc
     */
    protected void adjustTitle(boolean processed) {
	// The processed flag is not used; the stored base title is always shown.
	super.setTitle(baseTitle);
    }

    /**
     * Stores the title; it is applied by adjustTitle.
     */
    public void setTitle(String title) {
	// The title is only stored and does not reach the window until adjustTitle runs.
	this.baseTitle = title;
    }

    public void showException(VListResourceBundle bundle, 
			      Exception e) {
	showException(bundle, getTitle( ), e);
    }

    public void showException(VListResourceBundle bundle, 
			      String errMsg,
			      Exception e) {
	// The bundle and message are ignored; the exception is only printed.
	e.printStackTrace();
    }

    protected void finalize() {
    }
    
    public void cleanupAndExit() {
	setVisible(false);
	dispose();
    }

    private boolean cleaned = false;

    /**
     * Guarded so repeated dispose calls remove the listener only once.
     */
    public void cleanup() {
	if (cleaned) {
	    return;
	}
	VPreferences.removePreferenceListener(this);
	cleaned = true;
    }
    
    public void dispose() {

	// The preference listener must go before disposal, or the static VPreferences list keeps this
	// frame reachable.
	cleanup();
	super.dispose();

	// Clean up parent if it is empty.
	if (parent != null) {
	    // A parent left with no components is disposed too, when it is a VBaseFrame.
	    if (parent.getComponentCount( ) == 0) {
		if (parent instanceof VBaseFrame) ((VBaseFrame)parent).dispose();
		parent = null;
	    }
	    // The parent reference is always dropped, so a second dispose skips this block.
	    parent = null;
	}
    }
}
