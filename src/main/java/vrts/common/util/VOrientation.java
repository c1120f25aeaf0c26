package vrts.common.util;

import java.io.Serializable;

/**
 * Type-safe orientation and position constants, used for separators, toolbar
 * placement and layout alignment. Each constant is a single instance, so
 * constants are compared with == as well as equals.
 */
public final class VOrientation implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final VOrientation HORIZONTAL = new VOrientation("HORIZONTAL");
    public static final VOrientation VERTICAL = new VOrientation("VERTICAL");
    public static final VOrientation TOP = new VOrientation("TOP");
    public static final VOrientation BOTTOM = new VOrientation("BOTTOM");
    public static final VOrientation LEFT = new VOrientation("LEFT");
    public static final VOrientation RIGHT = new VOrientation("RIGHT");
    public static final VOrientation NORTH = new VOrientation("NORTH");
    public static final VOrientation SOUTH = new VOrientation("SOUTH");
    public static final VOrientation EAST = new VOrientation("EAST");
    public static final VOrientation WEST = new VOrientation("WEST");

    private final String name;

    private VOrientation(String name) {
	this.name = name;
    }

    public String toString() {
	return name;
    }

    private Object readResolve() {
	VOrientation[] all = {HORIZONTAL, VERTICAL, TOP, BOTTOM, LEFT, RIGHT,
		NORTH, SOUTH, EAST, WEST};
	for (int i = 0; i < all.length; i++) {
	    if (all[i].name.equals(name)) {
		return all[i];
	    }
	}
	return this;
    }
}
