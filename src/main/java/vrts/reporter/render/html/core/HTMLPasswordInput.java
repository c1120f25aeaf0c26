/*
 * Renders a password input by turning optional SIZE and MAXLENGTH values into an attribute string
 * for the HTMLInput base, which produces the tag. A value of -1 means unset, and negative values
 * are ignored.
 */
package vrts.reporter.render.html.core;

/**
* The class represents an <INPUT TYPE="PASSWORD" ...> tag.
*/
public class HTMLPasswordInput extends HTMLInput
{

	private int size = -1;
	private int maxlength = -1;

	public 			HTMLPasswordInput()
	{
		super();
		setType("PASSWORD");
	}

	public void 	setSize(int size)
	{
		if(size > -1)
			this.size = size;

	}

	public int 		getSize()
	{
		return size;
	}

	public void 	setMaxLength(int maxlength)
	{
		if(maxlength > -1)
			this.maxlength = maxlength;
	}

	public int 		getMaxLength()
	{
		return maxlength;
	}

	/**
	 * Rebuilds the attributes on each call; for example, size 20 with no maximum passes " SIZE=20"
	 * to setAttributes.
	 */
	public String 	toHTML()
	{
		StringBuffer buffer = new StringBuffer("");
		if(size > -1)
			buffer.append(" SIZE=" + size);

		if(maxlength > -1)
			buffer.append(" MAXLENGTH=" + maxlength);

		setAttributes(buffer.toString());
		return super.toHTML();
	}
}
