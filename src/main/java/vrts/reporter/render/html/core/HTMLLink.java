/*
 * Builds an anchor tag from an optional target, the style class and the child objects, written in
 * order with no separator.
 */
package vrts.reporter.render.html.core;

/**
 * An anchor (A HREF) around the contained HTML objects.
 */
public class HTMLLink extends HTMLObject
{
	private String href = null;

	public HTMLLink()
	{
		super();
	}

	public HTMLLink(String href, HTMLObject content)
	{
		this();
		setHREF(href);
		addObject(content);
	}

	public void setHREF(String href)
	{
		this.href = href;
	}

	public String getHREF()
	{
		return href;
	}

	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer("<A");
		if (href != null)
			buffer.append(" HREF=\"").append(href).append("\"");
		if (getHTMLClass() != null)
			buffer.append(" CLASS=\"").append(getHTMLClass()).append("\"");
		buffer.append(">");
		// A child whose rendering throws is logged to standard error and left out, so the rest of
		// the link still renders.
		for (int i = 0; i < htmlObjects.size(); i++) {
			try {
				buffer.append(((HTMLObject) htmlObjects.elementAt(i)).toHTML());
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		buffer.append("</A>");
		return buffer.toString();
	}
}
