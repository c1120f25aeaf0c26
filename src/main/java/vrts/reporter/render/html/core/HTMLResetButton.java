package vrts.reporter.render.html.core;

/**
* The class represents an <INPUT TYPE="RESET" ...> tag.
*/
public class HTMLResetButton extends HTMLInput
{

	public 			HTMLResetButton()
	{
		super();
		setType("RESET");
	}

}
