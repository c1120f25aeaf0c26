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

    private static final VAlignment[] ALL = { LEFT, CENTER, RIGHT };

    private final String name;

    private VAlignment(String name) {
	this.name = name;
    }

    private Object readResolve() {
	for (int i = 0; i < ALL.length; i++) {
	    if (ALL[i].name.equals(name))
		return ALL[i];
	}
	return this;
    }

    public String toString() {
	return name;
    }
}
