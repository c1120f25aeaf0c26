package vrts.ob.ci.dom;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's property set: properties by key, in the order they were added.
 */
public class PropertySet implements Cloneable {
    /** Error number of an insert whose key is already in the set. */
    public static final long ERROR_KEY_EXISTS = 0x80000001L;

    private LinkedHashMap properties = new LinkedHashMap();

    public Property getProperty(String key) {
        return (Property) properties.get(key);
    }

    /** Adds a property; a key that is already in the set is an XError. */
    public void insert(Property property) throws XError {
        if (properties.containsKey(property.getKey())) {
            throw new XError(ERROR_KEY_EXISTS, "Property " + property.getKey() + " already exists");
        }
        properties.put(property.getKey(), property);
    }

    /** Adds a property made of a key, a value object (such as Bool) and flags. */
    public void insert(String key, Object value, long flags) throws XError {
        insert(new Property(Property.typeOf(value), flags, key, value));
    }

    /** Puts a property in place of the one with the same key, or adds it. */
    public void update(Property property) throws XError {
        properties.put(property.getKey(), property);
    }

    public void remove(String key) throws XError {
        properties.remove(key);
    }

    public Vector getProperties() {
        return new Vector(properties.values());
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object clone() {
        try {
            PropertySet copy = (PropertySet) super.clone();
            copy.properties = new LinkedHashMap();
            for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                copy.properties.put(e.getKey(), ((Property) e.getValue()).clone());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /** Each property as key=value, separated by blanks, in braces. */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Iterator i = properties.values().iterator(); i.hasNext();) {
            sb.append(i.next());
            if (i.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.append('}').toString();
    }
}
