package vrts.reporter.render.html.core;

import java.util.Vector;

/**
 * A whole hypertext document: the HEAD with the title, the linked style sheets and the embedded
 * style blocks, and the BODY with the contained objects. A document that is not a body (see
 * setBody) writes its style blocks and objects only, to be placed inside another page.
 */
public class HTMLDocument extends HTMLObject
{
	private String title = null;
	private boolean body = true;
	private String backgroundImage = "";
	private Vector headerLinks = new Vector();
	private Vector styleBlocks = new Vector();

	public HTMLDocument()
	{
		super();
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setBody(boolean body)
	{
		this.body = body;
	}

	public boolean getBody()
	{
		return body;
	}

	public void setBackgroundImage(String backgroundImage)
	{
		// Null is ignored, so the image stays a string and toHTML can test its length.
		if (backgroundImage != null)
			this.backgroundImage = backgroundImage;
	}

	public String getBackgroundImage()
	{
		return backgroundImage;
	}

	public void addHeaderLink(HTMLHeaderLink link)
	{
		if (link != null)
			headerLinks.addElement(link);
	}

	public HTMLHeaderLink getHeaderLink(int index)
	{
		return (HTMLHeaderLink) headerLinks.elementAt(index);
	}

	public int getHeaderLinkCount()
	{
		return headerLinks.size();
	}

	public void clearHeaderLinks()
	{
		headerLinks.removeAllElements();
	}

	/**
	 * Adds a whole STYLE block to the document's head.
	 */
	public void addStyleElement(HTMLStyle style)
	{
		if (style != null)
			styleBlocks.addElement(style);
	}

	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer();
		// Only a full page gets the HTML and HEAD tags, the title and the linked style sheets; a
		// fragment starts at its style blocks.
		if (body) {
			buffer.append("<HTML>\n<HEAD>\n");
			if (title != null)
				buffer.append("<TITLE>").append(title).append("</TITLE>\n");
			for (int i = 0; i < headerLinks.size(); i++)
				buffer.append(((HTMLHeaderLink) headerLinks.elementAt(i)).toHTML());
		}
		// Style blocks and the document's own styles are written in both modes, so a fragment
		// brings its styles into the page that holds it.
		for (int i = 0; i < styleBlocks.size(); i++)
			buffer.append(((HTMLStyle) styleBlocks.elementAt(i)).toHTML());
		if (hasStyles())
			buffer.append(getStyles().toHTML());
		if (body) {
			buffer.append("</HEAD>\n<BODY");
			// An empty color or image adds no attribute to BODY.
			if (getBackgroundColor().length() > 0)
				buffer.append(" BGCOLOR=\"").append(getBackgroundColor()).append("\"");
			if (backgroundImage.length() > 0)
				buffer.append(" BACKGROUND=\"").append(backgroundImage).append("\"");
			buffer.append(">\n");
		}
		// A child that fails to render is logged and left out, so the rest of the document is
		// still written.
		for (int i = 0; i < htmlObjects.size(); i++) {
			try {
				buffer.append(((HTMLObject) htmlObjects.elementAt(i)).toHTML()).append("\n");
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		if (body)
			buffer.append("</BODY>\n</HTML>\n");
		return buffer.toString();
	}
}
