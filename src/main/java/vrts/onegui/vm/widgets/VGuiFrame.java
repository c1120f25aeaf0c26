package vrts.onegui.vm.widgets;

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
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VReadOnlyMode;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
 * A common base class for default frames. This class can become a base
 * class for new Frames. It provides default implementations for some common
 * events such as window events, etc.
 * <ul>
 * <li>Performs the updates of Preferences
 * <li>Adjusts the title when read-only mode is in effect
 * <li>Provides a centerOnParent method to center the frame on the parent
 * <li>Provides handling mechanism for application shutting event
 * 
 */
public class VGuiFrame
        extends VBaseFrame
        implements Observer, VCleanup, PreferenceListener, WindowListener, VShutdownListener {


    private static final long serialVersionUID = 1L;

    private Container parent = null;

    private VDialogRegistry registry = null;

    /**
     * Shared read-only mode object; this frame observes it until cleanup() sets the field to null.
     */
    protected VReadOnlyMode rom = VReadOnlyMode.getReadOnlyMode();

    // Base title. If Read-Only is in effect, the read-only text
    // is appended to the base title.
    // The base title can be set as part of the constructor,
    // or passed in with setTitle().

    String baseTitle;

    /**
     * Create a VGuiFrame with no title.
     */
    public VGuiFrame() {
        super();
        // The title base cannot be null here, so appending the read-only text never yields "null".
        baseTitle = ""; // Default is no base title
        buildFrame();
    }

    /**
     * Creates a VGuiFrame with the specified title for its title bar.
     * 
     * @param title
     *            The title for the title bar of the frame.
     */
    public VGuiFrame( String title ) {
        super( title, null, false );
        baseTitle = title; // Save the base title
        buildFrame();
    }

    /**
     * Creates a VGuiFrame with the specified parent.
     * 
     * @param parent
     *            The parent container for this frame.
     * @param useMenuShortcuts
     *            Passed on to the base frame.
     */
    public VGuiFrame( Container parent, boolean useMenuShortcuts ) {
        super( parent, useMenuShortcuts );
        baseTitle = ""; // Default is no base title
        buildFrame();
    }

    /**
     * Create a VGuiFrame with the specified title for its title bar.
     * 
     * @param baseTitle
     *            The base title for the title bar of the frame.
     * @param parent
     *            The parent container for this frame.
     */
    public VGuiFrame( String baseTitle, Container parent, boolean useMenuShortcuts ) {
        super( baseTitle, parent, useMenuShortcuts );
        this.baseTitle = baseTitle; // Save the base title
        buildFrame();
    }

    /**
     * Called from the constructor.
     */
    private void buildFrame() {
        // Registrations here must be undone in cleanup(), otherwise the shared registries keep
        // this frame reachable.
        rom.addObserver( this );
        VPreferences.addPreferenceListener( this );

        // m_parent is set by the base constructor; the frame takes the parent's icon when the
        // parent is a Frame.
        parent = m_parent;
        if( parent != null && parent instanceof Frame ) {
            setIconImage( ( ( Frame )parent ).getIconImage() );
        }

        addWindowListener( this );

        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener( this );
    }

    /**
     * Centers the frame on the screen, using its preferred size.
     */
    public void center() {
        Dimension screenSize = getToolkit().getScreenSize();
        int screenheight = screenSize.height;
        int screenwidth = screenSize.width;
        int centerscreenX = screenwidth / 2;
        int centerscreenY = screenheight / 2;

        int headerportion = 0;

        // center the frame to screen.
        Dimension d = getPreferredSize();
        // Integer division; for a 1920x1080 screen and a 400x300 frame the location is (760, 390).
        setLocation( centerscreenX - d.width / 2, centerscreenY - d.height / 2 - headerportion );
    }


    /**
     * Centers the frame on its parent. If the frame has no parent, it centers
     * the frame on the screen.
     */
    public void centerOnParent() {
        // With no parent the frame falls back to centering on the screen.
        if( parent == null ) {
            center();
            return; // Can't center on null parent
        }
        Point parentLoc = parent.getLocation();
        Dimension parentSize = parent.getSize();
        int parentheight = parentSize.height;
        int parentwidth = parentSize.width;
        // Parent center in screen coordinates; a parent at (100, 50) sized 800x600 centers at
        // (500, 350).
        int center_parentX = parentwidth / 2 + parentLoc.x;
        int center_parentY = parentheight / 2 + parentLoc.y;

        // center the frame to parent.
        Dimension d = getPreferredSize();
        setLocation( center_parentX - d.width / 2, center_parentY - d.height / 2 );
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#setVisible(boolean)
     */
    public void setVisible( boolean b ) {
        if( b ) {
            // Every show re-centers, so a location set before setVisible(true) is overwritten.
            centerOnParent();
        }
        super.setVisible( b );
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void update( Observable o, Object arg ) {
        if( o instanceof VReadOnlyMode ) {
            // Assumes the read-only observable always sends a Boolean argument.
            adjustTitle( ( ( Boolean )arg ).booleanValue() );
        }
        repaint();
    }

    /*
     * Passes the preference change on to the content pane's components.
     */
    public void preferenceChanged( PreferenceEvent avp ) {
        // Go through components and tell them to update...
        Container c = getContentPane();
        int count = c.getComponentCount();
        for( int i = 0; i < count; i++ ) {
            Component comp = c.getComponent( i );
            if( comp instanceof VUpdatePreferences ) {
                ( ( VUpdatePreferences )comp ).updatePreferences( avp );
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.common.preferences.event.PreferenceListener#preferenceAdded(vrts.common.preferences.event.PreferenceEvent)
     */
    public void preferenceAdded( PreferenceEvent avp ) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.common.preferences.event.PreferenceListener#preferenceRemoved(vrts.common.preferences.event.PreferenceEvent)
     */
    public void preferenceRemoved( PreferenceEvent avp ) {
    }

    // **** START **** window listener interface

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing( WindowEvent evt ) {
        // Closing the window disposes the frame through cleanupAndExit.
        cleanupAndExit();
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
     */
    public void windowClosed( WindowEvent evt ) {
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
     */
    public void windowOpened( WindowEvent evt ) {
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
     */
    public void windowIconified( WindowEvent evt ) {
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
     */
    public void windowDeiconified( WindowEvent evt ) {
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
     */
    public void windowActivated( WindowEvent evt ) {
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
     */
    public void windowDeactivated( WindowEvent evt ) {
    }

    // **** END **** window listener interface

    /**
     * Indicate the read-only mode on the title
     */
    protected void adjustTitle( boolean offlineMode ) {
        if( offlineMode ) {
            // Calls super so the stored base title is not replaced by the decorated one.
            super.setTitle( baseTitle
                    + VoConstants.guiLocalizedResource.getText( "READ_ONLY" ) );
        } else {
            super.setTitle( baseTitle );
        }
    }

    /**
     * Set the title for the Frame
     * 
     * @param title
     */
    public void setTitle( String title ) {
        // Stores only the base title; the read-only suffix is added again by adjustTitle.
        baseTitle = title;
        adjustTitle( rom.isReadOnly() );
    }

    /**
     * Displays an error dialog which informs the user of failure to perform the
     * indicated function.
     * 
     * @param function
     *            The function to be performed.
     * @param error
     *            The text of the exception/error.
     */
    public void showException( VLocalizedResource function, Exception error ) {
        showException( function, getTitle(), error );
    }
    /**
     * Displays an error dialog which informs the user of failure to perform the
     * indicated function.
     * 
     * @param function
     *            The function to be performed.
     * @param resource
     *            The title for the dialog.
     * @param error
     *            The text of the exception/error.
     */
    public void showException( VLocalizedResource function, String resource, Exception error ) {

        // Logs and prints the error before showing the dialog; a null error throws here.
        VoBug.fail( error.getMessage() );
        error.printStackTrace();

        VGuiUtil.displayException( this, function, resource, error );
    }

    // **** START **** VShutdownListener interface
    /*
     * (non-Javadoc)
     * 
     * @see vrts.onegui.vm.event.VShutdownListener#shutdown(vrts.onegui.vm.event.VShutdownEvent)
     */
    public void shutdown( VShutdownEvent event ) {
        // Application shutdown closes this frame the same way as the window close box.
        cleanupAndExit();
    }
    // **** END **** VShutdownListener interface

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize() {
        if( VoBug.DEBUGFINALIZE ) {
            VoBug.finalize( "Finalize: " + getClass().getName() + "[" + getName() + "]" );
        }
    }

    /**
     * Hides and disposes this frame. To be called upon the "Exit" command.
     */
    public void cleanupAndExit() {
        setVisible( false );
        dispose();
    }

    /**
     * Called from dispose() or cleanupAndExit(), take care of breaking
     * dependencies to others so that GC can clean up.
     */
    private boolean m_cleaned = false;

    /**
     * Runs at most once; m_cleaned makes repeated dispose() calls do nothing here.
     */
    public void cleanup() {
        if( m_cleaned )
            return;

        if( VoBug.DEBUGFINALIZE ) {
            VoBug.finalize( "\tCleanup: " + getClass().getName() );
        }

        // Remove the observer
        if( rom != null ) {
            rom.deleteObserver( this );
            rom = null;
        }

        // Remove the preference listener for changes in VUP
        VPreferences.removePreferenceListener( this );

        // Remove this from shutdown Listener list...
        if( registry != null ) {
            registry.removeShutdownListener( this );
            registry = null;
        }
        m_cleaned = true;
    }

    /**
     * Cleans up and disposes this frame, and also the parent frame when it has
     * no components left.
     */
    public void dispose() {
        // Listeners are removed before the native frame is released.
        cleanup();

        if( VoBug.DEBUGFINALIZE ) {
            VoBug.finalize( "Dispose(VFrame): " + getClass().getName() + "[" + getName() + "]" );
        }

        super.dispose();

        // If the parent has no components left, dispose it as well.
        if( parent != null && ( parent.getComponentCount() == 0 ) ) {
            if( VoBug.DEBUGTEST ) {
                VoBug.test( "VFrame(dispose):: new Frame used "
                        + "as VFrame parent, dispose it" );
            }
            if( parent instanceof VBaseFrame ) {
                ( ( VBaseFrame )parent ).dispose();
            }
            parent = null;
        }

        parent = null;
    }
}
