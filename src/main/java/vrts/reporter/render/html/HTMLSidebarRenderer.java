/*
 * Renders a sidebar as one HTML table cell holding the text of its SidebarProperties. The cell is
 * sized by the "width" property and tagged with a style class when these are set. setProperties
 * stores both values, and toHTML reads them only when it builds the markup.
 */
package vrts.reporter.render.html;

import vrts.reporter.body.SidebarProperties;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLText;

/**
 *
 * Renders the sidebar components
 */

public class HTMLSidebarRenderer extends AbstractHTMLRenderer implements HTMLRenderer {
    private String m_Style;
    private SidebarProperties m_Props;

    public HTMLSidebarRenderer() {
	super();
    }

    public void setProperties(SidebarProperties props, String style) {
	m_Props = props;
	m_Style = style;
    }

    /**
     * Unlike the two-argument form, this one replaces a null argument with a fresh
     * SidebarProperties and leaves the style unchanged.
     */
    public void setProperties(SidebarProperties props) {
	if (props == null) {
            props = new SidebarProperties();
        }
        m_Props = props;
    }

    public SidebarProperties getProperties() {
	return m_Props;
    }

    public String toHTML() {
	HTMLTableCell text = new HTMLTableCell();
        text.setVerticalAlign(3);

	if (m_Props == null)
	    return text.toHTML();

	Integer width = (Integer) m_Props.getProperty("width");
	if (width != null && (width.intValue() > 0))
	    text.setWidth(width.intValue());
	
	// insert text
	text.addObject(new HTMLText(m_Props.getText()));
	if (m_Style != null) {
	    text.setHTMLClass(m_Style);
	}

	return text.toHTML();
    }
}
