package vrts.reporter.render.html.core;

/**
 * A form input with the type "CHECKBOX"
 */
public class HTMLCheckBoxInput extends HTMLInput {
	/**
	 * Creates an input with a type "CHECKBOX"
	 */
	public HTMLCheckBoxInput() {
		super();
		// The type is set after the base constructor so it overrides any default there.
		setType("CHECKBOX");
	}
}
