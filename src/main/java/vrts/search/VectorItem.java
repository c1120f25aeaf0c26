package vrts.search;

/**
 * One choice of a search value list: the localized text shown to the user and the value that
 * goes into the query (for example "Started" and "2" for a volume state).
 */
public class VectorItem
{
	private String display;
	private String value;

	public VectorItem(String display, String value)
	{
		this.display = display;
		// The value goes into the query, not the display text, so the query does not depend on the
		// language shown.
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	/** The display text is what the combo box shows. */
	public String toString()
	{
		return display;
	}
}
