package vrts.vxvm.ce.gui.schedule;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.Wizard;

public class VxDbWizard extends Wizard implements VxDbShutdownListener {

	private static final long serialVersionUID = 1L;
	
	protected boolean m_NoExit;

    protected VxDbWizardRegistry m_WizardRegistry;
    
	protected boolean m_Finished = false;
	/**
	 * @param title - The wizard's title. It is displayed in the wizard's frame.
	 */
	public VxDbWizard( String title ) {
		super(Environment.getParentFrame(), title, true );
		init();
	}
	
	/**
	 * 
	 * @param title - The wizard's title. It is displayed in the wizard's frame.
	 * @param isModal - Set to true if this wizard is to be modal, false otherwise.
	 */
	public VxDbWizard( String title, boolean isModal )
	{
		super( Environment.getParentFrame(), title, isModal );
		init();		
	}
	/**
	 * 
	 * @param parent
	 * @param title - The wizard's title. It is displayed in the wizard's frame.
	 * @param isModal - Set to true if this wizard is to be modal, false otherwise.
	 */
	
	public VxDbWizard( Frame parent, String title, boolean isModal )
	{
		super( parent, title, isModal );
		init();		
	}
	
	private void init()
	{
		setResizable( true );
		
		m_NoExit = false;
		// Handle the window "X" ourselves so the dialog
		// is not closed while it is busy.

		setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing( WindowEvent evt )
				{
					// While a wait state is set, closing the window is ignored.
					if ( m_NoExit == false )
					{
						dispose();
					}
				}
			}
		);

		// The glass pane must be installed before setWaitState, which makes it visible or hidden.
		setGlassPane( new GlassPane() );

		// Clears m_NoExit and hides the wait cursor so the wizard starts closable.
		setWaitState( false );

        // Every wizard registers with the shared registry so a shutdown event disposes it.
        m_WizardRegistry = VxDbWizardRegistry.getWizardRegistry();
        m_WizardRegistry.addShutdownListener( this );

	}

	
	protected void escWizard()
	{
		dispose();
	}



	/**
	 * Called when the wizard is cancelled.
	 *
	 * Disposes the wizard unless it is currently in a wait state.
	 */
	public void cancel()
	{
		if ( m_NoExit == false )
		{
			dispose();
		}

	}

	/**
	 * Request a busy state.
	 * <p>
	 * Invoke this method to get the GlassPane with the wait cursor.  To
	 * release the wait cursor, you should call setWaitState( false ).
	 *
	 * @param			action		true to invoke busy state,
	 *							false to remove busy state.
	 */
	public void setWaitState( boolean action )
	{
		// This flag also blocks cancel() and the window close handler until the wait state is
		// cleared.
		m_NoExit = action;
		if (action) WaitCursorUtility.showWaitCursor(this);
		else WaitCursorUtility.hideWaitCursor(this);
		getGlassPane().setVisible( action );
	}
	
	public void dispose()
	{
	    // Unregisters only once, because the field is nulled, so repeated dispose calls do not
	    // touch the registry again.
	    if (m_WizardRegistry != null)
	    {
			m_WizardRegistry.removeShutdownListener( this );
			m_WizardRegistry = null;
	    }
		super.dispose();
	}
	
	public void shutdown( VxDbShutdownEvent e )
	{
		dispose();
	}
	
	public void setFinished(boolean finished) {
		this.m_Finished = finished;
	}
	
	public boolean isFinished() {
		return this.m_Finished;
	}

}
