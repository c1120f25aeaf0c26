// Stand-in for a missing part of the horst.webwindow HTML view library: an element of a page (its
// tag number, attributes and place in the page's text), with the elements inside it.
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

import java.util.Hashtable;
import java.util.Vector;

public class Element {

    public int m_type;
    public Hashtable m_atts;
    public int m_p0;
    public int m_len;
    public int m_origP0;
    public int m_origLen;
    public boolean m_bHasFocus;
    public Vector m_children = new Vector();

    public Element(int type, Hashtable atts, int p0, int len) {
        m_type = type;
        m_atts = atts != null ? atts : new Hashtable();
        setPointers(p0, len);
    }

    public void setPointers(int p0, int len) {
        m_p0 = p0;
        m_len = len;
        m_origP0 = p0;
        m_origLen = len;
    }

    public int getType() {
        return m_type;
    }

    public boolean isType(int type) {
        return m_type == type;
    }

    public String getName() {
        return HTMLDefs.getName(m_type);
    }

    public Hashtable getAttributes() {
        return m_atts;
    }

    public Object getAttribute(Object key) {
        return m_atts.get(key);
    }

    public void setAttribute(Object key, Object value) {
        if (value == null) {
            m_atts.remove(key);
        } else {
            m_atts.put(key, value);
        }
    }

    public boolean isAttributeDefined(Object key) {
        return m_atts.containsKey(key);
    }

    public boolean hasFocus() {
        return m_bHasFocus;
    }

    public void addElement(Element e) {
        m_children.addElement(e);
    }

    /** Clears the element for reuse. */
    public void dereference() {
        m_atts.clear();
        m_children.removeAllElements();
        m_bHasFocus = false;
    }
}
