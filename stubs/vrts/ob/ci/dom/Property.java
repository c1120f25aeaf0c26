// Stand-in for the storage server's client library: Property (what it does: see the class comment).
package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the server client's property: a key, a type code (see PropertyTypeConstants), flags
 * and a value (a value object such as Uint32 or UnicodeString, a PropertySet, or a Vector of them).
 */
public class Property implements Cloneable, PropertyTypeConstants {
    private int propertyType;
    private long flags;
    private String key;
    private Object value;

    public Property() {
    }

    public Property(int propertyType, long flags) {
        this.propertyType = propertyType;
        this.flags = flags;
    }

    public Property(int propertyType, long flags, String key, Object value) {
        this(propertyType, flags);
        this.key = key;
        this.value = value;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The type code (see PropertyTypeConstants) of a value object, or 0 for another class. */
    static int typeOf(Object value) {
        Class[] classes = { Bool.class, Int32.class, Uint32.class, Int64.class, Uint64.class,
                SimpleString.class, UnicodeString.class, Binary.class, GUID.class, PropertySet.class,
                VxObjID.class, I18N.class, I18NFormattedString.class, TimeTicks.class };
        int[] codes = { TYPE_BOOL, TYPE_INT32, TYPE_UINT32, TYPE_INT64, TYPE_UINT64, TYPE_SIMPLE_STRING,
                TYPE_UNICODE_STRING, TYPE_BINARY, TYPE_GUID, TYPE_PROPERTY_SET, TYPE_OBJECT_ID, TYPE_I18N,
                TYPE_I18N_FORMATTED_STRING, TYPE_TIME_TICKS };
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isInstance(value)) {
                return codes[i];
            }
        }
        return 0;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public String toString() {
        return key + "=" + value;
    }
}
