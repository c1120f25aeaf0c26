/*
 * Layers a restricted, initialized property set over an optional parent DefaultPropertySet, the
 * link, so keys not held or not accepted locally are answered from the link. setLink and
 * tryAutoCreate push linking down: a nested LinkedPropertySet stored under a key or at an index is
 * linked to the parent's value at the same key or index. Indexed arrays are padded from the link
 * when it holds more entries. print lists the link's entries after the local ones.
 */
package vrts.reporter.property;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Enumeration;

public abstract class LinkedPropertySet extends InitializedPropertySet {

	private DefaultPropertySet m_LinkedSet = null;

	/**
	 * A link whose chain already leads back to this set is ignored without error, and the previous
	 * link stays in place.
	 */
	public void setLink(DefaultPropertySet set) {
		if (isValidLink(set)) {
			m_LinkedSet = set;
			Enumeration props = super.getKeys();
			while (props.hasMoreElements()) {
				cascadeLink((String) props.nextElement(), set);
			}
		}
	}

	/**
	 * Follows the link chain and rejects it if this set appears anywhere on it. Example: with A
	 * linked to B, B.setLink(A) checks A, then A's link B, finds B itself and returns false.
	 */
	protected boolean isValidLink(PropertySet link) {

		if (link == this) {
			return false;
		} else {
			if (link instanceof LinkedPropertySet && ((LinkedPropertySet) link).getLink() != null) {
				return isValidLink(((LinkedPropertySet) link).getLink());
			} else {
				return true;
			}
		}
	}

	/**
	 * Indexed keys pair local and parent elements by position; other keys pair the values stored
	 * under the same key. Only a local LinkedPropertySet facing a parent DefaultPropertySet is
	 * linked, and that setLink repeats the walk over its own keys.
	 */
	private void cascadeLink(String key, PropertySet set) {

		if (getRestrictions(key).isIndexed()) {
			if (set instanceof RestrictedPropertySet) {
				cascadeArrayLink(getIndexedPropertyArray(key),
						((RestrictedPropertySet) set)
								.getIndexedPropertyArray(key));
			}
		} else {
			Object localObject = super.getProperty(key);
			Object parentObject = set.getProperty(key);
			if (localObject != null && parentObject != null) {
				if (localObject instanceof LinkedPropertySet
						&& parentObject instanceof DefaultPropertySet) {
					((LinkedPropertySet) localObject)
							.setLink((DefaultPropertySet) parentObject);

				}
			}
		}
	}

	/**
	 * Keys constrained to a LinkedPropertySet type are read locally only, so a nested linked set
	 * is returned as stored rather than replaced by the link's set. Other keys accepted by
	 * testLocal are read locally. Otherwise the order is: the link's value when the link accepts
	 * the key (or is not restricted), then the local value, then the link's value regardless of
	 * its test.
	 */
	public Object getProperty(String key) {
		Object retVal = null;

		Class constraint = getRestrictions(key).getConstraint();

		if (constraint != null
				&& LinkedPropertySet.class.isAssignableFrom(constraint)) {
			retVal = super.getProperty(key);
		} else {

			if (testLocal(key)) {
				retVal = super.getProperty(key);
			} else {
				PropertySet m_Link = getLink();
				if (m_Link != null) {
					if (m_Link instanceof RestrictedPropertySet) {
						if (((RestrictedPropertySet) m_Link).test(key)) {
							retVal = m_Link.getProperty(key);
						}
					} else {
						retVal = m_Link.getProperty(key);
					}
				}

				if (retVal == null) {
					retVal = super.getProperty(key);
				}

				if (retVal == null && m_Link != null) {
					retVal = m_Link.getProperty(key);
				}
			}
		}

		return retVal;
	}

	/**
	 * Example: 2 local entries and 5 in the link give a 5-long array. Slots 0 and 1 are local;
	 * slots 2 to 4 come from getIndexedProperty or, when that is null, from the link's array. When
	 * the link holds no more entries than this set, the local array is returned as is.
	 */
	protected Object[] getIndexedPropertyArray(String key, boolean create) {
		Object array[] = super.getIndexedPropertyArray(key, create);
		Object combinedArray[] = array;
		if (getLink() != null && getLink() instanceof RestrictedPropertySet) {
			Object linkArray[] = ((RestrictedPropertySet) getLink())
					.getIndexedPropertyArray(key, create);

			if (linkArray.length > array.length) {

				combinedArray = (Object[]) Array.newInstance(
						getCommonType(array, linkArray), linkArray.length);

				for (int i = 0; i < linkArray.length; i++) {
					if (i < array.length) {
						combinedArray[i] = array[i];
					} else {
						combinedArray[i] = getIndexedProperty(key, i);

						if (combinedArray[i] == null) {

							combinedArray[i] = linkArray[i];

						}
					}
				}
			}
		}
		return combinedArray;
	}

