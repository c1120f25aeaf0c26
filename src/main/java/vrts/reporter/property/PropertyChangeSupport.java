package vrts.reporter.property;

/**
 * Change support of the property sets: keeps the listeners of a set, for all properties or for
 * one name, and tells them of each change fired with the set as the source.
 */
public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {

	/**
	 * The given source is named as the source of every event fired through this support.
	 */
	public PropertyChangeSupport(Object source) {
		super(source);
	}
}
