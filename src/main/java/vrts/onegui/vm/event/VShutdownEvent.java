/*
 * Signals that the application is about to shut down, and carries nothing but its source.
 */
package vrts.onegui.vm.event;

import java.util.EventObject;

/**
 * Application is about to get shutdown.
 */
public class VShutdownEvent extends EventObject {

    private final static long serialVersionUID = 1l;
    
    /**
     * Constructor.
     */
    public VShutdownEvent(Object source) {
	super(source);
    }

    /**
     * output string.
     */
    public String toString() {
	// Only the class name is printed, without the source that EventObject's default text would
	// add.
	StringBuffer stbf = new StringBuffer();
	stbf.append(getClass().getName());
	return stbf.toString();
    }

}
