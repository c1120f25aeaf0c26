/*
 * Builds the text of a LINK tag from four optional attributes, each kept as a string. Null
 * arguments to the constructor and setters are ignored, so a value once set is never cleared.
 * setHREF also fills SRC when SRC is still unset, and toHTML writes only the attributes that are
 * non-null.
 */
package vrts.reporter.render.html.core;

/**
* The class represents the <LINK> tag.
*/
public class HTMLHeaderLink extends HTMLObject
{
	private String href = null;
	private String src = null;

	private String rel = null;
	private String type = null;

	public 			HTMLHeaderLink()
	{
		super();
	}

	/**
	 * Assigns href directly rather than through setHREF, so SRC stays null here.
	 */
	public 			HTMLHeaderLink(String href, String rel, String type)
	{
		if(href != null)
			this.href = href;

		if(rel != null)
			this.rel = rel;

		if(type != null)
			this.type = type;
	}

	public void 	setHREF(String href)
	{
		if(href != null)
		{
			this.href = href;
			// SRC is copied only while unset, so an earlier setSRC value wins over a later HREF.
			if(getSRC() == null)
				setSRC(href);
		}
	}

	public String 	getHREF()
	{ return href; }

	public void 	setSRC(String src)
	{
		if(src != null)
			this.src = src;
	}

	public String 	getSRC()
	{ return src; }

	public void 	setTYPE(String type)
	{
		if(type != null)
			this.type = type;
	}

	public String 	getTYPE()
	{ return type; }

	public void 	setREL(String rel)
	{
		if(rel != null)
			this.rel = rel;
	}

	public static HTMLHeaderLink createCSSLink(String href)
	{
		HTMLHeaderLink link = new HTMLHeaderLink();
		link.setHREF(href);
		link.setREL("stylesheet");
		link.setTYPE("text/css");
		return link;
	}

	public String 	getREL()
	{ return rel; }

	/**
	 * Attributes are written in the fixed order REL, TYPE, HREF, SRC. For example,
	 * createCSSLink("a.css") gives <LINK REL="stylesheet" TYPE="text/css" HREF="a.css" SRC="a.css"
	 * > followed by a newline.
	 */
	public String 	toHTML()
	{
		StringBuffer buffer = new StringBuffer("<LINK");
		if(getREL() != null)
			buffer.append(" REL=\"" + getREL() + "\"");

		if(getTYPE() != null)
			buffer.append(" TYPE=\"" + getTYPE() + "\"");

		if(getHREF() != null)
			buffer.append(" HREF=\"" + getHREF() + "\"");

		if(getSRC() != null)
			buffer.append(" SRC=\"" + getSRC() + "\"");

		buffer.append(" >"+"\n");
		return buffer.toString();
	}
}
