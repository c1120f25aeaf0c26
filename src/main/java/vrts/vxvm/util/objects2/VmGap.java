/*
 * Wraps a data object of type "vrts_vxvm_gap" and reads its start offset and size from the
 * "offset" and "size" properties. Both read as unsigned 64-bit values and fall back to 0. Lookups
 * of the owning disk and disk group are inherited from VmGapAbs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmGap extends VmGapAbs implements VmRegion {
    public VmGap(IData obj) throws InvalidTypeException {
        super(obj);
        if (!obj.isA("vrts_vxvm_gap")) {
            throw new InvalidTypeException();
        }

    }

    /**
     * Return the name of the object. 
     *
     * @return String The Name of the Gap
     */
    public String toString() {
        return (getName());
    }

    public long getOffset() {
        Property prop = data.getProperty("offset");

        if (prop != null) {
            // The cast assumes the property holds a Uint64, and a value of another type fails with
            // ClassCastException.
            return (((Uint64) prop.getValue()).longValue());
        }

        // An absent property reads as 0, the same as a real offset of 0.
        return (0);
    }

    public long getSize() {
        Property prop = data.getProperty("size");

        if (prop != null) {
            return (((Uint64) prop.getValue()).longValue());
        }

        return (0);
    }
}
