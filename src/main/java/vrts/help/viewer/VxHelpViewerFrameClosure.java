package vrts.help.viewer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * This class implements the <code>WindowListener</code> interface to handle
 * closing of the viewer frame.
 *
 */
class VxHelpViewerFrameClosure extends WindowAdapter {
	
	private final VxHelpViewer viewer;

	/**
	 * @param viewer the viewer UI that will be disposed off
	*/
	VxHelpViewerFrameClosure(final VxHelpViewer viewer) {
		this.viewer = viewer;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void windowClosing(final WindowEvent evt) {
		// Same lock as the dialog and parent listeners, so m_visible does not change while a
		// parent closing is reading it.
		synchronized(this.viewer)
		{
			VxTrace.debug("closing viewer frame");
			// Inside a host application only this viewer frame is disposed; a standalone viewer
			// ends the whole process.
			if(VxHelpViewer.m_inProc) {
				// Disposal is deferred to the event thread rather than done inside the listener
				// callback.
				SwingUtilities.invokeLater(this.viewer.new DisposeWindowOnEventThread(evt.getWindow()));
				// Cleared at once while disposal is still queued, so a parent closing after this
				// does not reopen the viewer.
				this.viewer.m_visible = false;
			} else
			{
				System.exit(0);
			}
		}
	}
	
} // VxHelpViewerFrameClosure
