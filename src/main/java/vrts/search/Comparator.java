package vrts.search;

/**
 * One search operator (contains, starts with, is, greater than...) as offered in the criteria
 * panel: a localized label to show and the operator code (0 to 10, see ComparatorFactory) that
 * SearchStatement turns into the query.
 */
public class Comparator
{
	private String label;
	private int type;

	/**
	 * The operator code is kept as given, with no range check.
	 */
	public Comparator(String label, int type)
	{
		this.label = label;
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/** The label is what the combo box shows. */
	public String toString()
	{
		return label;
	}
}
