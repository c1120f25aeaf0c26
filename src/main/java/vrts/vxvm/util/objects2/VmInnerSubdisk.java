/*
 * Wraps a data object that passes isA("vrts_vxvm") and reads its column number from the signed
 * 32-bit "column" property.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.util.exceptions.InvalidTypeException;

public class VmInnerSubdisk extends VmObject {
    public VmInnerSubdisk(IData data) throws InvalidTypeException {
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
     * Get column number of the object
     */
    public int getColumn() {
        Property prop = data.getProperty("column");

        if (prop != null) {
            return (((Int32) prop.getValue()).intValue());
        }

        // A missing property gives 0, the same value as a real first column.
        return (0);
    }
}
