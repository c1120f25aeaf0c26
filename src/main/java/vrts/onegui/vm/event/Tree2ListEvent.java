package vrts.onegui.vm.event;

import java.util.EventObject;

/**
 * Sent by a tree-to-list selection panel when its list of chosen objects
 * becomes empty or stops being empty.
 */
public class Tree2ListEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /** The list of chosen objects is now empty. */
    public static final int LIST_EMPTY = 0;

    /** The list of chosen objects now holds at least one object. */
    public static final int LIST_NOT_EMPTY = 1;

    private final int type;

    /**
     * @param source
     *            the panel whose list changed
     * @param type
     *            LIST_EMPTY or LIST_NOT_EMPTY
     */
    public Tree2ListEvent(Object source, int type) {
	// EventObject rejects a null source with IllegalArgumentException.
	super(source);
	// Stored as given; values other than LIST_EMPTY and LIST_NOT_EMPTY are not rejected.
	this.type = type;
    }

    /**
     * @return LIST_EMPTY or LIST_NOT_EMPTY
     */
    public int getType() {
	return type;
    }
}
