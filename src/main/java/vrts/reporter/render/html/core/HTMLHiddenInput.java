package vrts.reporter.render.html.core;

/**
* The class represents an <INPUT TYPE="HIDDEN" ...> tag.
*/
public class HTMLHiddenInput extends HTMLInput
{

	public 			HTMLHiddenInput()
	{
		super();
		// Fixes the input type, so the tag always renders as hidden.
		setType("HIDDEN");
	}

}
