/*
 * Orders data objects by their Name property, ignoring case; when the second argument is not a
 * data object, the first always sorts ahead of it.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;

/**
 *  Compares data objects by their Name property.
 */
public class VmCompareSPName implements Comparator{

    public int compare(Object value1, Object value2) {
	String obj1 = null;
	String obj2 = null;
	Property property = null;

	if (value1 instanceof IData) {
	    property = ((IData)value1).getProperty("Name");
	    if (property != null) obj1 = property.getValue().toString();
	}
	
	if (value2 instanceof IData) {
	    property = ((IData)value2).getProperty("Name");
	    if (property != null) obj2 = property.getValue().toString();
	} else {
	    // This runs before the name comparison, so the first argument's type plays no part here.
	    return -1;
	}

	return obj1.compareToIgnoreCase(obj2);
    }
}
