package vrts.reporter.catalog;

import javax.swing.event.EventListenerList;

/**
 * this holds a lot of the mechanics required to notify
 * listeners of changes in a catalog
 */
public class CatalogChangeSupport {
	
	/**
	 * EventListenerList keeps class and listener in alternating slots, which fireEvent relies on
	 * when it walks the array in steps of two.
	 */
	EventListenerList	    listeners = new EventListenerList();
	/**
	 * Starts true, so a new model notifies listeners until someone turns events off.
	 */
	private boolean	eventsEnabled = true;

	/**
	 * adds a listener to the model
	 */
	public void addListener(CatalogListener l) {
		listeners.add(CatalogListener.class, l);
	}

	/**
	 * removes a listener from the model
	 */
	public void removeListener(CatalogListener l) {
		listeners.remove(CatalogListener.class, l);
	}

	/**
	 * turns off event notification.  note that this
	 * is only a hint and is not necessarily meaningful
	 * to every instance of the model
	 */
	public void setEventsEnabled(boolean eventsOn) {
		eventsEnabled = eventsOn;
	}

	/**
	 * returns true if events are not turned off
	 * using <code>setEventsEnabled(false)</code>
	 */
	public boolean areEventsEnabled() {
		return eventsEnabled;
	}


	/**
	 * causes a 'catalogItemSelected' event to be fired
	 */
	public void fireItemSelected(CatalogEntry entry, Object source) {
		fireEvent(new CatalogEvent(CatalogEvent.ITEM_SELECTED, entry, source));
	}

	/**
	 * causes a 'catalogItemAdded' event to be fired
	 */
	public void fireItemAdded(CatalogEntry entry, Object source) {
		fireEvent(new CatalogEvent(CatalogEvent.ITEM_ADDED, entry, source));
	}

	/**
	 * causes a 'catalogItemRemoved' event to be fired
	 */
	public void fireItemRemoved(CatalogEntry entry, Object source) {
		fireEvent(new CatalogEvent(CatalogEvent.ITEM_REMOVED, entry, source));
	}

	/**
	 * used only by the model
	 */
	public void forwardEvent(CatalogEvent ce, Object source) {
		// Keeps the action and entry but puts the given source in place of the original one, so
		// listeners see the forwarding model as the sender.
		CatalogEvent event = new CatalogEvent(ce.getAction(),
						      ce.getEntry(),
						      source);
		fireEvent(event);
	}


	public void fireEvent(CatalogEvent event) {
		// Events fired while disabled are simply discarded, not stored for later.
		if(!areEventsEnabled())
			return;

		// getListenerList hands back a snapshot, so a listener that adds or removes listeners
		// during notification does not upset this loop.
		Object[] _listeners = listeners.getListenerList();
		for(int i = 0; i < _listeners.length; i += 2) {
			// Pairs are [class, listener]. For example, slots 0 and 1 are CatalogListener.class
			// and the first listener, and i advances by 2.
			if(_listeners[i].equals(CatalogListener.class))
				((CatalogListener)_listeners[i + 1]).catalogModified(event);
		}
	}

}
