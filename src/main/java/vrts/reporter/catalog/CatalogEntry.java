package vrts.reporter.catalog;

/**
 * all indices in a <code>CatalogModel</code> are
 * associated with a <code>CatalogEntry</code>.  a
 * <code>CatalogEntry</code> is really just an aliasied
 * index that is human readable.
 */
public class CatalogEntry {
	private Object item;
	private String categorization;
	private String index;
	private int ordinal;
	private boolean selectable = true;

	public CatalogEntry(Object item, String label,
			    String categorization, int ordinal,
			    boolean selectable) {
		// Delegates first so the null checks run, then overrides the default of true.
		this(item, label, categorization, ordinal);
		this.selectable = selectable;
	}

	public CatalogEntry(Object item, String label,
			    String categorization, int ordinal) {
		super();

		// An entry is rejected if item, label or categorization is null. The ordinal is not
		// checked, so negative values, including -1, are accepted.
		if(item == null ||
		   label == null ||
		   categorization == null)
			throw new IllegalArgumentException("no nulls allowed");

		this.item = item;
		// The label is what gets stored as the index, so getIndex returns the label passed in.
		index = label;
		this.categorization = categorization;
		this.ordinal = ordinal;
	}

	public Object getItem() {
		return item;
	}

	/**
	 * value of index of entry.  the index is the value
	 * that is used internally to lookup the value
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	public String getCategorization() {
		return categorization;
	}

	/**
	 * get the ordinal for placing into categorization
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * returns true if the item associated with this
	 * entry is selectable.
	 */
	public boolean isSelectable() {
		return selectable;
	}
}
