/*
 * Wraps a cluster node object, accepting only data of type vrts_vxvm_cluster_node, and exposes its
 * name, its cluster ID and four boolean state flags read straight from the object's properties.
 * Every getter has a fallback for a missing property: an empty string for text and false for each
 * flag.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

public class VmClusterNode extends VmObject {

    /*
     * -------------------------------
     * Public methods
     * -------------------------------
     */

    public VmClusterNode (IData t) throws InvalidTypeException {
	// A wrong type throws after the base class has been built, so no node wrapper is returned for
	// it.
	super(t);
	if (!t.isA("vrts_vxvm_cluster_node")) 
	    throw new InvalidTypeException();
    }

    public String toString() {
	return getName();
    }
    
    public String getName() {
        // Reads the Name property itself instead of using the inherited getName, and gives "" when
        // the property is absent.
        Property p = data.getProperty("Name");
        if (p != null) return p.getValue().toString();
        return "";
    }

    public boolean getJoining() {
        // The property holds a Bool wrapper, and unwrapping it gives the flag; the same pattern
        // repeats for leaving, ismaster and active.
        Property p = data.getProperty("joining");
        if (p != null) {
            vrts.ob.ci.lang.dom.Bool value =
                (vrts.ob.ci.lang.dom.Bool) p.getValue();
            return value.booleanValue();
        } else
            return false;
    }

    public boolean getLeaving() {
        Property p = data.getProperty("leaving");
        if (p != null) {
            vrts.ob.ci.lang.dom.Bool value =
                (vrts.ob.ci.lang.dom.Bool) p.getValue();
            return value.booleanValue();
        } else
            return false;
    }

    public boolean getIsmaster() {
        Property p = data.getProperty("ismaster");
        if (p != null) {
            vrts.ob.ci.lang.dom.Bool value =
                (vrts.ob.ci.lang.dom.Bool) p.getValue();
            return value.booleanValue();
        } else
            return false;
    }

    public boolean getActive() {
        Property p = data.getProperty("active");
        if (p != null) {
            vrts.ob.ci.lang.dom.Bool value =
                (vrts.ob.ci.lang.dom.Bool) p.getValue();
            return value.booleanValue();
        } else
            return false;
    }

    public String getClusterid() {
        Property p = data.getProperty("clusterid");
        if (p != null) return p.getValue().toString();
        return "";
    }


}
