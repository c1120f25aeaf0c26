/*
 * Sorts tree nodes by the Name property of the data object each node carries, ignoring case.
 * Arguments that are not tree nodes compare as equal, a second node whose object is not a data
 * object puts the first one ahead, and any exception thrown while reading or comparing leaves the
 * result already set.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.tree.ObTreeNode;

/**
 *  Compares tree nodes by the Name property of their user objects.
 */
public class VmCompareName implements Comparator{

    public int compare(Object value1, Object value2) {
	ObTreeNode node1 = null;
	ObTreeNode node2 = null;
	String obj1 = null;
	String obj2 = null;
	Object value = null;
	Property property = null;
	int result = 0;

	try {
	    if (value1 instanceof ObTreeNode) node1 = (ObTreeNode) value1;
	    if (value2 instanceof ObTreeNode) node2 = (ObTreeNode) value2;

	    // Returning the initial 0 makes a non-node argument tie with everything.
	    if (node1 == null || node2 == null) return result;

	    value = node1.getUserObject();
	    value2 = node2.getUserObject();

	    if (value instanceof IData) {
		property = ((IData)value).getProperty("Name");
		if (property != null) obj1 = property.getValue().toString();
	    }

	    if (value2 instanceof IData) {
		property = ((IData)value2).getProperty("Name");
		if (property != null) obj2 = property.getValue().toString();
	    } else {
		result = -1;
	    }

	    // Without a second name the result stays at 0, or at -1 when the second object was not a
	    // data object.
	    if (obj2 != null) {
		result = obj1.compareToIgnoreCase(obj2);
	    }

	} catch (Exception e) {

	}
	
	return result;
    }
}
