package vrts.reporter.catalog;

import java.util.EventListener;

/**
 * catalog listeners just listen to
 * changes in the model
 * @see CatalogModel
 */
public interface CatalogListener extends EventListener {
	/**
	 * called when the model changed
	 */
	public void catalogModified(CatalogEvent catalogEvent);
}
