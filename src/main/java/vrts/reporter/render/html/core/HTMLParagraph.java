package vrts.reporter.render.html.core;

/**
* The class represents an <P> tag.
*/
public class HTMLParagraph extends HTMLObject
{

	public 			HTMLParagraph()
	{
		super();
	}

	/**
	 * Emits only the opening tag; children and alignment are ignored.
	 */
	public String 	toHTML()
	{ return new String("<P>"); }
}
