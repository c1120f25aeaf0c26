/*
 * Plain Hashtable-backed PropertySet. Keys are used exactly as given, with no normalization and no
 * dotted-key nesting. Listener registration is accepted but ignored, so no change event is fired.
 */
package vrts.reporter.property;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class LightWeightPropertySet implements PropertySet {

	private Hashtable ht;

	/**
	 * Hashtable rejects null, so a null key, or a null value passed to setProperty, throws
	 * NullPointerException. Removing a key needs removeProperty.
	 */
	public LightWeightPropertySet(int initialCapacity, float loadFactor) {
		ht = new Hashtable(initialCapacity, loadFactor);
	}

	public LightWeightPropertySet(int initialCapacity) {
		this(initialCapacity, 0.75f);
	}

	public LightWeightPropertySet() {
		this(20, 0.75f);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		return;
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		return;
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		return;
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		return;
	}

	public Object getProperty(String key) {
		return ht.get(key);
	}

	public Object setProperty(String key, Object object) {
		return ht.put(key, object);
	}

	public Object removeProperty(String key) {
		return ht.remove(key);
	}

	public void clear() {
		ht.clear();
	}

	public boolean containsKey(String key) {
		return ht.containsKey(key);
	}

	public Enumeration keys() {
		return ht.keys();
	}

	public void putAll(PropertySet set) {
		Enumeration e = set.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			setProperty(key, set.getProperty(key));
		}
	}
}
