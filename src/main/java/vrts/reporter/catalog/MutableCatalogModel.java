package vrts.reporter.catalog;

/**
 * models that are not interested in how they might
 * be mutated can choose to implement this model.
 */
public interface MutableCatalogModel extends CatalogModel {
	/**
	 * only useful in a mutable catalog
	 */
	public void addEntry(CatalogEntry entryToAdd);

	/**
	 * only useful in a mutable catalog
	 */
	public void removeEntry(String indexOfEntry);
}
