package vrts.reporter.render.html.core;

/**
 * HTMLTable
 * A concrete implementation of an HTMLObject to render a hypertext table; its children are
 * the rows (HTMLTableRow) and comments.
 */
public class HTMLTable extends HTMLObject
{
	private int width = -1;
	private int border = 0;

	public HTMLTable()
	{
		super();
	}

	/**
	 * Width in percent of the space the table is placed in; zero or less leaves it to the
	 * browser.
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getWidth()
	{
		return width;
	}

	/**
	 * Border width in pixels; 0, the default, draws no border.
	 */
	public void setBorder(int border)
	{
		if (border >= 0)
			this.border = border;
	}

	public int getBorder()
	{
		return border;
	}

	public String toHTML()
	{
		StringBuffer sBuffer = new StringBuffer("<TABLE");
		// Width is written in percent: 80 becomes WIDTH="80%". The default of -1 writes none.
		if (width > 0)
			sBuffer.append(" WIDTH=\"").append(width).append("%\"");
		// BORDER is always written, 0 included.
		sBuffer.append(" BORDER=\"").append(border).append("\"");
		String bgColor = getBackgroundColor();
		if (bgColor.length() > 0)
			sBuffer.append(" BGCOLOR=\"").append(bgColor).append("\"");
		if (getHTMLClass() != null)
			sBuffer.append(" CLASS=\"").append(getHTMLClass()).append("\"");
		// Inline styles go into the TABLE tag itself.
		if (hasStyles())
			sBuffer.append(getStyles().toTagHTML());
		sBuffer.append(">\n");

		// A row that fails to render is logged and left out, so the table is still closed.
		for (int i = 0; i < htmlObjects.size(); i++) {
			try {
				sBuffer.append(((HTMLObject) htmlObjects.elementAt(i)).toHTML());
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		sBuffer.append("</TABLE>\n");
		return sBuffer.toString();
	}
}
