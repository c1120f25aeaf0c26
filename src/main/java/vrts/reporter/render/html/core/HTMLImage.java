package vrts.reporter.render.html.core;

/**
 * The class represents an <IMG SRC=...> tag, optionally tied to a client-side image map.
 */
public class HTMLImage extends HTMLObject
{
	private String src = null;
	private String map = null;

	public HTMLImage()
	{
		super();
	}

	public void setImage(String src)
	{
		this.src = src;
	}

	public String getImage()
	{
		return src;
	}

	/**
	 * The image map reference, such as "#chart1".
	 */
	public void setMap(String map)
	{
		this.map = map;
	}

	public String getMap()
	{
		return map;
	}

	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer("<IMG");
		// A null source or map leaves its attribute out.
		if (src != null)
			buffer.append(" SRC=\"").append(src).append("\"");
		if (map != null)
			buffer.append(" USEMAP=\"").append(map).append("\"");
		// Written on every image, so an image inside a link gets no frame.
		buffer.append(" BORDER=\"0\"");
		if (getHTMLClass() != null)
			buffer.append(" CLASS=\"").append(getHTMLClass()).append("\"");
		buffer.append(">");
		return buffer.toString();
	}
}
