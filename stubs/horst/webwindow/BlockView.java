// Stand-in for a missing part of the horst.webwindow HTML view library: a container view that
// starts on a new line and ends its line (paragraphs, headings, tables, lists, the body).
package horst.webwindow;

public class BlockView extends ContainerView {

    public BlockView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
    }

    protected boolean isNewlineView() {
        return true;
    }

    protected boolean isNextViewOnNewLine() {
        return true;
    }
}
