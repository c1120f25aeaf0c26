/*
 * Adds a second table to the keyed property store: attributes, filled by subclasses in
 * initializeAttributes and read back by key. Attribute keys go through normalizeKey, so lookups
 * ignore case and surrounding spaces.
 */
package vrts.reporter.property;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AttributedPropertySet extends DefaultPropertySet {

    private Hashtable  attributeSet;
    protected final Hashtable masterAttributes = new Hashtable();
    protected Class clazz;

    public AttributedPropertySet() {
	init(getClass());
    }

    protected AttributedPropertySet(Class clazz) {
	init(clazz);
    }

    /**
     * This runs from the constructor. When it calls initializeAttributes, subclass field
     * initializers and constructor bodies have not run yet, so that method must not depend on
     * them.
     */
    private void init(Class clazz) {
	this.clazz = clazz;
	attributeSet = (Hashtable)masterAttributes.get(clazz);
	if (attributeSet == null) {
	    attributeSet = new Hashtable();
	    masterAttributes.put(getClass(), attributeSet);
	    initializeAttributes();
	}
    }

    /* this method needs to call setAttributes for 
       each attribute that is to be set for this property set.
    */
    abstract void initializeAttributes();

    protected void setAttributes(String key, Object attribute) {
	attributeSet.put(normalizeKey(key),attribute);
    }

    /**
     * Keys come back already normalized, in the Hashtable's enumeration order. An empty table
     * gives an empty array.
     */
    protected String[] getAttributeKeys() {
	String keys[] = new String[attributeSet.size()];
	Enumeration e = attributeSet.keys();
	int i = 0;
	while (e.hasMoreElements()) {
	    keys[i++]=(String)e.nextElement();
	}
	return keys;
    }

    protected Object getAttributes(String key) {
	return attributeSet.get(normalizeKey(key));
    }

}
