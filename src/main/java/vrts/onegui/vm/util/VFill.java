package vrts.onegui.vm.util;

/**
 * Type-safe fill modes of a layout: whether components are stretched to the
 * space they are given, and in which direction.
 */
public final class VFill {

    public static final VFill NONE = new VFill("NONE");
    public static final VFill HORIZONTAL = new VFill("HORIZONTAL");
    public static final VFill VERTICAL = new VFill("VERTICAL");
    public static final VFill BOTH = new VFill("BOTH");

    private final String name;

    private VFill(String name) {
	this.name = name;
    }

    public String toString() {
	return name;
    }
}
