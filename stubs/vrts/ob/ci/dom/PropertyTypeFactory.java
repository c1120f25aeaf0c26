// Stand-in for the storage server's client library: PropertyTypeFactory (what it does: see the class comment).
package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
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
 * Stand-in for the server client's property factory: makes a property of a type code from the text
 * of its value.
 */
public class PropertyTypeFactory implements PropertyTypeConstants {
    public static Property createProperty(int type, String key, String value) {
        Object v;
        switch (type) {
        case TYPE_BOOL:
            v = new Bool(Boolean.parseBoolean(value.trim()));
            break;
        case TYPE_INT32:
            v = new Int32(Integer.parseInt(value.trim()));
            break;
        case TYPE_UINT32:
            v = new Uint32(Long.parseLong(value.trim()));
            break;
        case TYPE_INT64:
            v = new Int64(Long.parseLong(value.trim()));
            break;
        case TYPE_UINT64:
            v = new Uint64(Long.parseUnsignedLong(value.trim()));
            break;
        case TYPE_SIMPLE_STRING:
            v = new SimpleString(value);
            break;
        case TYPE_UNICODE_STRING:
            v = new UnicodeString(value);
            break;
        case TYPE_GUID:
            v = new GUID(value.trim());
            break;
        case TYPE_OBJECT_ID:
            v = new VxObjID(value.trim());
            break;
        case TYPE_TIME_TICKS:
            v = new TimeTicks(value);
            break;
        default:
            throw new IllegalArgumentException("No property of type " + type + " is made from text");
        }
        return new Property(type, 0, key, v);
    }
}
