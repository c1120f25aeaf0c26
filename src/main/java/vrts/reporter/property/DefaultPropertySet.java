/*
 * Stores properties under normalized keys (trimmed and upper-cased) and treats a dotted key as a
 * path: the part before the first dot names a nested PropertySet and the rest is handed to it.
 * Values enter or leave primary only through replace, which keeps subSets in step so this set
 * listens to each nested set it holds. Changes fire through changeSupport. A change fired by a
 * nested set comes back through propertyChange and is re-fired with the parent key as prefix.
 * getProperty, setProperty, removeProperty and containsKey share the same routing through
 * getSubKey and getSubSet.
 */
package vrts.reporter.property;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DefaultPropertySet implements PropertySet, PublicClone,
		PropertyChangeListener {

	/**
	 * Top-level values, keyed by normalized key. A value that is itself a PropertySet acts as a
	 * nested set.
	 */
	private Hashtable primary;

	/**
	 * Maps each nested set held in primary to the Vector of keys it is stored under. It stays null
	 * until the first nested set arrives. An entry exists exactly while its Vector is non-empty,
	 * and only then is this set registered as that set's listener.
	 */
	protected Hashtable subSets;

	private PropertyChangeSupport changeSupport;

	private final static boolean caseInsensitive = true;

	/**
	 * When true, setting or removing a dotted key whose parent is missing first creates the parent
	 * set. When false, such a key is stored flat, e.g. "A.B" goes into primary as "A.B".
	 */
	private boolean autoHierarchy = false;

	public DefaultPropertySet() {
		primary = new Hashtable();
		changeSupport = new PropertyChangeSupport(this);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
		return;
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
		return;
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
		return;
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
		return;
	}

	/**
	 * getProperty is used to get properties based on a key. example: Object
	 * obj = node.getProperty("Formatter");
	 */
	public Object getProperty(String key) {
		return _getProperty(key);
	}

	/**
	 * Used _getProperty as a way to avoid message-overriding in subclasses of
	 * DefaultPropertySet.
	 */

	private Object _getProperty(String key) {
		Object object = null;
		PropertySet subSet = null;
		Class thisClass = null;

		// Example: "Report.Title" becomes "REPORT.TITLE". If "REPORT" holds a nested set, "TITLE"
		// is looked up there; otherwise the whole "REPORT.TITLE" is read from primary, which finds
		// values that were stored flat.
		key = normalizeKey(key);
		String subKey = getSubKey(key);

		if (subKey != null)
			subSet = getSubSet(key, false);

		if (subSet != null) {
			if (defaultPropertySetClass == null) {
				defaultPropertySetClass = classForName("vrts.reporter.property.DefaultPropertySet");
			}
			thisClass = subSet.getClass();

			if (thisClass.isInstance(defaultPropertySetClass))
			{
				object = ((DefaultPropertySet) subSet)._getProperty(subKey);
				return object;
			}

			object = subSet.getProperty(subKey);
		} else
			object = primary.get(key);
		return object;
	}

	/**
	 * Raw read of primary: no dotted-key routing and no subclass override is involved.
	 */
	Object get(String key) {
		return primary.get(normalizeKey(key));
	}

	/**
	 * Raw write used by clone: no routing and no event, but it still goes through replace, so
	 * nested sets stay tracked.
	 */
	Object put(String key, Object value) {
		return replace(normalizeKey(key), value);
	}

	public Object setProperty(String key, Object object) {
		return setProperty(key, object, false);
	}

	/**
	 * With a dotted key and an existing (or auto-created) parent set, the value goes to that set
	 * through its public setProperty, so ignorePropertyChange has no effect there. That set's own
	 * event returns here through propertyChange. Returns the previous value, or null.
	 */
	protected Object setProperty(String key, Object object,
			boolean ignorePropertyChange) {
		key = normalizeKey(key);
		PropertySet subSet;
		if (getSubKey(key) != null) {
			subSet = getSubSet(key, autoHierarchy);
			if (subSet != null)
				return subSet.setProperty(getSubKey(key), object);
		}
		// Reached for plain keys and for dotted keys that have no parent set; in the latter case
		// the full dotted key is stored flat.
		Object oldObject = replace(key, object);
		if (!ignorePropertyChange)
			firePropertyChange(key, oldObject, object);
		return oldObject;
	}

	/**
	 * Like setProperty, this normalizes the key before routing or removing.
	 */
	public Object removeProperty(String key) {
		key = normalizeKey(key);
		PropertySet subSet;
		if (getSubKey(key) != null) {
			subSet = getSubSet(key, autoHierarchy);
			if (subSet != null)
				return subSet.removeProperty(getSubKey(key));
		}
		// A null value makes replace remove the key, and stop tracking it if it was a nested set.
		Object oldObject = replace(key, null);
		firePropertyChange(key, oldObject, null);
		return oldObject;
	}

	/**
	 * Removes or stores the value, then updates subSets. An old set value loses this key and is no
	 * longer listened to once no key holds it; a new set value gains this key. The old value is
	 * handled first, so putting the same set back under the same key leaves it tracked once.
	 * Example: a set stored under "A" and "B", then "A" replaced: its Vector shrinks to ["B"] and
	 * the listener stays.
	 */
	private Object replace(String key, Object value) {
		Object previousObject;
		if (value == null)
			previousObject = primary.remove(key);
		else
			previousObject = primary.put(key, value);
		if (previousObject != null && (previousObject instanceof PropertySet)) {
			Vector vector = (Vector) subSets.get(previousObject);
			vector.removeElement(key);
			if (vector.size() == 0) {
				((PropertySet) previousObject)
						.removePropertyChangeListener(this);
				subSets.remove(previousObject);
			}
		}
		if (value != null && (value instanceof PropertySet)) {
			Vector vector;
			if (subSets == null) {
				subSets = new Hashtable();
				vector = null;
			} else {
				vector = (Vector) subSets.get(value);
			}
			// First key for this set: it is registered as a listener once, however many keys later
			// hold it.
			if (vector == null) {
				vector = new Vector();
				subSets.put(value, vector);
				((PropertySet) value).addPropertyChangeListener(this);
			}
			vector.addElement(key);
		}
		return previousObject;
	}

	/**
	 * Each key goes through removeProperty, so every removal fires an event and releases nested
	 * sets.
	 */
	public void clear() {
		Enumeration e = primary.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			removeProperty(key);
		}
	}

	/**
	 * Builds the copy with newInstance, so subclasses get their own type. Arrays are copied
	 * element by element, PublicClone values (including nested DefaultPropertySets) are cloned,
	 * and other values are shared. This set's listeners are not carried over; the copy has its own
	 * changeSupport.
	 */
	public Object clone() {
		PropertySet newSet = newInstance();
		Enumeration e = primary.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			Object o = primary.get(key);
			if (o instanceof Object[]) {
				o = cloneArray((Object[]) o);
			} else if (o instanceof PublicClone) {
				o = ((PublicClone) o).clone();
			}
			//
			// A "simple" call to setProperty does a lot more than assigning
			// properties to a set (see implementations) so we don't call it
			// here when the internal put is available.
			//
			if (newSet instanceof DefaultPropertySet) {
				((DefaultPropertySet) newSet).put(key, o);
			} else {
				newSet.setProperty(key, o);
			}
		}
		return newSet;
	}

	/**
	 * Copies recursively into a new Object[], so nested arrays are copied too but the element type
	 * is lost: a String[] comes back as an Object[].
	 */
	protected Object[] cloneArray(Object values[]) {
		Object objOut[] = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			Object cloned = value;
			if (value instanceof Object[]) {
				cloned = cloneArray((Object[]) value);
			} else if (value instanceof PublicClone) {
				cloned = ((PublicClone) value).clone();
			}
			objOut[i] = cloned;
		}
		return objOut;
	}

	protected Enumeration getKeys() {
		return primary.keys();
	}

	/**
	 * A nested set's change is re-fired once for each key holding that set, prefixed with that
	 * key: a set held under "A" and "B" that fires "X" yields "A.X" and "B.X". Events from other
	 * sources pass through unchanged.
	 */
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		String key = propertychangeevent.getPropertyName();
		Object source = propertychangeevent.getSource();
		if (source instanceof PropertySet) {
			Vector vector = (Vector) subSets.get(source);
			Enumeration e = vector.elements();
			// The do-while relies on subSets: a set is listened to only while its Vector holds at
			// least one key.
			do {
				String parent = (String) e.nextElement();
				String fullKey = (new StringBuffer()).append(parent).append(".").append(
						key).toString();
				firePropertyChange(fullKey, propertychangeevent.getOldValue(),
						propertychangeevent.getNewValue());
			} while (e.hasMoreElements());
		} else {
			firePropertyChange(key, propertychangeevent.getOldValue(),
					propertychangeevent.getNewValue());
		}
		return;
	}

	/**
	 * Same routing as getProperty: a dotted key with an existing parent set is answered by that
	 * set; otherwise the whole key is checked in primary.
	 */
	public boolean containsKey(String key) {
		key = normalizeKey(key);
		String subKey = getSubKey(key);
		PropertySet subSet = subKey != null ? getSubSet(key, false) : null;
		if (subSet != null)
			return subSet.containsKey(subKey);
		else
			return primary.containsKey(key);
	}

	/**
	 * With flag true a missing parent is created through newInstance, so subclasses get nested
	 * sets of their own type; the new set is stored through replace, so it is tracked and
	 * listened to like any other nested set.
	 */
	protected PropertySet getSubSet(String key, boolean flag) {
		PropertySet retval = null;
		String primaryKey = getPrimaryKey(key);
		// This goes through getProperty, so a subclass override also decides what counts as the
		// parent.
		Object o = getProperty(primaryKey);
		if (o != null) {
			if (o instanceof PropertySet)
				retval = (PropertySet) o;
		} else
			if (flag) {
				// The parent is stored through replace, not setProperty, so creating it fires no
				// event.
				DefaultPropertySet lps = newInstance();
				replace(primaryKey, lps);
				retval = lps;
			} else
				retval = null;
		return retval;
	}

	/**
	 * Splits at the first dot only, and a dot at the very end counts as no split. "A.B.C" gives
	 * "A" here and "B.C" from getSubKey. "A." gives "A." and null. ".B" gives "" and "B".
	 */
	protected String getPrimaryKey(String key) {
		int i = key.indexOf('.');
		if (i >= 0 && i != key.length() - 1)
			return key.substring(0, i);
		else
			return key;
	}

	protected String getSubKey(String key) {
		int i = key.indexOf('.');
		if (i >= 0 && i != key.length() - 1)
			return key.substring(i + 1);
		else
			return null;
	}

	public boolean getAutoHierarchy() {
		return autoHierarchy;
	}

	public boolean setAutoHierarchy(boolean autoHierarchy) {
		boolean oldAutoHierarchy = this.autoHierarchy;
		this.autoHierarchy = autoHierarchy;
		return oldAutoHierarchy;
	}

	public void print(PrintStream out) {
		print(out, "");
	}

	/**
	 * Writes one tab-separated line per top-level key with its value. Array values also get one
	 * line per element, and nested DefaultPropertySets are printed below with three more spaces of
	 * indent.
	 */
	protected void print(PrintStream out, String indentrules) {
		Enumeration keys = getKeys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Object object = getProperty(key);
			out.println(indentrules + key + '\t' + object.toString());
			if (object instanceof Object[]) {
				Object array[] = (Object[]) object;
				// Element lines drop the key's last two characters before the index, e.g. key
				// "COLS[]" gives "COLS[0]".
				for (int i = 0; i < array.length; i++) {
					out.println(indentrules
							+ key.substring(0, key.length() - 2) + '[' + i
							+ "]\t"
							+ (array[i] == null ? "(null)" : array[i]
									.toString()));
					if (array[i] instanceof DefaultPropertySet)
						((DefaultPropertySet) array[i]).print(out, indentrules
								+ "   ");
				}
			} else if (object instanceof DefaultPropertySet)
				((DefaultPropertySet) object).print(out, indentrules + "   ");
		}
	}

	/**
	 * Lists full dotted paths depth-first, each parent before its children, e.g. "A" then "A.X".
	 * Only DefaultPropertySet values are descended into.
	 */
	public Enumeration keys() {
		return getKeys("", new Vector()).elements();
	}

	public void putAll(PropertySet set) {
		Enumeration e = set.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			setProperty(key, set.getProperty(key));
		}
	}

	/**
	 * Factory used by clone and getSubSet. Subclasses override it so copies and auto-created
	 * parents share their type.
	 */
	protected DefaultPropertySet newInstance() {
		return new DefaultPropertySet();
	}

	private Vector getKeys(String prefix, Vector vector) {
		Enumeration e = primary.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String fullKey;
			if (prefix.length() == 0)
				fullKey = key;
			else
				fullKey = new StringBuffer().append(prefix).append(".")
						.append(key).toString();
			vector.addElement(fullKey);
			Object obj = primary.get(key);
			if (obj instanceof DefaultPropertySet)
				((DefaultPropertySet) obj).getKeys(fullKey, vector);
		}

		return vector;
	}

	protected void firePropertyChange(String key, Object oldObj, Object newObj) {
		changeSupport.firePropertyChange(key, oldObj, newObj);
		return;
	}

	/**
	 * Trims, then upper-cases with the default locale; a null key throws NullPointerException.
	 * get, set, remove and containsKey pass keys through it, so "title " and "TITLE" name the same
	 * property.
	 */
	public static String normalizeKey(String key) {

		return key.trim().toUpperCase();
	}

	static Class defaultPropertySetClass;

	/**
	 * A missing class is rethrown as an unchecked NoClassDefFoundError carrying the same message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
