package vrts.reporter.render.html.core;

/**
 * Text placed as it is into the hypertext document. The text may itself be HTML made by another
 * renderer (a nested table, a cell), so it is not escaped. Centered text is wrapped in a CENTER
 * block.
 */
public class HTMLText extends HTMLObject
{
	/**
	 * Starts empty, and setText keeps it non-null.
	 */
	private String text = "";
	private boolean center = false;

	public HTMLText()
	{
		super();
	}

	public HTMLText(String text)
	{
		this();
		setText(text);
	}

	/**
	 * A null text is kept as the empty string, so toHTML never writes "null".
	 */
	public void setText(String text)
	{
		this.text = (text == null) ? "" : text;
	}

	public String getText()
	{
		return text;
	}

	public void setCenter(boolean center)
	{
		this.center = center;
	}

	public boolean isCenter()
	{
		return center;
	}

	public String toHTML()
	{
		// Centering only wraps the text; the text itself is never escaped.
		if (center)
			return "<CENTER>" + text + "</CENTER>";
		return text;
	}
}
