package vrts.vxvm.ce.gui.util;

import java.util.EventObject;

/**
 * An event generated when a VmObjectSelection is changed.
 * This could occur from an add or remove selection or a resetting of
 * the selection via methods like setSelection or clearSelection.
 *
 */

public class VmObjectSelectionChangedEvent
        extends EventObject {

    private static final long serialVersionUID = 1L;
    
    //
    // The VmObjectSelection that changed
    //
    VmObjectSelection selection;

    /**
     * These values are returned by getType and compared as plain ints, so renumbering them changes
     * what existing listeners see.
     */
    public static final int SELECTION_ADDED = 0;
    public static final int SELECTION_REMOVED = 1;
    public static final int SELECTION_REPLACE = 2;
    public static final int SELECTION_CLEARED = 3;

    int type;

    /**
     * The selection passes both the source and the selection as itself.
     */
    public VmObjectSelectionChangedEvent(final Object source, 
	VmObjectSelection selection, int type) {

        super(source); //The 'source' is the object this event occurred on.

        this.selection = selection;
        this.type = type;
    }

    /**
     * Returns the VmObjectSelection that had a change occur.
     */

    public VmObjectSelection getSelection() {
        return selection;
    }

    /**
     * The type of VmObjectSelectionChangedEvent that occurred.
     * SELECTION_ADDED(0), SELECTION_REMOVED(1), SELECTION_REPLACE(2),
     * SELECTION_CLEARED(3).  These constants are available as fields
     * from this event class: e.g. VmObjectSelectionChangedEvent.SELECTION_ADDED
     */

    public int getType() {
        return type;
    }

    /**
     * Generates a String representation of the selection state upon occurence of
     * an event.
     */

    public String toString() {
	
        StringBuffer buf = new StringBuffer();
        buf.append(getClass().getName());
        buf.append("[source=").append(source).append("]");
        buf.append("[type=").append(type).append("]");
        buf.append("[selection=").append(selection).append("]");
	
        return buf.toString();
    }
}
