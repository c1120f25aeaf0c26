package vrts.help.viewer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class implements the <code>WindowListener</code> interface to handle
 * closing of the viewer dialog.
 *
 */
class VxHelpViewerDialogClosure extends WindowAdapter {

	/**
	 * Used as the lock shared with the frame and parent closure listeners, and as the owner of the
	 * m_visible flag cleared below.
	 */
	private final VxHelpViewer viewer;
	/**
	 * @param viewer the viewer that needs to be closed
	 */
	VxHelpViewerDialogClosure(final VxHelpViewer viewer)
	{
		this.viewer = viewer;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void windowClosed(final WindowEvent e)
	{
		// Locks on the viewer so the closing steps do not interleave with the other viewer
		// listeners that lock the same object.
		synchronized(this.viewer)
		{
			Component win = null;

			// The cast assumes this listener is attached only to a Dialog; a modal dialog leaves
			// win null so it is always hidden.
			if(((Dialog)e.getWindow()).isModal() == false) {
				win = e.getWindow().getParent();
			}

			// With a visible parent only the flag is cleared; otherwise the dialog window is
			// hidden.
			if((win != null) && (win.isVisible()))
				this.viewer.m_visible = false;
			else
				e.getWindow().hide();

			// Logged in both branches, so every closed event of the dialog leaves a trace.
			VxTrace.debug("closing viewer dialog");
		}
	}
	
} // VxHelpViewerDialogClosure
