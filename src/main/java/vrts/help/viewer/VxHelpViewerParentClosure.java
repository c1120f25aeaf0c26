package vrts.help.viewer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class implements the <code>WindowListener</code> interface to handle
 * closing of the parent frame/dialog.
 *
 */
class VxHelpViewerParentClosure extends WindowAdapter {
	
	/**
	 * Its wa listener is the one removed from the parent window, and it is the lock shared with
	 * the other viewer listeners.
	 */
	private final VxHelpViewer viewer;

	/**
	 * @param viewer the help viewer whose parent window is watched
	*/
	VxHelpViewerParentClosure(final VxHelpViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowClosing (WindowEvent e) {
		// Locks the viewer so parent teardown and a possible showViewer run atomically with the
		// other close handlers.
		synchronized(this.viewer)
		{
			// before the window is closed.
			VxTrace.debug("closing parent window");
			// remove the listener added
			e.getWindow().removeWindowListener(this.viewer.wa);
			// remove the reference to the parent window
			this.viewer.m_parentWindow = null;
			// Both windowClosing and windowClosed reset this state, so whichever event arrives
			// first detaches the viewer from its parent.
			this.viewer.m_modallyActivated = false;        
			// Reopens the viewer without the closed parent only if it was showing and has a
			// configuration to show.
			if (this.viewer.m_visible && this.viewer.m_config != null) {
				this.viewer.showViewer();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowClosed(final WindowEvent e)
	{
		// Repeats the windowClosing steps because a parent closed by dispose() gets windowClosed
		// without a windowClosing event.
		synchronized(this.viewer)
		{
			VxTrace.debug("closed parent window");
			// remove the event listener added earlier
			e.getWindow().removeWindowListener(this.viewer.wa);

			this.viewer.m_parentWindow = null;
			this.viewer.m_modallyActivated = false;
			if (this.viewer.m_visible && this.viewer.m_config != null) {
				// Reopens the viewer without its closed parent, as in windowClosing.
				this.viewer.showViewer();
			}
		}
	}

}
