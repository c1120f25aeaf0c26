// Stand-in for a missing part of the horst.webwindow HTML view library: a view that shows a
// Swing component of a form (the element's COMPONENT attribute) in the pane.
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

public class ComponentView extends View {

    protected Component m_comp;

    public ComponentView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
    }

    /** Takes the element's component and puts it in the pane. */
    public void loadComponent() {
        Object c = m_elem == null ? null : m_elem.getAttribute(HTMLAttributes.COMPONENT);
        if (c instanceof Component) {
            m_comp = (Component) c;
            if (m_pane != null && m_comp.getParent() != m_pane) {
                m_pane.add(m_comp);
            }
        }
    }

    protected boolean isContainerView() {
        return false;
    }

    protected int getPreferredSpan(int axis) {
        if (m_comp == null) {
            return 0;
        }
        Dimension d = m_comp.getPreferredSize();
        return axis == X_AXIS ? d.width : d.height;
    }

    protected int getMinimumSpan(int axis) {
        return getPreferredSpan(axis);
    }

    protected Rectangle layout(int x, int y, int availableWidth, LayoutInfo info) {
        m_bounds.setBounds(x, y, getPreferredSpan(X_AXIS), getPreferredSpan(Y_AXIS));
        if (m_comp != null) {
            m_comp.setBounds(m_bounds);
        }
        return m_bounds;
    }

    protected void move(int dx, int dy, boolean addFloatersToCache) {
        super.move(dx, dy, addFloatersToCache);
        if (m_comp != null) {
            m_comp.setBounds(m_bounds);
        }
    }

    protected void dereference() {
        if (m_comp != null && m_comp.getParent() != null) {
            m_comp.getParent().remove(m_comp);
        }
        m_comp = null;
        super.dereference();
    }
}
