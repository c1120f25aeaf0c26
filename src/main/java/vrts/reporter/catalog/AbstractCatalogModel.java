package vrts.reporter.catalog;

import java.util.Enumeration;

/**
 * this is a helper class that implements most of the methods that would
 * be used in the default implementation of a <code>CatalogModel</code>.
 * basically it implements the listener support methods,  unless the default
 * implmentation is intended to function differently, it is recommended
 * that all methods implemented here be left alone.  leaving most of
 * these stubbed out allows the <code>CatalogModel</code> interface to
 * evolve without making all the implemenations obsolete.  note that
 * the two <code>abstract</code> methods mark the minimum methods
 * that must be implemented to get a working <code>CatalogModel</code>
 */
public abstract class AbstractCatalogModel implements CatalogModel {
	/**
	 * Every listener, and the events-enabled flag, lives in this one support object, so subclasses
	 * get registration and notification through it and nothing else.
	 */
	CatalogChangeSupport    changeSupport = new CatalogChangeSupport();

	/**
	 * returns the named entry for the model.  an entry is
	 * really just a label and an index and some other metadata
	 */
	public abstract CatalogEntry getEntry(String index);

	/**
	 * returns an enumerated list of indicies in the model
	 */
	public abstract Enumeration indicies();

	/**
	 * sets the selection of the catalog model.
	 * <b>warning:</b> the reference passed must be the exact
	 * reference obtained from a call to <code>getEntry</code>.
	 */
	public void setSelection(CatalogEntry selection) {
		// A null selection throws here. A non-selectable entry fires no event at all, so listeners
		// never hear about it.
		if(selection.isSelectable())
			changeSupport.fireItemSelected(selection, this);
	}

	/**
	 * adds a catalog listener to this model
	 */
	public void addListener(CatalogListener listener) {
		changeSupport.addListener(listener);
	}

	/**
	 * removes a catalog listener from this model
	 */
	public void removeListener(CatalogListener listener) {
		changeSupport.removeListener(listener);
	}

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
	 */
	public void setEventsEnabled(boolean eventsOn) {
		// While events are off, every fire call on this model is dropped for good. Nothing is
		// queued and nothing is replayed when events are turned back on.
		changeSupport.setEventsEnabled(eventsOn);
	}

	/**
	 * returns true if events have not been turned
	 * off using <code>setEventsEnabled(false)</code>
	 */
	public boolean areEventsEnabled() {
		return changeSupport.areEventsEnabled();
	}

	/**
	 * causes a 'catalogItemSelected' event to be fired
	 */
	public void fireItemSelected(CatalogEntry entry) {
		// Unlike setSelection this fires without checking isSelectable, so subclasses can announce
		// any entry.
		changeSupport.fireItemSelected(entry, this);
	}

	/**
	 * causes a 'catalogItemAdded' event to be fired
	 */
	public void fireItemAdded(CatalogEntry entry) {
		changeSupport.fireItemAdded(entry, this);
	}

	/**
	 * causes a 'catalogItemRemoved' event to be fired
	 */
	public void fireItemRemoved(CatalogEntry entry) {
		changeSupport.fireItemRemoved(entry, this);
	}
}
