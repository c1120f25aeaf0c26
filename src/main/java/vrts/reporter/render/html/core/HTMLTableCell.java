package vrts.reporter.render.html.core;

/**
 * HTMLTableCell
 * A concrete implementation of an HTMLObject to render one cell of a hypertext table: a header
 * cell (TH) or a data cell (TD), with its alignment, width in pixels, background color and
 * style class.
 */
public class HTMLTableCell extends HTMLObject
{
	/** A header cell, rendered as TH. The values follow HTMLObject's alignment constants. */
	public static final int HEADER = 6;
	/** A data cell, rendered as TD; the default. */
	public static final int DATA = 7;

	/**
	 * Indexed by getHorizontalAlign and getVerticalAlign; a value outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] ALIGN = { "LEFT", "CENTER", "RIGHT", "TOP", "MIDDLE", "BOTTOM" };

	private int type = DATA;
	private String width = null;

	public HTMLTableCell()
	{
		super();
	}

	/**
	 * @param type HEADER or DATA; any other value makes a data cell.
	 */
	public HTMLTableCell(int type)
	{
		this();
		// Any value but HEADER falls back to DATA, so isHeader is the only test needed.
		this.type = (type == HEADER) ? HEADER : DATA;
	}

	/**
	 * Width in pixels; zero or less leaves the width to the browser.
	 */
	public void setWidth(int width)
	{
		// 120 becomes "120"; 0 or less clears any width set before.
		this.width = (width > 0) ? Integer.toString(width) : null;
	}

	/**
	 * Width as HTML gives it, in pixels ("120") or in percent of the table ("33%").
	 */
	public void setWidth(String width)
	{
		this.width = width;
	}

	public String getWidth()
	{
		return width;
	}

	public boolean isHeader()
	{
		return type == HEADER;
	}

	public String toHTML()
	{
		String tag = isHeader() ? "TH" : "TD";
		StringBuffer sBuffer = new StringBuffer("<").append(tag);
		// Both alignments are always written, even when they were never set.
		sBuffer.append(" ALIGN=\"").append(ALIGN[getHorizontalAlign()]).append("\"");
		sBuffer.append(" VALIGN=\"").append(ALIGN[getVerticalAlign()]).append("\"");
		if (width != null)
			sBuffer.append(" WIDTH=\"").append(width).append("\"");
		String bgColor = getBackgroundColor();
		if (bgColor.length() > 0)
			sBuffer.append(" BGCOLOR=\"").append(bgColor).append("\"");
		if (getHTMLClass() != null)
			sBuffer.append(" CLASS=\"").append(getHTMLClass()).append("\"");
		if (hasStyles())
			sBuffer.append(getStyles().toTagHTML());
		sBuffer.append(">");

		// A child that fails to render is logged and left out, as in HTMLTableRow.
		for (int i = 0; i < htmlObjects.size(); i++) {
			try {
				sBuffer.append(((HTMLObject) htmlObjects.elementAt(i)).toHTML());
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		// Each cell ends its own line in the output.
		sBuffer.append("</").append(tag).append(">\n");
		return sBuffer.toString();
	}
}
