/*
 * Wraps a data object that only has to pass isA("vrts_vxvm"), so any object of that base type is
 * accepted. It reads "type" as a signed 32-bit value and "size" as an unsigned 64-bit value. Each
 * read returns 0 when the property is missing.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class provide functionality to access inner plex in ease.
 */
public class VmInnerPlex extends VmObject {
    public VmInnerPlex(IData data) throws InvalidTypeException {
    	super(data);
        if (!data.isA("vrts_vxvm")) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Get type of the object
     */
    public int getType() {
        Property prop = data.getProperty("type");

        if (prop != null) {
            // The cast is to Int32, unlike the Uint64 used for size, so a negative stored type
            // comes back negative.
            return (((Int32) prop.getValue()).intValue());
        }

        return (0);
    }

    /**
     * Get size of the object
     */
    public long getSize() {
        Property prop = data.getProperty("size");

        if (prop != null) {
            return (((Uint64) prop.getValue()).longValue());
        }

        // A missing size reads as 0, indistinguishable from an empty plex.
        return (0);
    }
}
