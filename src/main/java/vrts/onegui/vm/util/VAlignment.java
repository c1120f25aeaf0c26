/*
 * Type-safe horizontal alignment with three shared constants that receivers can compare with ==,
 * even after the value has been serialized.
 */
package vrts.onegui.vm.util;

import java.io.Serializable;

/**
 * Type-safe horizontal alignment of displayed text, as kept in the
 * preferences and carried by VAlignmentEvent.
 */
public final class VAlignment implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final VAlignment LEFT = new VAlignment("LEFT");
    public static final VAlignment CENTER = new VAlignment("CENTER");
    public static final VAlignment RIGHT = new VAlignment("RIGHT");

    private final String name;

    private VAlignment(String name) {
	this.name = name;
    }

    public String toString() {
	return name;
    }

    /**
     * Deserializing makes a new object, so this swaps it for the constant of the same name and
     * keeps == comparisons working; an unknown name keeps the new object.
     */
    private Object readResolve() {
	if (LEFT.name.equals(name)) {
	    return LEFT;
	}
	if (CENTER.name.equals(name)) {
	    return CENTER;
	}
	if (RIGHT.name.equals(name)) {
	    return RIGHT;
	}
	return this;
    }
}
