package vrts.reporter.render.html.core;

/**
 * The class represents an <INPUT TYPE=...> tag of a form. Subclasses fix the type and may add
 * their own attributes, which are written after the type.
 */
public class HTMLInput extends HTMLObject
{
	private String type = "TEXT";
	private String attributes = "";

	public HTMLInput()
	{
		super();
	}

	public void setType(String type)
	{
		// Null keeps the current type, TEXT by default.
		if (type != null)
			this.type = type;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Extra attributes, each with its leading blank, such as " SIZE=8".
	 */
	protected void setAttributes(String attributes)
	{
		this.attributes = (attributes == null) ? "" : attributes;
	}

	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer("<INPUT TYPE=\"").append(type).append("\"");
		// Added with no blank in front, so each attribute has to bring its own leading blank.
		buffer.append(attributes);
		if (getHTMLClass() != null)
			buffer.append(" CLASS=\"").append(getHTMLClass()).append("\"");
		buffer.append(">");
		return buffer.toString();
	}
}
