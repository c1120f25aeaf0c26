package vrts.vxvm.ce.gui.schedule;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import vrts.ob.gui.utils.WaitCursorUtility;

/*
 * GlassPane: class to handle the KeyBoard and Wait cursor
 */
public class GlassPane extends JComponent implements AWTEventListener
{

	private static final long serialVersionUID = 1L;

	private Window m_ParentWindow = null;

	/**
	 * The wait cursor is set once here, so it shows whenever the pane is visible; the empty mouse
	 * listener makes the pane consume clicks for the window below it.
	 */
	public GlassPane()
	{

		WaitCursorUtility.showWaitCursor(this);
		setOpaque(false);
		// swallow mouse events while the pane is shown
		addMouseListener(new MouseAdapter()
		{
		});

	}

	/*
	 * Register for keyboard events on all the components in this 'visual'
	 * hierarchy.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// Now register for key events.
			if (m_ParentWindow == null)
			{
				// The parent window is cached on the first show only; later moves of the pane to
				// another window keep the first one.
				m_ParentWindow = javax.swing.SwingUtilities.windowForComponent(this);
			}

			// Adding while already shown registers a second time, so every show should be paired
			// with a hide.
			Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);

		}
		else
		{
			Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		}

		// Listener changes come before the Swing visibility change, so keys are blocked from the
		// moment the pane appears.
		super.setVisible(visible);
	}

	/**
	 * Inherited from AWTEventListener interface. Provides the keyboard
	 * masking mechanism
	 */
	public void eventDispatched(AWTEvent event)
	{
		if ((event instanceof KeyEvent))
		{
			Object src = event.getSource();
			if (src instanceof Component)
			{
				Window sourceWindow = SwingUtilities.windowForComponent((Component) src);
				// Only key events from this pane's own window are consumed; other windows stay
				// usable.
				if (sourceWindow == m_ParentWindow)
				{
					((KeyEvent) event).consume();
				}
			}
		}
	}

}