	/**
	 * Picks the more general component type when one is assignable from the other, else Object.
	 * String[] with Object[] gives Object; String[] with Integer[] also gives Object.
	 */
	private Class getCommonType(Object arrayObjectOne[],
			Object arrayObjectTwo[]) {
		Class retClass = Object.class;

		Class classOne = arrayObjectOne.getClass().getComponentType();

		Class classTwo = arrayObjectTwo.getClass().getComponentType();

		if (classTwo.isAssignableFrom(classOne)) {
			retClass = classTwo;
		} else if (classOne.isAssignableFrom(classTwo)) {
			retClass = classOne;
		}
		return retClass;
	}

	/**
	 * Pairs stop at the shorter array, so extra local elements stay unlinked.
	 */
	private void cascadeArrayLink(Object indexedPropertyArray[],
			Object parentIndexedPropertyArray[]) {
		for (int i = 0; i < indexedPropertyArray.length; i++) {
			if (i < parentIndexedPropertyArray.length) {
				Object localObject = indexedPropertyArray[i];
				Object parentObject = parentIndexedPropertyArray[i];
				if (localObject instanceof LinkedPropertySet
						&& parentObject instanceof DefaultPropertySet) {
					((LinkedPropertySet) localObject)
							.setLink((DefaultPropertySet) parentObject);
				}
			}
		}
		return;
	}

	public DefaultPropertySet getLink() {
		return m_LinkedSet;
	}

	/**
	 * The new value is linked after the superclass has created and possibly initialized it, so
	 * initialize runs before the link exists.
	 */
	protected Object tryAutoCreate(String key, Class constraint)
			throws Throwable {
		Object retVal = super.tryAutoCreate(key, constraint);
		DefaultPropertySet link = getLink();
		if (link != null) {
			Object linkObject = link.getProperty(key);
			if (retVal != null && linkObject != null) {
				if (retVal instanceof LinkedPropertySet
						&& linkObject instanceof DefaultPropertySet) {
					((LinkedPropertySet) retVal)
							.setLink((DefaultPropertySet) linkObject);
				}
			}
		}
		return retVal;
	}

	public boolean isLinked() {
		return getLink() != null;
	}

	public boolean testLocal(String key) {
		return super.test(key);
	}

	/**
	 * Accepts a key that the local restrictions accept or, failing that, one a restricted link
	 * accepts.
	 */
	public boolean test(String key) {
		boolean retVal = super.test(key);
		if (retVal == false && isLinked()
				&& getLink() instanceof RestrictedPropertySet) {
			retVal = ((RestrictedPropertySet) getLink()).test(key);
		}
		return retVal;
	}

	/**
	 * After the local entries, the link's top-level keys for which test returns false are printed.
	 * Each is marked with a leading "*", uses one fewer indent character when the indent is longer
	 * than one, and is read back through getProperty.
	 */
	protected void print(PrintStream out, String indentrules) {
		super.print(out, indentrules);

		if (getLink() != null) {
			String tempIndent = indentrules;

			Enumeration keys = getLink().getKeys();

			if (indentrules.length() > 1)
				tempIndent = indentrules.substring(1);

			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();

				if (test(key)) {
					continue;
				}

				Object object = getProperty(key);

				out
						.println(tempIndent + "*" + key + '\t'
								+ object.toString());
				if (object instanceof Object[]) {

					Object array[] = (Object[]) object;
					for (int i = 0; i < array.length; i++) {
						out
								.println(indentrules
										+ key.substring(0, key.length() - 2)
										+ '['
										+ i
										+ "]\t"
										+ (array[i] == null ? "(null)"
												: array[i].toString()));
						if (array[i] instanceof DefaultPropertySet)
							((DefaultPropertySet) array[i]).print(out,
									indentrules + "   ");
					}
				} else if (object instanceof DefaultPropertySet)
					((DefaultPropertySet) object).print(out, indentrules
							+ "   ");
			}
		}
	}

	protected abstract void initialize();

}
