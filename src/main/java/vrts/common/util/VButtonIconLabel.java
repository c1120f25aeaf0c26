/*
 * Six constants, each a single instance built through the private constructor and named by the
 * string that toString returns. readResolve maps a deserialized copy back to the constant with the
 * same name, so the constants can still be compared with == after serialization.
 */
package vrts.common.util;

import java.io.Serializable;

/**
 * Type-safe display modes of a toolbar button: icon only, label only, or icon
 * with the label placed on one of its sides.
 */
public final class VButtonIconLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final VButtonIconLabel ICON_ONLY = new VButtonIconLabel("ICON_ONLY");
    public static final VButtonIconLabel LABEL_ONLY = new VButtonIconLabel("LABEL_ONLY");
    public static final VButtonIconLabel LABEL_BOTTOM = new VButtonIconLabel("LABEL_BOTTOM");
    public static final VButtonIconLabel LABEL_TOP = new VButtonIconLabel("LABEL_TOP");
    public static final VButtonIconLabel LABEL_LEFT = new VButtonIconLabel("LABEL_LEFT");
    public static final VButtonIconLabel LABEL_RIGHT = new VButtonIconLabel("LABEL_RIGHT");

    private final String name;

    private VButtonIconLabel(String name) {
	this.name = name;
    }

    public String toString() {
	return name;
    }

    /**
     * The lookup goes by name: a deserialized "LABEL_TOP" resolves to LABEL_TOP. A name that
     * matches no constant keeps the newly read instance.
     */
    private Object readResolve() {
	VButtonIconLabel[] all = {ICON_ONLY, LABEL_ONLY, LABEL_BOTTOM,
		LABEL_TOP, LABEL_LEFT, LABEL_RIGHT};
	for (int i = 0; i < all.length; i++) {
	    if (all[i].name.equals(name)) {
		return all[i];
	    }
	}
	return this;
    }
}
