// Stand-in for a missing part of the horst.webwindow HTML view library: a no-break space, as
// wide as a space of the text around it, where a line may not break.
package horst.webwindow;

import java.awt.Font;
import java.awt.Rectangle;

public class NBSPView extends View {

    protected Font m_font;

    public NBSPView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
        m_font = atts != null ? atts.m_font : null;
    }

    protected boolean isNoBreakSpace() {
        return true;
    }

    protected boolean isContainerView() {
        return false;
    }

    private int spaceWidth() {
        return m_font == null || m_pane == null ? 4 : m_pane.getFontMetrics(m_font).charWidth(' ');
    }

    protected int getPreferredSpan(int axis) {
        return axis == X_AXIS ? spaceWidth() : 0;
    }

    protected int getMinimumSpan(int axis) {
        return getPreferredSpan(axis);
    }

    protected Rectangle layout(int x, int y, int availableWidth, LayoutInfo info) {
        int h = m_font == null || m_pane == null ? 0 : m_pane.getFontMetrics(m_font).getHeight();
        m_bounds.setBounds(x, y, spaceWidth(), h);
        return m_bounds;
    }
}
