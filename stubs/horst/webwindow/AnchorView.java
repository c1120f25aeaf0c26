// Stand-in for a missing part of the horst.webwindow HTML view library: the empty mark of an
// anchor on a line, so that the anchor can be scrolled to.
package horst.webwindow;

public class AnchorView extends View {

    public AnchorView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
    }

    protected boolean isContainerView() {
        return false;
    }
}
