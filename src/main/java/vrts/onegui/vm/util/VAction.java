package vrts.onegui.vm.util;

/**
 * Type-safe names of the standard dialog buttons. The action panel passes one
 * of these to VButtonAction.buttonAction, and receivers compare them with ==.
 */
public final class VAction {

    public static final VAction OK = new VAction("OK");
    public static final VAction CANCEL = new VAction("CANCEL");
    public static final VAction APPLY = new VAction("APPLY");
    public static final VAction RESET = new VAction("RESET");
    public static final VAction YES = new VAction("YES");
    public static final VAction YESTOALL = new VAction("YESTOALL");
    public static final VAction NO = new VAction("NO");
    public static final VAction PRINT = new VAction("PRINT");
    public static final VAction EXIT = new VAction("EXIT");
    public static final VAction HELP = new VAction("HELP");

    private final String name;

    private VAction(String name) {
	this.name = name;
    }

    public String toString() {
	return name;
    }
}
