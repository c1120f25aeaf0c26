package vrts.reporter.render.html.core;

/**
 * The class represents a client-side image map, <MAP NAME=...>, holding the AREA tags added
 * as its objects.
 */
public class HTMLMap extends HTMLObject
{
	private String name;

	public HTMLMap(String name)
	{
		super();
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String toHTML()
	{
		// The name is what an image's USEMAP points at, with a leading "#" there.
		StringBuffer buffer = new StringBuffer("<MAP NAME=\"").append(name).append("\">\n");
		for (int i = 0; i < htmlObjects.size(); i++) {
			try {
				// Each AREA goes on its own line; one that fails to render is logged and left out.
				buffer.append(((HTMLObject) htmlObjects.elementAt(i)).toHTML()).append("\n");
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		buffer.append("</MAP>\n");
		return buffer.toString();
	}
}
