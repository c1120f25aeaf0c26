package vrts.reporter.render.html.core;

/**
* The class represents an <INPUT TYPE="SUBMIT" ...> tag.
*/
public class HTMLSubmitButton extends HTMLInput
{

	public 			HTMLSubmitButton()
	{
		super();
		setType("SUBMIT");
	}

}
