package vrts.vxvm.ce.gui.schedule;

import javax.swing.event.EventListenerList;

public class VxDbWizardRegistry
{
	private EventListenerList m_Listeners = null;

	private VxDbWizardRegistry()
	{
		m_Listeners = new EventListenerList();
	}

	/**
	 * The singular holder of the wizard registry...
	 */
	private static VxDbWizardRegistry s_Registry = null;

	/**
	 * Singleton method to retrieve the wizard registry...
	 *
	 * @return			A handle to the wizard registry.
	 */
	public static VxDbWizardRegistry getWizardRegistry()
	{
		// The lazy creation is not synchronized, so two threads calling this at the same moment
		// could each build a registry.
		if ( s_Registry == null )
			s_Registry = new VxDbWizardRegistry();

		return s_Registry;
	}


	/**
	 * Register for the shutdown event.
	 *
	 * @param			l			A listener to add to the
	 * 								shutdown event.
	 */
	public synchronized void addShutdownListener( VxDbShutdownListener l )
	{
		m_Listeners.add( VxDbShutdownListener.class, l );
	}


	/**
	 * Remove the shutdown event listener.
	 *
	 * @param			l			A listener to remove from the
	 * 								shutdown event.
	 */
	public synchronized void removeShutdownListener( VxDbShutdownListener l )
	{
		m_Listeners.remove( VxDbShutdownListener.class, l );
	}


	/**
	 * Fire the shutdown event.
	 *
	 * @param			e			The shutdown event to send to the
	 *								listeners who are listening.
	 */
	public void fireShutdownEvent( VxDbShutdownEvent e )
	{
		// getListenerList returns alternating class and listener entries; the type check skips the
		// class entries.
		Object obj[] = m_Listeners.getListenerList();

		for ( int ii = 0; ii < obj.length; ii++ )
		{
			if ( VxDbShutdownListener.class.isAssignableFrom( obj[ ii ].getClass() ) )
			{
				VxDbShutdownListener l = (VxDbShutdownListener) obj[ ii ];
				// A listener's shutdown usually disposes it and removes it from the list; looping
				// over the array fetched first keeps that removal from disturbing this loop.
				l.shutdown( e );
			}
		}

	}

}
