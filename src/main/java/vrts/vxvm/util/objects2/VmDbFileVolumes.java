/*
 * Wraps an object of type vrts_vxvm_db_filevolumes and provides a healthy or not-healthy state and
 * its vrts_vxvm_volume children as VmVolume wrappers. VmComponent.getVolumes collects these
 * volumes for one kind of writer.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmDbFileVolumes extends VmObject {

    /*
     * -------------------------------
     * Constructors
     * -------------------------------
     */
    public VmDbFileVolumes(IData t) throws InvalidTypeException {
	super(t);
	if (!t.isA("vrts_vxvm_db_filevolumes")) 
	    throw new InvalidTypeException();
    }

    /*
     * -------------------------------
     * Overriden methods
     * -------------------------------
     */
    public final String toString() {
        return getName();
    }
    
    public final String getName() {
	return super.getName();
    }

    /*
     * -------------------------------
     * Public methods
     * -------------------------------
     */
    // Object State
    public final String getState() {
	// Defaults to not healthy, so only a State property with code 0 gives STATE_HEALTHY.
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property p = data.getProperty("State");
        if (p != null) {
           int nstate = ((vrts.ob.ci.lang.dom.Uint32)p.getValue()).intValue();
           if (nstate == 0)
               state = VxVmCommon.resource.getText("STATE_HEALTHY");
          
           else
	       state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return state;
    }


    // Associated volumes...
    public final Vector getVolumes() {
	Vector v1 = VmObjectFactory.getChildren(data, "vrts_vxvm_volume");
	Vector v = new Vector();
	if (v1 != null) {
            try {
	        // A child that fails the volume type check ends the loop; the volumes built before it
	        // are still returned, and the exception is dropped.
	        for (int i = 0; i < v1.size(); i++) {
        	    v.addElement(VmObjectFactory.createVolume((IData) v1.elementAt(i)));
        	}
	    } catch (InvalidTypeException ite) {
	    }
	}
	return v;
    }
}
