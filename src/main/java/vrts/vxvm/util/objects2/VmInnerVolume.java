/*
 * Wraps a data-model object of class vrts_vxvm so callers can read its name, which also serves as
 * its display string, and a size taken from its "size" property.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmInnerVolume extends VmObject {
    public VmInnerVolume(IData iData) throws InvalidTypeException {
	super(iData);
	if (!iData.isA("vrts_vxvm"))
	    throw new InvalidTypeException();
    }

    public String toString() {
	return getName();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Returns 0 when the "size" property is absent; when present it must hold a Uint64, or the
     * cast throws ClassCastException.
     */
    public long getSize() {
        long size = 0;
        Property prop = data.getProperty("size");
        if(prop != null)
            size = ((Uint64)prop.getValue()).longValue();
        return size;
    }

};
