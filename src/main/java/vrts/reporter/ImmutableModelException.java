package vrts.reporter;

/**
 * This Exception is thrown when a MutableCatalog implementation cannot
 * use a particular CatalogModel because it does not allow the modification
 * operations on the model that the MutableCatalog tries to perform.
 * We implement a specialized exception here for potential easier
 * recognition of a specific exception by other modules
 *
 */
public class ImmutableModelException extends RuntimeException {
	/**
	 * Unchecked, so callers of AbstractReportCatalog.add need not declare it; it carries only its
	 * message.
	 */
	public ImmutableModelException(String message) {
		super(message);
	}
}
