package vrts.reporter.render.html.core;

/**
* The class represents an <HR> tag.
*/
public class HTMLHorizontalRule extends HTMLObject
{

	public 			HTMLHorizontalRule()
	{
		super();
	}

	/**
	 * Emits only the bare tag; children and alignment are ignored.
	 */
	public String 	toHTML()
	{ return new String("<HR>"); }
}
