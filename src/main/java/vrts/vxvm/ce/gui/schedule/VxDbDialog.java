package vrts.vxvm.ce.gui.schedule;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * This is dummy JDialog class just in case we need to override
 * some of the methods of any JDialog class
 * 

 */

public class VxDbDialog	extends JDialog
	implements KeyListener {
	
	private static final long	serialVersionUID = 1;
	protected Frame           m_Frame          = null;
	protected JDialog			  m_Dialog		= null;
	
	/**
	 * The dialog listens to its own keys, so Escape only works while the dialog itself has focus.
	 */
	private void initDialog() {
		addKeyListener(this);
		setResizable(true);
	}

	public VxDbDialog(Frame frame, String title, boolean bModal) {		
		super(frame, title, bModal);							
		m_Frame = frame;
		initDialog();
	}

	public VxDbDialog(Frame frame, boolean bModal) {
		super(frame, bModal);					
		m_Frame = frame;
		initDialog();
	}

	public VxDbDialog(JDialog dialog, String title, boolean bModal) {
		super(dialog, title, bModal);
		m_Dialog = dialog;
		initDialog();
	}
	//Implementation for KeyListener interface apart from key events
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			// ESCAPE closes the dialog
			dispose();
		}
	}
	public void keyReleased(KeyEvent e)
	{}
	public void keyTyped(KeyEvent e)
	{}	
	

	/* (non-Javadoc)
	 * @see java.awt.Component#show()
	 */
	public void show() {
			// Centers the dialog on its owner frame or dialog at its preferred size. With no
			// owner, the current bounds are kept.
			Dimension pdlgdim = getPreferredSize();
			Point loc = null;
			Dimension dim = null;
			if (m_Frame != null) {
				loc = m_Frame.getLocation();
				dim = m_Frame.getSize();
			}
			else if (m_Dialog != null) {
				loc = m_Dialog.getLocation();
				dim = m_Dialog.getSize();
			}
			
			if (loc != null && dim != null) {
				setBounds(
					loc.x + dim.width / 2 - pdlgdim.width / 2,
					loc.y + dim.height / 2 - pdlgdim.height / 2,
					pdlgdim.width,
					pdlgdim.height);
			}
			super.setVisible(true);
	}
	
	/**
	 * Disposal is queued with invokeLater, so it runs on the event dispatch thread after the
	 * current event. The dialog stays alive until then.
	 */
	public void dispose() { // the actual dispose is deferred to the event dispatch thread
		SwingUtilities.invokeLater(new DlgDisposer());
	}
	
	class DlgDisposer implements Runnable {			
		public	void	run() {
			// The qualified super call reaches JDialog.dispose; a plain dispose() would queue
			// itself again forever.
			VxDbDialog.super.dispose();
		}
	}
}
