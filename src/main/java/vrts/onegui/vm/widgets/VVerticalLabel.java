package vrts.onegui.vm.widgets;

/**
 * A label whose text is drawn rotated to read from bottom to top, such as the
 * title beside a grid.
 */
public class VVerticalLabel extends VBaseVerticalLabel {

    private static final long serialVersionUID = 1L;

    /**
     * @param text
     *            the label text
     * @param inWidth
     *            the horizontal margin
     * @param inHeight
     *            the vertical margin
     */
    public VVerticalLabel(String text, int inWidth, int inHeight) {
	// The text and both margins go unchanged to VBaseVerticalLabel, which does all the drawing.
	super(text, inWidth, inHeight);
    }
}
