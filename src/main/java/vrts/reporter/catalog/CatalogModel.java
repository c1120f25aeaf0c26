package vrts.reporter.catalog;

import java.util.Enumeration;

/**
 * this is a flat model represents a collection of
 * of conceptualy similiar items.  CatalogModels can
 * be thought of as a Map that is indexed by a <code>String</code>
 * and holds a <code>CatalogEntry</code>.  the additional
 * requirements are that it must inform listeners of changes to
 * its contents and have a concept of a current selection.
 */
public interface CatalogModel  {

	/**
	 * returns the named entry for the model.  an entry is
	 * really just a label and an index and some other metadata
	 */
	public CatalogEntry getEntry(String nameOfEntry);

	/**
	 * returns an enumerated list of indicies in the model
	 */
	public Enumeration indicies();

	/**
	 * sets the selection of the catalog model.
	 * <b>warning:</b> the reference passed must be the exact
	 * reference obtained from a call to <code>getEntry</code>.
	 *
	 * @param selection selection of interest
	 */
	public void setSelection(CatalogEntry selection);

	/**
	 * adds a catalog listener to this model
	 *
	 * @param listener the listener receiving notifications
	 */
	public void addListener(CatalogListener listener);

	/**
	 * removes a catalog listener from this model
	 *
	 * @param listener the listener terminating notifications.
	 */
	public void removeListener(CatalogListener listener);

	/**
	 * this is a hint to the model to suppress notification of
	 * any listeners while a batch or mass update is occurring.
	 *
	 * it is recommended that a client <i>always</i> end any
	 * series of mutations with a call to
	 * <code>setEventsEnabled(true)</code>.
	 *
	 * as this is only a <i>hint</i>, and may not
	 * be implemented in every model, clients
	 * <i>must</i> be resonable to assume that events
	 * did occur if this hint is not implemened
	 *
	 * @param eventsOn true to enable events
	 */
	public void setEventsEnabled(boolean eventsOn);

	/**
	 * returns true if events have not been turned
	 * off using <code>setEventsEnabled(false)</code>
	 *
	 * @return true if events are enabled
	 */
	public boolean areEventsEnabled();
}
