// Stand-in for a missing part of the horst.webwindow HTML view library: what is at a point of
// a page (the view there, its link and target, the image map name, the form of a control).
package horst.webwindow;

public class ModelInfo {

    public View m_view;
    public String m_href;
    public String m_target;
    public String m_mapName;
    public String m_tooltipText;

    public ModelInfo(View view) {
        m_view = view;
        if (view != null) {
            m_href = view.m_href;
            m_target = view.m_target;
        }
    }

    public boolean isLink() {
        return m_href != null;
    }

    /** The image map the view uses (its USEMAP attribute), or null. */
    public String getMapName() {
        if (m_mapName == null && m_view != null && m_view.m_elem != null) {
            Object m = m_view.getAttribute("usemap");
            m_mapName = m == null ? null : m.toString();
        }
        return m_mapName;
    }

    public boolean isImageMap() {
        return getMapName() != null;
    }

    /** The tool tip of what is here: an image map area's, else the view's. */
    public String getToolTipText() {
        if (m_tooltipText != null) {
            return m_tooltipText;
        }
        return m_view != null ? m_view.getToolTipText() : null;
    }

    public void dereference() {
        m_view = null;
    }
}
