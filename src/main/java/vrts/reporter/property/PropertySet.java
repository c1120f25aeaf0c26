package vrts.reporter.property;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

/**
 * A table of named properties, the common form of every property set of the reporter.
 * Implementations decide how keys are normalized, whether dotted keys reach nested sets, and
 * whether changes are reported to the listeners.
 */
public interface PropertySet {

	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Registers a listener that is told only of changes to the named property.
	 */
	void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Removes a listener registered for the named property only.
	 */
	void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener);

	Object getProperty(String key);

	/** Stores the value under the key and returns the value it replaces, or null. */
	Object setProperty(String key, Object object);

	/**
	 * Takes the key out of the set and returns the value it held, or null.
	 */
	Object removeProperty(String key);

	void clear();

	boolean containsKey(String key);

	/**
	 * The keys of this set, in the form the implementation stores them.
	 */
	Enumeration keys();

	/** Copies every key of the given set into this one. */
	void putAll(PropertySet set);
}
