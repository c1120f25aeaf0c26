package vrts.vxvm.ce.gui.schedule;

import java.util.EventListener;

/**
 * This interface defines shutdown method of 
 * VxDbShutdownListener.
 * 

 */
public interface VxDbShutdownListener extends EventListener {

	/**
	 * Called when a VxDbShutdownEvent is delivered to this listener.
	 */
	public void	shutdown(VxDbShutdownEvent e);
}
