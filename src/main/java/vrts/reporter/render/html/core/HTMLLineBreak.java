package vrts.reporter.render.html.core;

/**
* The class represents an <BR> tag.
*/
public class HTMLLineBreak extends HTMLObject
{

	public 			HTMLLineBreak()
	{
		super();
	}

	/**
	 * Emits only the bare tag; children and alignment are ignored.
	 */
	public String 	toHTML()
	{ return new String("<BR>"); }
}
