// Stand-in for a missing part of the horst.webwindow HTML view library: a block whose lines are
// centred (the CENTER tag).
package horst.webwindow;

public class CenterView extends BlockView {

    public CenterView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
        m_alignment = CENTER_ALIGN;
    }
}
