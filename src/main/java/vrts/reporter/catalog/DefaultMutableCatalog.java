/*
 * Keeps catalog entries in a Hashtable keyed by each entry's index and announces every change
 * through the inherited listener support; storing under an index already in use fires a removal
 * for the old entry before the addition.
 */
package vrts.reporter.catalog;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * this is a default catalog model.  it implements basic
 * catalog behavour.  
 */
public class DefaultMutableCatalog extends AbstractCatalogModel
					  implements MutableCatalogModel {
	protected Hashtable entries;
	protected boolean batchUpdate = false;
	protected int batchCount = 0;

	public DefaultMutableCatalog() {
		this(20);
	}

	public DefaultMutableCatalog(int initialCapacity) {
		entries = new Hashtable(initialCapacity);
	}

	public void addEntry(Object item, String index,
			     String label, int order) {
		// The index argument becomes the entry's index and the label argument its categorization.
		CatalogEntry entry = new CatalogEntry(item, index, label, order);
		addEntry(entry);
	}

	public void addEntry(CatalogEntry entry) {
		// Fires the removal first, so listeners drop the old entry before the new one arrives.
		CatalogEntry replacedEntry = (CatalogEntry)entries.put(entry.getIndex(), entry);
		if(replacedEntry != null)
			fireItemRemoved(replacedEntry);
		fireItemAdded(entry);
	}

	public CatalogEntry getEntry(String index) {
		return (CatalogEntry)entries.get(index);
	}

	public Enumeration indicies() {
		return entries.keys();
	}

	public void removeEntry(String indexOfEntry) {
		// An unknown index makes remove return null, so no event fires.
		CatalogEntry entry = (CatalogEntry)entries.remove(indexOfEntry);
		if(entry != null)
			fireItemRemoved(entry);
	}
}
