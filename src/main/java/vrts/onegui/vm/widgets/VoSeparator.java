package vrts.onegui.vm.widgets;

import vrts.common.util.VOrientation;

/**
 * The horizontal separator line placed between groups of fields in
 * dialogs and property pages.
 */
public class VoSeparator extends VSeparator {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a horizontal separator.
     */
    public VoSeparator() {
	// Always horizontal; no constructor takes another orientation.
	super(VOrientation.HORIZONTAL);
    }
}
